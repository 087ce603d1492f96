/*
 * Shows the titles of the current main menu as a Compose list inside a fragment. onCreateView
 * records this screen and a fixed parent in FCMainData and uses the menu name as both toolbar
 * title and feedback subject. The suspend helpers run as effects: one fills the rows once, the
 * other saves the scroll position into JCMainTitlesData. The floating button opens site search,
 * and itemContent draws each row with JCMainTitlesRow.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.common.tools.search.FCSiteSearchBox
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * Titles of the current main menu (pcapp_contents by type or subject), with thumbnails and a
 * search button.
 */
class JCMainTitlesFragment : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws unless the fragment is hosted by MainActivity; the other functions reach
        // the activity through this field.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = JCMainTitlesFragment::class.java.canonicalName!!
        // The parent is fixed here instead of coming from setParentFragmentClass, so back from
        // this list always leads to FCICICIFragment.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = FCMainData.currentMainMenu
        // Feedback opened from this screen is then labelled with the menu name.
        JCFeedBackStatics.commentSubject = FCMainData.currentMainMenu
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MainTitlesScaffoldContent(this@JCMainTitlesFragment)()
                }
            }
        }
    }
}

/**
 * Loads the rows once; a list already shown is kept.
 */
internal suspend fun MainTitlesEffectLoadMainTitlesContent(
    getState: () -> List<JCMainTitlesListItem>,
    updateState: (List<JCMainTitlesListItem>) -> Unit,
    fragment: JCMainTitlesFragment
) {
    // If the effect runs again while rows are already in state, they are kept and not loaded a
    // second time.
    if (getState().isEmpty()) {
        updateState(JCMainTitlesRowsCoroutine(fragment.activity).getMainTitlesRows())
    }
}

/**
 * Saves the first visible row once the list has rested for 500 ms, to reopen there.
 */
internal suspend fun MainTitlesEffectScrollMainTitlesContent(listState: LazyListState) {
    // Example: scrolling through rows 3, 4 and 5 within half a second saves only 5, once the index
    // has stayed unchanged for 500 ms.
    snapshotFlow { listState.firstVisibleItemIndex }
        .debounce(500L)
        .collectLatest { index ->
            JCMainTitlesData.mainTitlesFirstVisibleIndex = index
        }
}

@Composable
internal fun MainTitlesSnackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}

/**
 * The search button opens the site search box.
 */
@Composable
internal fun MainTitlesFab(fragment: JCMainTitlesFragment) {
    // Each tap creates a new FCSiteSearchBox and shows it on the activity's fragment manager with
    // the tag "Search".
    FloatingActionButton(
        onClick = { FCSiteSearchBox().show(fragment.activity.supportFragmentManager, "Search") },
        content = lambda_1
    )
}

/**
 * Returns the item renderer for the lazy list; every row is drawn by JCMainTitlesRow with the
 * fragment's activity.
 */
internal fun itemContent(
    list: List<JCMainTitlesListItem>,
    fragment: JCMainTitlesFragment
): @Composable LazyItemScope.(JCMainTitlesListItem) -> Unit = { item ->
    JCMainTitlesRow(activity = fragment.activity, item = item)
}
