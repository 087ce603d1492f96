package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Smallest working body of JCResultDialog (written for the elbow centre and pipe spacing screens;
 * the result dialog's owner may replace it): the title, the two subtitles, the result lines and OK.
 */
@Composable
fun JCResultDialogContent(
    dialogTitle: String,
    subTitle1: String,
    subTitle2: String,
    resultLine1: String,
    resultLine2: String,
    resultLine3: String,
    activity: MainActivity,
    onDismissDialog: () -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(dialogTitle, style = MaterialTheme.typography.titleLarge)
        Text(subTitle1, style = MaterialTheme.typography.titleSmall)
        Text(subTitle2, style = MaterialTheme.typography.titleSmall)
        Text(resultLine1, style = MaterialTheme.typography.headlineSmall)
        Text(resultLine2, style = MaterialTheme.typography.headlineSmall)
        Text(resultLine3, style = MaterialTheme.typography.headlineSmall)
        TextButton(onClick = { onDismissDialog() }) { Text("OK") }
    }
}
