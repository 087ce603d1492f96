/*
 * Draws a rectangular text button filled with the theme's primary color that shows only the given
 * title in the onPrimary color, sized and placed by the caller's modifier.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun M3RectangularButtonWithoutIcon(
    title: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The caller's onClick is wrapped in a new lambda that just calls it, so a click runs the
    // caller's handler.
    TextButton(
        onClick = { onClick() },
        modifier = modifier
            .background(MaterialTheme.colorScheme.primary) // Use primary color from theme
    ) {
        // The outer Row centers its content horizontally, and the inner Row only groups the Text.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onPrimary, // Using onPrimary for contrast
                    style = MaterialTheme.typography.titleMedium // M3 typography style
                )
            }
        }
    }
}
