/*
 * Draws a full-width row of two equal-width buttons, each with an icon and a title, that fades in
 * when first shown while the left button slides in from the left edge and the right one from the
 * right. One remembered transition state drives the shared AnimatedVisibility, and each button's
 * animateEnterExit adds its own slide on top of that fade. A click on either button only calls its
 * matching action lambda.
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.mainframe.MainActivity

@Composable
fun JCTwoButtonsBar(
    activity: MainActivity,
    leftButtonIcon: Int,
    leftButtonTitle: String,
    leftButtonAction: () -> Unit,
    rightButtonIcon: Int,
    rightButtonTitle: String,
    rightButtonAction: () -> Unit
) {

    // Starting at false with a target of true makes the enter animation run on first composition;
    // remember keeps this state across recompositions, so the animation does not replay.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {

        Row(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The offset of -fullWidth starts this button one full width to its left, and it
            // slides to place over 500 ms; weight(1f) on both buttons splits the width left after
            // the spacer evenly between them.
            M3ElevatedButtonWithIcon(
                modifier = Modifier
                    .animateEnterExit(
                        enter = slideInHorizontally(animationSpec = tween(500)) { fullWidth -> -fullWidth },
                        exit = slideOutHorizontally()
                    )
                    .border(4.dp, Color.White, RoundedCornerShape(50))
                    .fillMaxWidth()
                    .weight(1f),
                title = leftButtonTitle,
                iconID = leftButtonIcon
            ) {

                leftButtonAction()
            }

            // Fixed 16 dp gap, taken out of the row width before the two weighted buttons share
            // the rest.
            Spacer(modifier = Modifier.width(16.dp))

            // The offset of +fullWidth starts this button one width to its right, so the two
            // buttons meet in the middle.
            M3ElevatedButtonWithIcon(
                modifier = Modifier
                    .animateEnterExit(
                        enter = slideInHorizontally(animationSpec = tween(500)) { fullWidth -> fullWidth },
                        exit = slideOutHorizontally()
                    )
                    .border(4.dp, Color.White, RoundedCornerShape(50))
                    .fillMaxWidth()
                    .weight(1f),
                title = rightButtonTitle,
                iconID = rightButtonIcon
            ) {

                rightButtonAction()
            }
        }
    }
}
