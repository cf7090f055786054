/*
 * Holds two fixed composable row contents that show the Submit and Cancel labels.
 */
package galletix.Agent.keypad

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object KeypadScreenSingletons {
    val lambda4: @Composable RowScope.() -> Unit = { Text("Submit") }
    val lambda5: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
