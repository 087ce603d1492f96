/*
 * Renders a bordered, full-width column with one radio-button row for each string in radioOptions,
 * and reports taps to the caller through three callbacks. Local state holds the text of the marked
 * option and starts at preSelection. Each row compares its own text with that state to decide
 * whether its button is drawn as selected. A tap on the row or on its button runs the same steps
 * in the same order: update local state, then call getSelection with the text, getSelectionIndex
 * with the position, and getOptionSelected with true. Rows are matched by text, so duplicate
 * strings in radioOptions are marked together.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * preSelection does not have to appear in radioOptions; if it matches no option, no row starts out
 * marked.
 */
@Composable
fun JCRadioGroupNoPreSelect(
    radioOptions: ArrayList<String>,
    preSelection: String,
    getSelection: (String) -> Unit,
    getSelectionIndex: (Int) -> Unit,
    getOptionSelected: (Boolean) -> Unit
) {
    // remember with no key reads preSelection only on first composition, so this initial value
    // does not change when a later preSelection is passed in.
    var selectedOption by remember { mutableStateOf(preSelection) }
    var selectedIndex by remember { mutableIntStateOf(0) }
    // Falls back to the preselection whenever the selection differs from it
    val optionChanged by remember(preSelection) { derivedStateOf { selectedOption != preSelection } }
    if (optionChanged) {
        selectedOption = preSelection
    }
    // The 12 dp outer padding sits outside the border and the 6 dp padding sits inside it, with no
    // bottom gap outside. The border uses 12 dp corners, while the clip and inner background use 3
    // dp corners.
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
            .clip(shape = RoundedCornerShape(3.dp))
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(3.dp)
            )
            .border(
                width = 1.dp,
                brush = SolidColor(MaterialTheme.colorScheme.primary),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(6.dp)
    ) {
        // The index from forEachIndexed is zero-based, so with options ["A","B","C"] a tap on "C"
        // reports "C" and 2.
        radioOptions.forEachIndexed { index, text ->
            val selected = (text == selectedOption)
            // selectable makes the full row width tappable and gives it selection semantics. The
            // RadioButton below repeats the same handler, so a tap on the button itself has the
            // same effect as a tap on the row.
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (text == selectedOption),
                        onClick = {
                            selectedOption = text
                            selectedIndex = index
                            getSelection(text)
                            getSelectionIndex(index)
                            getOptionSelected(true)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected and unselected colors are fixed at red and dark gray, so they do
                // not follow the MaterialTheme color scheme.
                RadioButton(
                    selected = selected,
                    onClick = {
                        selectedOption = text
                        selectedIndex = index
                        getSelection(text)
                        getSelectionIndex(index)
                        getOptionSelected(true)
                    },
                    modifier = Modifier.padding(2.dp),
                    enabled = true,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color.Red,
                        unselectedColor = Color.DarkGray
                    ),
                    interactionSource = remember { MutableInteractionSource() }
                )
                // The label has only its own 2 dp start padding, and the row's selectable is what
                // makes it respond to taps.
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}
