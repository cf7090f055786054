/*
 * Which input the keypad's digits go to: number or amount.
 */
package galletix.Agent.keypad

internal enum class ActiveField { Number, Amount }
