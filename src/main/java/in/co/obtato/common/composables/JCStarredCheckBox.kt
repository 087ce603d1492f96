/*
 * Shows a star icon that works as a toggle. It is filled and red when the state is true, and
 * outlined in the theme's onSurface color when false. A click flips the remembered state and
 * passes the new value to onChecked. Recomposition then picks the other branch.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star as OutlinedStar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun JCStarredCheckBox(checked: Boolean, onChecked: (Boolean) -> Unit) {
    // The checked parameter only seeds the state on first composition. Because remember has no
    // key, later changes to checked from the parent do not update the icon.
    val state = remember {
        mutableStateOf(checked)
    }
    if (state.value) {
        // Keying on onChecked rebuilds the lambda when the parent supplies a new callback. The
        // state is read at click time, so clicking a filled star sets it to false and reports
        // false.
        val onClick = remember(onChecked) {
            {
                state.value = !state.value
                onChecked(state.value)
            }
        }
        Icon(
            modifier = Modifier
                .clickable(onClick = onClick), // Make the icon clickable
            imageVector = Icons.Filled.Star,
            contentDescription = "Starred",
            tint = Color.Red // Starred color (red)
        )
    } else {
        // This mirrors the branch above: clicking an outlined star sets the state to true, reports
        // true, and the filled red icon is drawn on the next recomposition.
        val onClick = remember(onChecked) {
            {
                state.value = !state.value
                onChecked(state.value)
            }
        }
        Icon(
            modifier = Modifier
                .clickable(onClick = onClick), // Make the icon clickable
            imageVector = Icons.Outlined.OutlinedStar,
            contentDescription = "Starred",
            tint = MaterialTheme.colorScheme.onSurface // Unstarred color
        )
    }

}
