/*
 * Keeps two composable label lambdas, created once, that show "Submit" and "Cancel" text within a
 * RowScope.
 */
package galletix.Agent.keypad

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object KeypadScreenSingletons {
    val submitLabel: @Composable RowScope.() -> Unit = { Text("Submit") }
    val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
