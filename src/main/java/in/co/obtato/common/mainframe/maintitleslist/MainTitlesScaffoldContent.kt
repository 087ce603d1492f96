/*
 * Builds the titles screen. It remembers the snackbar state, the list state and the scroll state
 * across recompositions, starts a loading effect and a scrolling effect, and lays out a Scaffold
 * with a snackbar host, a floating button and the surface content. The loading effect receives
 * getter and setter lambdas over the same MutableState that is passed down to the list. Its writes
 * therefore recompose the list directly.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal class MainTitlesScaffoldContent(
    private val fragment: JCMainTitlesFragment,
) {
    @Composable
    operator fun invoke() {
        val snackbarHostState = remember { SnackbarHostState() }
        // Starts empty, so the list draws nothing until the load effect stores items.
        val mainTitlesList = remember { mutableStateOf(listOf<JCMainTitlesListItem>()) }

        // The first visible item is restored from the index held in JCMainTitlesData, with a zero
        // pixel offset.
        val listState = rememberLazyListState(
            initialFirstVisibleItemIndex = JCMainTitlesData.mainTitlesFirstVisibleIndex,
            initialFirstVisibleItemScrollOffset = 0
        )

        // The constant key runs this effect once per entry into composition. Leaving composition
        // cancels it.
        LaunchedEffect(true) {
            MainTitlesEffectLoadMainTitlesContent(
                getState = { mainTitlesList.mainTitlesListOf },
                updateState = { listItems -> mainTitlesList.mainTitlesListOf = listItems },
                fragment
            )
        }
        // The remembered listState stays the same object, so this effect is not restarted on
        // recomposition.
        LaunchedEffect(listState) {
            MainTitlesEffectScrollMainTitlesContent(listState)
        }

        Scaffold(
            snackbarHost = { MainTitlesSnackbarHost(snackbarHostState = snackbarHostState) },
            floatingActionButton = { MainTitlesFab(fragment = fragment) },
            containerColor = MaterialTheme.colorScheme.background,
            content = { padding ->
                MainTitlesSurfaceContent(
                    listState = listState,
                    fragment = fragment,
                    mainTitlesList = mainTitlesList
                )(padding)
            }
        )
    }

    /**
     * The setter assigns the state's value, which triggers recomposition wherever the value is
     * read.
     */
    private var MutableState<List<JCMainTitlesListItem>>.mainTitlesListOf: List<JCMainTitlesListItem>
        get() = value
        set(value) {
            this.value = value
        }
}
