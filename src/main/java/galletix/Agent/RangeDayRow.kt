/*
 * Bundles a day label and date with its sessions and profit.
 */
package galletix.Agent

data class RangeDayRow(
    val day: String,
    val date: String,
    val sessions: List<RangeSession>,
    val dayProfit: Int
)
