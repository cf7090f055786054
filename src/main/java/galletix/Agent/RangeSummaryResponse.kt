/*
 * Day rows for a range, total profit, and the range's bounds.
 */
package galletix.Agent

data class RangeSummaryResponse(
    val rows: List<RangeDayRow>,
    val totalProfit: Int,
    val rangeStart: String,
    val rangeEnd: String
)
