package `in`.co.obtato.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Smallest working spinner (written for the insulation/spacing screens; the common composables'
 * owner may replace it): shows list[selectedIndex] and opens a list of the entries to pick from.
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
    Text(
        text = list.getOrElse(selectedIndex) { "" },
        modifier = Modifier.clickable(isEnabled) { expanded = true }.padding(12.dp),
        style = MaterialTheme.typography.bodyLarge
    )
    if (expanded) {
        Dialog(onDismissRequest = { expanded = false }) {
            Surface(shape = RoundedCornerShape(12.dp)) {
                Column {
                    list.forEachIndexed { index, item ->
                        Text(
                            text = item,
                            modifier = Modifier.fillMaxWidth().clickable {
                                expanded = false
                                getSelection(index, item)
                            }.padding(16.dp)
                        )
                    }
                }
            }
        }
    }
}
