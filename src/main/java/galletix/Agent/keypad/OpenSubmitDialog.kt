/*
 * Click handler that shows the submit dialog by setting the shared flag to true.
 */
package galletix.Agent.keypad

import androidx.compose.runtime.MutableState

internal class OpenSubmitDialog(private val showSubmitDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSubmitDialog.value = true
    }
}
