/*
 * Draws a full-width horizontal row of radio buttons, one per string in radioOptions, with the
 * option at index selection marked as chosen. It keeps no selection state of its own: a tap only
 * reports the index and text through getSelection, so the caller must change selection for the
 * mark to move.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * selection must be a valid index whenever radioOptions is non-empty, because every item reads
 * radioOptions[selection]; an empty array draws nothing and never reads it.
 */
@Composable
fun JCRadioGroupHorizontal(
    radioOptions: Array<String>,
    selection:Int,
    getSelection:(index:Int, radioButtonSelection: String ) -> Unit
) {
    Row (Modifier
        .background(MaterialTheme.colorScheme.background)
        .fillMaxWidth()
        .padding(0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // Selection is matched by text, not index, so equal strings light up together; for
        // example, ["A","B","A"] with selection 0 marks items 0 and 2.
        radioOptions.forEachIndexed { index, radioButtonSelection ->
            Row (Modifier
                .selectable(
                    selected = (radioButtonSelection == radioOptions[selection]),
                    onClick = { getSelection(index, radioButtonSelection)})
                ,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                // The button repeats the row's selectable callback, so a tap on either the circle
                // or the label reports the same choice.
                RadioButton(
                    selected = (radioButtonSelection == radioOptions[selection]),
                    onClick = { getSelection(index, radioButtonSelection)},
                    modifier = Modifier.padding(2.dp),
                    enabled = true,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color.Red,
                        unselectedColor = Color.DarkGray),
                    interactionSource = remember { MutableInteractionSource() },
                )
                Text(
                    text = radioButtonSelection,
                    modifier = Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}
