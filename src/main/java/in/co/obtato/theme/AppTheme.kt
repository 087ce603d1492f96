/*
 * Wraps content in MaterialTheme with a light scheme that overrides only primary, secondary and
 * error. Every other colour keeps lightColorScheme's defaults.
 */
package `in`.co.obtato.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's Compose theme: the teal and amber of the view-based screens.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Color(0xFF00695C),
            secondary = Color(0xFFFF6F00),
            error = Color(0xFFC62828)
        ),
        content = content
    )
}
