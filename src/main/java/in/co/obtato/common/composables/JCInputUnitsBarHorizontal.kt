/*
 * Lays out an input field and a units selector side by side on one full-width row. It keeps no
 * state of its own: the caller supplies the text, selected index and error flag, and the three
 * callbacks pass through unchanged. The caller must feed updated values back in for the row to
 * change.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun JCInputUnitsBarHorizontal(
    labelText : String,
    placeHolderText  : String,
    prefix : String,
    input: String,
    list : Array<String>,
    selectedIndex : Int,
    isError: Boolean,
    errorText: String,
    getSelection: (String?) -> Unit,
    getSelectionIndex : (Int) -> Unit,
    getInput: (String) -> Unit) {
    // Children are top-aligned, so the spinner's 4dp top padding alone sets its vertical offset
    // from the field.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top)
    {
        // Weight 1f gives the field whatever width remains after the spacer and spinner are
        // measured, so a wider spinner narrows the field.
        JCDoubleInputTextField(
            modifier = Modifier.weight(1f),
            labelText = labelText,
            placeHolderText = placeHolderText,
            value = input,
            prefix = prefix,
            invalidInput = isError,
            errorText = errorText,
            getInput = getInput
        )

        Spacer(Modifier.width(1.dp))
        // units selector
        JCBorderedSpinner(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
            list = list,
            selectedIndex = selectedIndex,
            getSelection = getSelection,
            getSelectionIndex = getSelectionIndex)

    }
}
