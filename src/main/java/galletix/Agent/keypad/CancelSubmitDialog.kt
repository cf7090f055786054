/*
 * Click handler that hides the submit dialog by clearing the shared flag.
 */
package galletix.Agent.keypad

import androidx.compose.runtime.MutableState

internal class CancelSubmitDialog(private val showSubmitDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSubmitDialog.value = false
    }
}
