/*
 * Picks the user and sub-user for a range summary and passes them, with an optional base date, to
 * the Compose RangeSummaryScreen. Its back action finishes the activity.
 */
package galletix.Agent

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface

class RangeSummaryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get user_id from SharedPreferences as a fallback
        val userPrefs = getSharedPreferences("UserPrefs", MODE_PRIVATE)
        val rawUserId = intent.getIntExtra("user_id", 0)
        // An extra of 0 or below, including a missing one, falls back to the stored USER_ID. For
        // example, extra 0 with stored 42 gives 42, and with both missing it gives 0.
        val userId = if (rawUserId > 0) rawUserId else userPrefs.getInt("USER_ID", 0)

        // There is no fallback here, so a missing sub_user_id is passed on as 0.
        val subUserId = intent.getIntExtra("sub_user_id", 0)
        // This is null when the extra is absent, and it is passed on unchanged.
        val baseDate = intent.getStringExtra("base_date")

        setContent {
            MaterialTheme {
                Surface {
                    RangeSummaryScreen(
                        onBack = { finish() },
                        userId = userId,
                        subUserId = subUserId,
                        baseDate = baseDate
                    )
                }
            }
        }
    }
}
