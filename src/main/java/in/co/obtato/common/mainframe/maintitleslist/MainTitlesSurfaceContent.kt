/*
 * Places the list inside a Surface padded by the values the Scaffold gives its content. The list
 * and scroll state pass straight through, so no state lives here.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class MainTitlesSurfaceContent(
    private val listState: LazyListState,
    private val fragment: JCMainTitlesFragment,
    private val mainTitlesList: MutableState<List<JCMainTitlesListItem>>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Surface(modifier = Modifier.padding(paddingValues)) {
            // A fresh wrapper is built on each composition. This is harmless because it holds only
            // references to caller-owned state.
            MainTitlesListContent(
                listState = listState,
                fragment = fragment,
                mainTitlesList = mainTitlesList,
            )()
        }
    }
}
