/*
 * Hosts the summary screen: on creation it saves a positive USER_ID extra into the private
 * UserPrefs preferences, then shows SummaryScreen, whose back action finishes the activity.
 */
package galletix.Agent

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface

class SummaryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val userId = intent.getIntExtra("USER_ID", 0)
        // A missing extra reads as 0, so the stored id is only overwritten when a positive id is
        // passed.
        if (userId > 0) {
            val sharedPref = getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
            sharedPref.edit().putInt("USER_ID", userId).apply()
            Log.d("SummaryActivity", "Updated USER_ID in SharedPreferences: $userId")
        }

        setContent {
            MaterialTheme {
                Surface {
                    SummaryScreen(
                        onBack = { finish() }
                    )
                }
            }
        }
    }
}
