/*
 * Draws a Material 3 elevated button filled with the theme's primary colour, showing a title with
 * an optional leading icon. The caller's modifier sets its size and placement, and each click goes
 * straight to the caller's callback.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun M3ElevatedButtonWithIcon(title: String, iconID: Int, modifier : Modifier, onClick: () -> Unit) {
    ElevatedButton(
        onClick = { onClick() },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        )
    ) {
        // The outer row centers the icon-and-title group across the button; the inner row only
        // lines the two up vertically.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Row(verticalAlignment = Alignment.CenterVertically){
                // A non-positive icon id means the button shows only its title
                if (iconID > 0) {
                    Image(
                        painter = painterResource(iconID),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
                    )
                    // The 12dp gap comes only with the icon, so a title-only button has no leading
                    // space.
                    Spacer(Modifier.width(12.dp))
                }
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}
