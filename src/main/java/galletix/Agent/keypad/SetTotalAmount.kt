/*
 * Function object that overwrites the shared total amount with the given value.
 */
package galletix.Agent.keypad

import androidx.compose.runtime.MutableState

internal class SetTotalAmount(private val totalAmount: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(amount: Int) {
        totalAmount.value = amount
    }
}
