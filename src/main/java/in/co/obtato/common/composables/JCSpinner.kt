/*
 * A borderless dropdown selector: a row showing the current item and an arrow opens a menu of all
 * items. Each pick goes to onSelect with its position and text. The menu's open state is the only
 * state kept here, so the shown item changes only when the caller passes a new selectedIndex. When
 * disabled, the row cannot be opened and its label is greyed.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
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
 * Plain spinner: shows list[selectedIndex] with an arrow and drops the list down on tap. The
 * caller owns the selection and gets each pick through onSelect.
 */
@Composable
fun JCSpinner(
    isEnabled: Boolean = true,
    list: Array<String>,
    selectedIndex: Int,
    onSelect: (Int, String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }

    Box {
        // Disabling removes the tap handler, so the menu can never open, and the label switches to
        // the outline colour.
        Row(
            modifier = Modifier
                .clickable(enabled = isEnabled) { expanded = true }
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An out-of-range index such as -1 or list.size shows an empty label instead of
            // throwing.
            Text(
                text = list.getOrElse(selectedIndex) { "" },
                color = if (isEnabled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.outline
            )
            Spacer(Modifier.width(6.dp))
            Icon(Icons.Filled.ArrowDropDown, null)
        }
        // A tap outside or Back only closes the menu; onSelect is not called and the selection
        // stays as it was.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            // The menu is closed before onSelect runs, so it is shut whatever the caller does with
            // the pick.
            list.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        onSelect(index, item)
                    }
                )
            }
        }
    }
}
