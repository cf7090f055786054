/*
 * Commits the current batches with the selected date and sales time id from SellerPrefs, then
 * closes the submit dialog.
 */
package galletix.Agent.keypad

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import galletix.Agent.store.SellerPrefs

internal class SubmitAction(
    private val ctx: Context,
    private val onCommitSubmission: (List<Batch>, String, String) -> Unit,
    private val batches: SnapshotStateList<Batch>,
    private val showSubmitDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Resolve selected date and sales time id from prefs (best-effort)
        val nowDate = try { SellerPrefs.getSelectedDate(ctx) } catch (_: Throwable) { "" }
        val timeId  = try { SellerPrefs.getCurrentSalesTimeId(ctx) } catch (_: Throwable) { "" }
        // toList hands the callback a copy, not the live snapshot list.
        onCommitSubmission(batches.toList(), nowDate, timeId)
        showSubmitDialog.value = false
    }
}
