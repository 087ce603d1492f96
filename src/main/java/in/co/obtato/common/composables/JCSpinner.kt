package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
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

/**
 * Small spinner: shows list[selectedIndex] and an arrow; a tap opens the list. The caller owns the
 * selection and must pass the index from onSelect back in.
 */
@Composable
fun JCSpinner(
    isEnabled: Boolean = true,
    list: Array<String>,
    selectedIndex: Int,
    onSelect: (Int, String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.clickable(isEnabled) { expanded = true }.background(MaterialTheme.colorScheme.background),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(list.getOrNull(selectedIndex) ?: "")
        Icon(Icons.Filled.ArrowDropDown, null)
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            list.forEachIndexed { index, item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    expanded = false
                    onSelect(index, item)
                })
            }
        }
    }
}
