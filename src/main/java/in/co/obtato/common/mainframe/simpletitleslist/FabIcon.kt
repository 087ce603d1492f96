package `in`.co.obtato.common.mainframe.simpletitleslist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The text is the content description that accessibility services read out.
 */
@Composable
fun FabIcon() {
    // Search icon for the floating action button.
    Icon(Icons.Filled.Search, "Floating action button.")
}
