/*
 * Fetches a range summary from the server_url server and shows the range bounds, each day's profit
 * with its sessions, and the total. The request runs on the IO dispatcher in a LaunchedEffect
 * keyed on the user, sub-user and base date, so it reruns when any of them changes; its Result
 * then picks the loading, error or data text.
 */
package galletix.Agent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

@Composable
fun RangeSummaryScreen(onBack: () -> Unit, userId: Int, subUserId: Int, baseDate: String?) {
    val server = stringResource(R.string.server_url)
    var result by remember { mutableStateOf<Result<RangeSummaryResponse>?>(null) }
    LaunchedEffect(userId, subUserId, baseDate) {
        // runCatching turns anything thrown, such as a bad status or a missing JSON field, into a
        // failure whose message the screen shows.
        result = withContext(Dispatchers.IO) { runCatching { fetchRangeSummary(server, userId, subUserId, baseDate) } }
    }

    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        TextButton(onClick = onBack) { Text("Back") }
        val r = result
        if (r == null) Text("Loading…")
        r?.onFailure { Text("Could not load: ${it.message}") }
        r?.onSuccess { summary ->
            Text("${summary.rangeStart} – ${summary.rangeEnd}")
            summary.rows.forEach { row ->
                Text("${row.day} ${row.date}  ${row.dayProfit}")
                row.sessions.forEach { Text("${it.sessionName}  ${it.winningNumber}  ${it.profitLoss}") }
            }
            Text("Total: ${summary.totalProfit}")
        }
    }
}

/**
 * Converts each element in index order; an element that is not an object makes getJSONObject
 * throw.
 */
private fun <T> JSONArray.map(item: (JSONObject) -> T) = List(length()) { item(getJSONObject(it)) }

private fun fetchRangeSummary(server: String, userId: Int, subUserId: Int, baseDate: String?): RangeSummaryResponse {
    var url = "$server/range-summary?user_id=$userId&sub_user_id=$subUserId"
    if (baseDate != null) url += "&base_date=$baseDate"
    val conn = URL(url).openConnection() as HttpURLConnection
    // Any status but 200 throws with the code, such as HTTP 400, which becomes the screen's
    // failure text.
    if (conn.responseCode != 200) error("HTTP ${conn.responseCode}")
    // Reads the whole body as UTF-8 text.
    val json = JSONObject(conn.inputStream.reader().readText())
    return RangeSummaryResponse(json.getJSONArray("rows").map { row ->
        RangeDayRow(row.getString("day"), row.getString("date"), row.getJSONArray("sessions").map {
            RangeSession(it.getInt("sessionId"), it.getString("sessionName"), it.getInt("profitLoss"), it.getString("winningNumber"))
        }, row.getInt("dayProfit"))
    }, json.getInt("totalProfit"), json.getString("rangeStart"), json.getString("rangeEnd"))
}
