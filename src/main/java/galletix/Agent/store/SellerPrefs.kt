/*
 * Keeps the seller's selected date, sales time and submitted sales in the SellerPrefs preferences,
 * with all submissions as one JSON array string that addSubmission appends to and getSessions
 * totals.
 */
package galletix.Agent.store

import android.content.Context
import galletix.Agent.MyAccountSession
import galletix.Agent.keypad.Batch
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate

// The seller's selections and submitted sales, in SharedPreferences "SellerPrefs".
object SellerPrefs {
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("SellerPrefs", Context.MODE_PRIVATE)

    /**
     * An unset date falls back to today in yyyy-MM-dd form.
     */
    fun getSelectedDate(ctx: Context): String = prefs(ctx).getString("SELECTED_DATE", null) ?: LocalDate.now().toString()

    fun getCurrentSalesTimeId(ctx: Context): String = prefs(ctx).getString("CURRENT_SALES_TIME_ID", null) ?: ""

    fun getSubmissions(ctx: Context) = JSONArray(prefs(ctx).getString("SUBMISSIONS", "[]"))

    fun addSubmission(ctx: Context, batches: List<Batch>, date: String, salesTimeId: String) {
        val items = JSONArray(batches.map {
            // org.json drops a key put with null, so a batch without a keyword stores no keyword
            // field.
            JSONObject().put("keyword", it.keyword).put("number", it.number).put("amount", it.amount).put("reverseAmount", it.reverseAmount)
        })
        val all = getSubmissions(ctx).put(JSONObject().put("date", date).put("salesTimeId", salesTimeId).put("batches", items))
        prefs(ctx).edit().putString("SUBMISSIONS", all.toString()).apply()
    }

    // One session per date and sales time id; commission is a whole percentage of its sales.
    fun getSessions(ctx: Context, commissionPercent: Int): List<MyAccountSession> {
        // Insertion order keeps sessions in the order of their first submission.
        val sales = LinkedHashMap<String, Int>()
        val all = getSubmissions(ctx)
        for (i in 0 until all.length()) all.getJSONObject(i).run {
            val items = getJSONArray("batches")
            // Trimmed so an empty sales time id leaves just the date as the key.
            val id = "${getString("date")} ${getString("salesTimeId")}".trim()
            for (j in 0 until items.length()) sales[id] = (sales[id] ?: 0) + items.getJSONObject(j).run { getInt("amount") + getInt("reverseAmount") }
        }
        // Integer division truncates: 350 sales at 10 percent give 35, and so does 355.
        return sales.map { (id, total) -> MyAccountSession(id, id, total, total * commissionPercent / 100) }
    }
}
