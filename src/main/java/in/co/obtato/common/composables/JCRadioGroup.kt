/*
 * Draws a bordered, vertical list of radio options from a string array and reports taps through
 * two callbacks. It keeps no selection state of its own. The caller passes selectedIndex, and the
 * checked option changes only when the caller updates that value from the callbacks. A tap on the
 * row or on the button reports the label first, then the position.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

@Composable
fun JCRadioGroup(
    radioOptions: Array<String>,
    selectedIndex: Int,
    getSelection: (String) -> Unit,
    getSelectionIndex: (Int) -> Unit
) {
    // Outer padded area, then a rounded, bordered box holding the options
    val modifier = Modifier
        .background(MaterialTheme.colorScheme.background)
        .fillMaxWidth()
        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
        .clip(RoundedCornerShape(3.dp))
        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(3.dp))
        .border(1.dp, SolidColor(MaterialTheme.colorScheme.primary), RoundedCornerShape(3.dp))
        .padding(6.dp)

    // The order of the modifiers matters. The first padding sits outside the clip and border, so
    // it leaves a 12dp margin on three sides and none at the bottom. The last padding(6.dp) insets
    // the options inside the border.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty array no rows are drawn and selectedIndex is never read.
        radioOptions.forEachIndexed { index, text ->
            val rowModifier = Modifier.fillMaxWidth()
            // This value feeds the row's selectable semantics, which are matched by position.
            val isSelected = (index == selectedIndex)

            Row(
                modifier = rowModifier.selectable(
                    selected = isSelected,
                    onClick = {
                        getSelection(text)
                        getSelectionIndex(index)
                    }
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button is matched by label instead. So selectedIndex must be a valid index
                // whenever rows exist. With options ["A","B","A"] and selectedIndex 0, rows 0 and
                // 2 both show a checked button, while only row 0 is marked selected.
                val currSelected = (text == radioOptions[selectedIndex])

                // This onClick repeats the row's two calls, so a tap on the button sends the same
                // label-then-index pair.
                RadioButton(
                    modifier = Modifier.padding(2.dp),
                    selected = currSelected,
                    enabled = true,
                    onClick = {
                        getSelection(text)
                        getSelectionIndex(index)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color.Red,      // choose your accent color
                        unselectedColor = Color.DarkGray
                    ),
                    interactionSource = remember { MutableInteractionSource() }
                )
                Text(
                    modifier = Modifier.padding(start = 2.dp),
                    text = text
                )
            }
        }
    }
}
