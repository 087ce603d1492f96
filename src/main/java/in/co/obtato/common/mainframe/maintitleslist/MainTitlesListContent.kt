/*
 * Shows the shared list of title items as a lazily scrolled column on the theme background, using
 * the scroll state and list state supplied by the caller. Nothing is emitted while the list is
 * empty. Because the state's value is read during composition, replacing the list recomposes this
 * content.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MainTitlesListContent(
    private val listState: LazyListState,
    private val fragment: JCMainTitlesFragment,

    private val mainTitlesList: MutableState<List<JCMainTitlesListItem>>
) {
    @Composable
    operator fun invoke() {
        // An empty list shows no column at all, so the screen stays blank until a list is written
        // into the state.
        if (mainTitlesList.mainTitlesListOf.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .padding(bottom = 8.dp),
                state = listState
            ) {
                // Read inside the block so the remembered content always sees the current list
                val list = mainTitlesList.mainTitlesListOf
                items(
                    items = list,
                    itemContent = itemContent(list, fragment),
                )
            }
        }
    }

    /**
     * Reading the value inside a composable subscribes the caller to later writes.
     */
    private val MutableState<List<JCMainTitlesListItem>>.mainTitlesListOf
        get() = value
}
