// Stand-in for the agent server's range-summary call: computes the week's results from stubs/ledger.csv.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.*;

public class RangeServer {
    static String param(String query, String name, String fallback) {
        for (String pair : Objects.toString(query, "").split("&")) if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        return fallback;
    }

    public static void main(String[] args) throws Exception {
        List<String> ledger = Files.readAllLines(Path.of("stubs/ledger.csv"));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/range-summary", exchange -> {
            String query = exchange.getRequestURI().getQuery(), body;
            int code = 200;
            try {
                int user = Integer.parseInt(param(query, "user_id", "0")), sub = Integer.parseInt(param(query, "sub_user_id", "0"));
                LocalDate monday = LocalDate.parse(param(query, "base_date", "" + LocalDate.now())).with(DayOfWeek.MONDAY);
                List<String> rows = new ArrayList<>();
                int total = 0;
                for (LocalDate day = monday; rows.size() < 7; day = day.plusDays(1)) {
                    List<String> sessions = new ArrayList<>();
                    int dayProfit = 0;
                    for (String line : ledger) {
                        String[] r = line.split(",");
                        if (r[0].equals("" + user) && (sub == 0 || r[1].equals("" + sub)) && r[2].equals("" + day)) {
                            sessions.add(String.format("{\"sessionId\":%s,\"sessionName\":\"%s\",\"winningNumber\":\"%s\",\"profitLoss\":%s}", r[3], r[4], r[5], r[6]));
                            dayProfit += Integer.parseInt(r[6]);
                        }
                    }
                    total += dayProfit;
                    rows.add(String.format("{\"day\":\"%s\",\"date\":\"%s\",\"sessions\":%s,\"dayProfit\":%d}",
                            day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), day, sessions, dayProfit));
                }
                body = String.format("{\"rows\":%s,\"totalProfit\":%d,\"rangeStart\":\"%s\",\"rangeEnd\":\"%s\"}", rows, total, monday, monday.plusDays(6));
            } catch (RuntimeException e) {
                code = 400;
                body = "{\"error\":\"bad request\"}";
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("listening on " + port);
    }
}
