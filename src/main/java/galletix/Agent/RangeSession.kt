/*
 * One session's id, name, profit or loss, and winning number text.
 */
package galletix.Agent

data class RangeSession(val sessionId: Int, val sessionName: String, val profitLoss: Int, val winningNumber: String)
