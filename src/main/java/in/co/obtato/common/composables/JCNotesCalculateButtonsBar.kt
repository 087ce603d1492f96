/*
 * Shows a full-width row of two equal buttons that animate in when the row is first composed. The
 * Notes button opens notesURL in a browser through the given activity, and the second button calls
 * the caller's calculate lambda. The row fades in, while each button also slides in from its own
 * side.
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
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity

@Composable
fun JCNotesCalculateButtonBar(
    notesURL: String,
    calculateButtonTitle: String = "Calculate",
    activity: MainActivity,
    calculate: () -> Unit){
    // Starts hidden and immediately targets visible so the bar animates in on first composition
    val animationTrigger = remember { MutableTransitionState(false).apply { targetState = true } }

    // The children's animateEnterExit slides run alongside this fade, so the buttons move while
    // the row becomes visible.
    AnimatedVisibility(
        visibleState = animationTrigger,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {


            // The lambda returns -it, its full width negated, so this button starts one width off
            // to the left. Both buttons have weight(1f), so they split the width left after the
            // 16dp spacer equally.
            M3ElevatedButtonWithIcon(
                "Notes",
                R.drawable.common_notes_24dp,
                Modifier.animateEnterExit(
                    enter = slideInHorizontally(animationSpec = tween(500)) { -it },
                    exit = slideOutHorizontally()
                ).border(width = 4.dp, color = Color.White, shape = RoundedCornerShape(50)).fillMaxWidth().weight(1f),
                {
                    // Builds a new FCHtmlFunctions on each click and hands it the activity and
                    // notesURL.
                    FCHtmlFunctions().openPageInBrowser(activity, notesURL)
                })
            Spacer(
                Modifier.width(16.dp)
            )

            // The label defaults to "Calculate". The lambda returns +it, so this button slides in
            // from the right, and calculate is passed straight through as its click handler.
            M3ElevatedButtonWithIcon(
                calculateButtonTitle,
                R.drawable.common_fxcal_24dp,
                Modifier.animateEnterExit(
                    enter = slideInHorizontally(animationSpec = tween(500)) { it },
                    exit = slideOutHorizontally()
                ).border(width = 4.dp, color = Color.White, shape = RoundedCornerShape(50)).fillMaxWidth().weight(1f),
                calculate)
        }
    }


}
