/*
 * Draws a rectangular button filled with the theme's primary color, showing a tinted icon followed
 * by a title, and calls onClick when tapped.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * iconID must name a drawable resource because painterResource loads it. The modifier parameter is
 * required and sets the button's size and placement.
 */
@Composable
fun M3RectangularButtonWithIcon(
    title: String,
    iconID: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {

    // The background is added after the caller's modifier, so it fills whatever size that modifier
    // gives the button.
    TextButton(onClick = { onClick() }, modifier = modifier.background(color = MaterialTheme.colorScheme.primary)) {
        // This outer Row centers the icon-and-title group horizontally inside the button.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The onPrimary tint recolors the icon so it contrasts with the primary
                // background, whatever colors the drawable has.
                Image(
                    painter = painterResource(id = iconID),
                    contentDescription = "",
                    modifier = Modifier.size(36.dp),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onPrimary),
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    title,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
