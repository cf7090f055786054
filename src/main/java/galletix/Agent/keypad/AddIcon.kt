/*
 * Draws a white plus icon on a filled circle in the color given at construction; the composable
 * invoke lets an instance be called like a function.
 */
package galletix.Agent.keypad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AddIcon(private val lightPurple: Color) {
    @Composable
    operator fun invoke() = Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Add",
        modifier = Modifier
            .background(lightPurple, shape = CircleShape)
            .padding(4.dp),
        tint = Color.White
    )
}
