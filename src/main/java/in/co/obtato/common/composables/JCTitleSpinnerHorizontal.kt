/*
 * Puts a label and a large dropdown side by side on one full-width row. The caller's title, items
 * and position go straight to JCLargeDropdownMenu, and each pick goes straight back through
 * onSpinnerItemSelected.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A title on the left and a dropdown of spinnerItems on the right, on one row. The caller owns
 * the selection and must pass back the position it receives.
 */
@Composable
fun JCTitleSpinnerHorizontal(
    title: String,
    spinnerItems: Array<String>,
    selectedPosition: Int,
    onSpinnerItemSelected: (Int, String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 12.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium
        )
        // Weights 1 and 1.5 split the padded row 2:3; for example, 400 px gives the title 160 px
        // and the dropdown 240 px.
        JCLargeDropdownMenu(
            modifier = Modifier.weight(1.5f),
            title = title,
            list = spinnerItems,
            selectionIndex = selectedPosition,
            getSelection = onSpinnerItemSelected
        )
    }
}
