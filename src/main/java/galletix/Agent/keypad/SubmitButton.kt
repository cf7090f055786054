/*
 * Renders a text button whose click handler is a SubmitAction built from the context, commit
 * callback, batches and dialog flag.
 */
package galletix.Agent.keypad

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SubmitButton(
    private val ctx: Context,
    private val onCommitSubmission: (List<Batch>, String, String) -> Unit,
    private val batches: SnapshotStateList<Batch>,
    private val showSubmitDialog: MutableState<Boolean>
) {
    /**
     * The handler is not remembered, so a new SubmitAction is built on every recomposition.
     */
    @Composable
    operator fun invoke() = TextButton(
        onClick = SubmitAction(ctx, onCommitSubmission, batches, showSubmitDialog),
        content = KeypadScreenSingletons.submitLabel
    )
}
