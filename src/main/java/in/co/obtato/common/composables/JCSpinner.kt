package `in`.co.obtato.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Smallest working spinner (written for the elbow/insulation/spacing screens; the common
 * composables' owner may replace it): shows list[selectedIndex] and opens a menu of the list.
 * The caller owns the selection and must pass back the index it receives.
 */
@Composable
fun JCSpinner(
    isEnabled: Boolean = true,
    list: Array<String>,
    selectedIndex: Int,
    getSelection: (Int, String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        Text(
            text = list.getOrElse(selectedIndex) { "" },
            modifier = Modifier.clickable(isEnabled) { expanded = true }.padding(12.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            list.forEachIndexed { index, item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    expanded = false
                    getSelection(index, item)
                })
            }
        }
    }
}
