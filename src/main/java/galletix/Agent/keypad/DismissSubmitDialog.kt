/*
 * Dismiss handler that sets the shared submit-dialog flag to false, hiding the dialog.
 */
package galletix.Agent.keypad

import androidx.compose.runtime.MutableState

internal class DismissSubmitDialog(private val showSubmitDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSubmitDialog.value = false
    }
}
