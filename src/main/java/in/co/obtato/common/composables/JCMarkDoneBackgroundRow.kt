package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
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

/**
 * Background drawn behind a swipeable item. Only an end-to-start swipe gives it a colour; the text
 * and icon are composed for every swipe state.
 */
@Composable
fun JCMarkDoneBackgroundRow(swipeDismissBoxState: SwipeToDismissBoxState) {

    // Define the background color based on the swipe state
    val backgroundColor =
        if (swipeDismissBoxState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
            // EndToStart means a right-to-left drag in a left-to-right layout, which uncovers the
            // end edge where the content sits.
            Color.Green // Green when swiping to mark done
        } else {
            // StartToEnd and Settled both land here, so a swipe the other way shows white content
            // on a transparent background.
            Color.Transparent // No color otherwise
        }

    // Display the green background with margins and rounded corners
    Box(
        modifier = Modifier
            .fillMaxSize() // Fill the entire available space
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 0.dp
            ) // Adjust padding for the background
            .background(backgroundColor) // Set the background color
            .clip(RoundedCornerShape(6.dp)) // Clip the corners
            .padding(16.dp), // Add inner padding for content
        contentAlignment = Alignment.CenterEnd
    ) {
        // Display the done text and icon on the right side of the background row
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text comes before the icon so that, with CenterEnd alignment, the icon sits at
            // the very end edge and the label just inside it.
            Text(
                text = "Done",
                modifier = Modifier.padding(end = 8.dp), // Add padding between text and icon
                color = Color.White, // Set text color to white
                style = MaterialTheme.typography.bodyLarge // Apply body large typography
            )

            // The icon has no description because the "Done" text beside it already labels the
            // action.
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}
