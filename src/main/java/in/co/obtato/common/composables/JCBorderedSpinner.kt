/*
 * Draws a bordered, tappable box that shows the current item and opens a dropdown listing every
 * item. Only the menu's open or closed state lives here. The chosen position belongs to the
 * caller, which must pass the new index back in as selectedIndex for the box to change. Each pick
 * is reported twice, first as text and then as position.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spinner in a primary-coloured border, used for the unit beside an input field. A pick is
 * reported as its text through getSelection and as its position through getSelectionIndex.
 */
@Composable
fun JCBorderedSpinner(
    modifier: Modifier = Modifier,
    list: Array<String>,
    selectedIndex: Int,
    getSelection: (String?) -> Unit,
    getSelectionIndex: (Int) -> Unit
) {
    // Survives recomposition but not a rebuilt composition, so a configuration change closes an
    // open menu.
    var expanded by remember { mutableStateOf(false) }

    // This padding lies outside the border and spaces the box from its neighbours; the Row's own
    // padding sets the space inside the border.
    Box(modifier = modifier.padding(end = 12.dp, top = 6.dp)) {
        Row(
            modifier = Modifier
                .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(3.dp))
                .clickable { expanded = true }
                .padding(start = 12.dp, top = 16.dp, end = 6.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An index outside the list, such as -1 or list.size, shows an empty label instead of
            // throwing.
            Text(list.getOrElse(selectedIndex) { "" })
            Icon(Icons.Filled.ArrowDropDown, null)
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            // Each pick closes the menu first, then calls getSelection with the text and
            // getSelectionIndex with the position. The text passed is never null here, even though
            // getSelection accepts null.
            list.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        getSelection(item)
                        getSelectionIndex(index)
                    }
                )
            }
        }
    }
}
