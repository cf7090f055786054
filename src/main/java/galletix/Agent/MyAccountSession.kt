/*
 * Holds one session's id, name, sales count and commission value.
 */
package galletix.Agent

data class MyAccountSession(
    val sessionId: String,
    val sessionName: String,
    val sales: Int,
    val commission: Int
)
