/*
 * Draws a Material 3 filled icon button holding one 16dp image from the given drawable resource,
 * tinted onPrimary, and passes each click to the caller's callback.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun M3FilledIconButton(modifier: Modifier, iconID: Int, onClick: () -> Unit) {
    FilledIconButton(
        modifier = modifier,
        onClick = { onClick() },
        ) {
        // The id is loaded on every call with no check, so it must name a drawable resource.
        Image(
            painter = painterResource(iconID),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
        )
    }
}
