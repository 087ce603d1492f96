package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * Pairs a display entry with a default input value by index; picking entry i fills the field with
 * spinnerValues[i], which the user may then edit.
 */
@Composable
fun JCSpinnerValuesInputVertical(
    spinnerEntries: Array<String>,
    spinnerValues: Array<String>,
    inputTitle: String,
    enabled: Boolean,
    errorText: String,
    getSpinnerSelection: (Int, String) -> Unit,
    getValueInput: (String) -> Unit,
) {
    // State variables
    var selectedIndex by remember { mutableIntStateOf(0) }
    // Index 0 is read on first composition, so both arrays must be non-empty or this throws;
    // spinnerValues must be at least as long as spinnerEntries.
    var selectedEntry by remember { mutableStateOf(spinnerEntries[0]) }
    // These seed values come from remember without keys, so new arrays passed later leave the
    // shown entry and value stale.
    var selectedValue by remember { mutableStateOf(spinnerValues[0]) }

    // Main Column layout
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 0.dp,
            )
            .clip(RoundedCornerShape(3.dp))
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(3.dp))
            .border(
                1.dp,
                SolidColor(MaterialTheme.colorScheme.primary),
                RoundedCornerShape(3.dp),
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Spinner for selecting entries; selecting an entry also resets the input to its value
        val onSpinnerSelect = { index: Int, selectedItem: String ->
            selectedIndex = index
            selectedEntry = selectedItem
            getSpinnerSelection(index, selectedItem)
            selectedValue = spinnerValues[index]
            getValueInput(selectedValue)
        }
        // The value callback runs after the selection callback, so a caller sees the new index
        // before the reset value and can validate against it.
        JCSpinner(
            list = spinnerEntries,
            selectedIndex = selectedIndex,
            getSelection = onSpinnerSelect,
        )

        // Input field for entering values
        val onValueInput = { value: String ->
            selectedValue = value
            getValueInput(value)
        }
        // Typed text overwrites selectedValue but not selectedIndex, so the field can hold a value
        // that no longer matches the chosen entry.
        JCDoubleInputTextField(
            modifier = Modifier,
            labelText = inputTitle,
            placeHolderText = inputTitle,
            value = selectedValue,
            prefix = "",
            enabled = enabled,
            invalidInput = errorText.isNotEmpty(),
            errorText = errorText,
            getInput = onValueInput
        )
    }
}
