/*
 * Shows the main Compose screen: a row of buttons that open the profile and summary activities,
 * and below it the sales keypad. Each submission the keypad commits is appended to the stored
 * submissions through SellerPrefs, with this activity as the context.
 */
package galletix.Agent

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import galletix.Agent.keypad.KeypadScreen
import galletix.Agent.store.SellerPrefs

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                Surface {
                    Column {
                        Row {
                            TextButton(onClick = { startActivity(Intent(this@MainActivity, ProfileActivity::class.java)) }) { Text("Profile") }
                            TextButton(onClick = { startActivity(Intent(this@MainActivity, SummaryActivity::class.java)) }) { Text("Summary") }
                        }
                        // KeypadScreen calls this before clearing its entries, so the stored copy
                        // is made from the full list.
                        KeypadScreen { batches, date, salesTimeId -> SellerPrefs.addSubmission(this@MainActivity, batches, date, salesTimeId) }
                    }
                }
            }
        }
    }
}
