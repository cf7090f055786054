/*
 * Sub-user record linked to a parent through parentUserId; isActive is its only mutable field, so
 * activation can change in place.
 */
package galletix.Agent

data class SubUser(
    val id: Int,
    val parentUserId: Int,
    val displayId: Int,
    val username: String,
    val commissionRate: Int = 0,
    val compensation: Int = 500,
    val tutRatio: Int = 0,
    val password: String = "",
    var isActive: Boolean = true,
    val totalSales: Double = 0.0,
    val commissionAmount: Double = 0.0,
    val netAmount: Double = 0.0
)
