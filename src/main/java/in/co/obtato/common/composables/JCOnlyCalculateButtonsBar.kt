/*
 * Shows a full-width bar holding one elevated button with an icon and a title, and the button
 * calls the given calculate callback when tapped. The whole bar fades in on first composition.
 * Through animateEnterExit, the button also slides in from the right over 500 ms, driven by the
 * same transition state as the fade.
 */
package `in`.co.obtato.common.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun JCOnlyCalculateButtonBar(
    iconID: Int,
    title: String,
    calculate: () -> Unit
) {
    // Starts hidden and targets visible, so the bar animates in on first composition
    val state = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The background is applied before the padding, so the 12 dp margin around the button also
        // takes the theme background colour.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(12.dp, 12.dp, 12.dp, 12.dp),
            verticalAlignment = Alignment.CenterVertically) {

            val enter = slideInHorizontally(animationSpec = tween(500)) {
                // Starts one full width to the right and slides into place
                it
            }

            // The default offset moves the button out toward the left by half its width.
            val exit = slideOutHorizontally()

            // As the Row's only child with weight 1, the button spans the row width minus 12 dp of
            // padding on each side. RoundedCornerShape(50) makes the 4 dp white outline a pill.
            M3ElevatedButtonWithIcon(
                title,
                iconID,
                modifier = Modifier
                    .animateEnterExit(
                        enter = enter,
                        exit = exit
                    )
                    .border(4.dp, Color.White, RoundedCornerShape(50))
                    .fillMaxWidth()
                    .weight(1f),
                onClick = { calculate() }
            )
        }
    }
}
