package `in`.co.obtato.common.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Smallest working bordered spinner (written for the insulation/spacing screens; the common
 * composables' owner may replace it). Reports the picked item and its index separately.
 */
@Composable
fun JCBorderedSpinner(
    modifier: Modifier,
    list: Array<String>,
    selectedIndex: Int,
    getSelection: (String?) -> Unit,
    getSelectionIndex: (Int) -> Unit
) {
    Box(modifier = modifier.border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(3.dp))) {
        JCSpinner(list = list, selectedIndex = selectedIndex) { index, item ->
            getSelection(item)
            getSelectionIndex(index)
        }
    }
}
