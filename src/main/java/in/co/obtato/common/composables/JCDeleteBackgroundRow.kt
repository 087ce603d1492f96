/*
 * Draws the background that shows behind a row as it is swiped away in a swipe-to-dismiss box. The
 * background is a padded box holding a white "Delete" label and a trash icon at its end edge. It
 * reads only dismissDirection from the given state, so it redraws as the swipe direction changes.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun JCDeleteBackgroundRow(swipeDismissBoxState: SwipeToDismissBoxState) {
    // The box turns red only for a swipe from end to start; every other value, including no swipe
    // yet, leaves it transparent.
    val color: Color =
        if (swipeDismissBoxState.dismissDirection == SwipeToDismissBoxValue.EndToStart) Color.Red else Color.Transparent
    // The first padding comes before background, so the fill is inset 16dp at the sides and 8dp at
    // the top, with no gap at the bottom; the last padding keeps the label 16dp inside the fill.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
            .background(color)
            .clip(shape = RoundedCornerShape(6.dp))
            .padding(16.dp),
        contentAlignment = Alignment.CenterEnd

    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Delete",
                modifier = Modifier.padding(end = 8.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge
            )
            // The description is null because the Text beside the icon already carries the word.
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}
