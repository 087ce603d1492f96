/*
 * Shows a modal dialog whose size-capped, rounded card holds JCResultDialogContent, passing it
 * every text string, the activity and the dismiss callback unchanged.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import `in`.co.obtato.common.mainframe.MainActivity

@Composable
fun JCResultDialog(activity: MainActivity, dialogTitle: String, subTitle1: String, subTitle2: String, resultLine1: String, resultLine2: String, resultLine3: String, onDismissDialog: () -> Unit) {
    // Back presses and taps outside call onDismissDialog; the dialog stays on screen as long as
    // the caller keeps composing it.
    Dialog(onDismissRequest = { onDismissDialog.invoke() }) {
        // Padding comes after the size limits, so it sits inside the 360 by 460 dp cap.
        Card(modifier = Modifier
            .widthIn(0.dp, 360.dp)
            .heightIn(0.dp, 460.dp)
            .padding(16.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            // The arguments are positional Strings, so a swapped order would still compile.
            JCResultDialogContent(
                dialogTitle,
                subTitle1,
                subTitle2,
                resultLine1,
                resultLine2,
                resultLine3,
                activity,
                onDismissDialog
            )
        }
    }
}
