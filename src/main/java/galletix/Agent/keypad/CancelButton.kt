/*
 * Renders a text button whose click handler is a CancelSubmitDialog built from the shared dialog
 * flag and remembered, so recompositions reuse it until that state object changes.
 */
package galletix.Agent.keypad

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CancelButton(private val showSubmitDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() = TextButton(
        onClick = remember(showSubmitDialog) { CancelSubmitDialog(showSubmitDialog) },
        content = KeypadScreenSingletons.cancelLabel
    )
}
