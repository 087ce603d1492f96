/*
 * Holds a shared composable lambda that draws the filled search icon, described for accessibility
 * as a floating action button.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val lambda_1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "Floating action button."
    )
}
