/*
 * Lays out a calculator result in one column. The title comes first in the primary colour, then
 * two subtitles and a divider. Below them are the non-empty result lines and two buttons aligned
 * to the right. All texts arrive ready-made, and nothing is computed here.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Body of JCResultDialog: the title, two subtitles and three result lines. Details opens the full
 * report that the calculator left in FCHtmlData; OK closes through onDismissDialog.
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
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(dialogTitle, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
        Text(subTitle1, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
        Text(subTitle2, style = MaterialTheme.typography.titleSmall)
        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        // Empty lines are left out, so a calculator with two results shows two lines.
        listOf(resultLine1, resultLine2, resultLine3).filter { it.isNotEmpty() }.forEach {
            // Only zero-length strings are dropped; a line made of spaces still takes up a row.
            Text(it, style = MaterialTheme.typography.bodyLarge)
        }
        // Arrangement.End pushes both buttons to the right edge, with Details before OK.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
            // Details opens the report dialog without calling onDismissDialog, so this dialog
            // stays until OK is pressed or the caller closes it.
            TextButton(onClick = { activity.dialogBoxFunctions.calculatorHTMLResultDialog() }) { Text("Details") }
            TextButton(onClick = { onDismissDialog() }) { Text("OK") }
        }
    }
}
