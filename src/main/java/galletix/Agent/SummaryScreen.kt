/*
 * Lists each stored sales session with its sales and commission, then their totals, and a button
 * opens the weekly summary activity.
 */
package galletix.Agent

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import galletix.Agent.store.SellerPrefs

@Composable
fun SummaryScreen(onBack: () -> Unit) {
    val ctx = LocalContext.current
    // Computed once while the screen stays in composition, so submissions added meanwhile show
    // only when it is created again.
    val sessions = remember {
        // An unset commission is 0 percent, so every commission shows 0.
        val commission = ctx.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getInt("USER_COMMISSION", 0)
        SellerPrefs.getSessions(ctx, commission)
    }

    Column(Modifier.padding(16.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        // With no sessions the total line still shows, as 0 and 0.
        if (sessions.isEmpty()) Text("No sales yet")
        sessions.forEach { Text("${it.sessionName}  ${it.sales}  ${it.commission}") }
        Text("Total  ${sessions.sumOf { it.sales }}  ${sessions.sumOf { it.commission }}")
        Button(onClick = { ctx.startActivity(Intent(ctx, RangeSummaryActivity::class.java)) }) { Text("Weekly summary") }
    }
}
