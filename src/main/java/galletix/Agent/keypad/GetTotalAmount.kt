/*
 * Function object that reads the shared total amount's current value.
 */
package galletix.Agent.keypad

import androidx.compose.runtime.MutableState

internal class GetTotalAmount(private val totalAmount: MutableState<Int>) : () -> Int {
    override fun invoke(): Int = totalAmount.value
}
