/*
 * Lays out a full-width row of two buttons, labelled COMMENT and SHARE, that each pass the given
 * MainActivity to a helper class when tapped: one shows feedback, the other shares the current
 * deep link. The activity is used only inside the click lambdas, not while composing.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedbackFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions

@Composable
fun JCCommentShareBar(
    activity: MainActivity
) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Equal weight 1f on both buttons splits the width left over after the 2dp spacer evenly
        // between them.
        M3RectangularButtonWithIcon("COMMENT", R.drawable.common_feedback_24dp, modifier = Modifier.fillMaxWidth()
            .weight(1f)) {
            JCFeedbackFunctions(activity).showFeedBack()
        }

        Spacer(Modifier.width(2.dp))

        M3RectangularButtonWithIcon("SHARE", R.drawable.common_share_24dp, modifier = Modifier.fillMaxWidth()
            .weight(1f)) {
            FCShareFunctions(activity).shareCurrentDeepLink()
        }


    }

}
