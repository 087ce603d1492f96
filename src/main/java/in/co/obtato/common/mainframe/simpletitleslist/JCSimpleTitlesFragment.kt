/*
 * Shows a scrollable list of title rows in a Compose view hosted by a fragment, with a search
 * button. onCreateView first records this fragment and its parent in FCMainData and sets the
 * toolbar title and feedback subject from the current content subject, then builds the UI. Rows
 * are loaded once on the IO dispatcher through JCSimpleTitlesRowsCoroutine and stored in Compose
 * state, which triggers recomposition. The first visible index is saved into
 * JCSimpleTitlesListData and read back when the list state is created, so the list reopens where
 * it was left.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCSimpleTitlesFragment : Fragment() {
    internal lateinit var activity: MainActivity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the host is not MainActivity, and it must run before the toolbar and
        // the rows use the field.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = JCSimpleTitlesFragment::class.java.canonicalName!!
        // The parent is stored as a fully qualified class name string rather than a class
        // reference.
        FCMainData.parentFragmentClass =
            "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = FCMainData.currentContentSubject
        JCFeedBackStatics.commentSubject = FCMainData.currentContentSubject
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The list starts empty, so nothing is drawn until the background load assigns
                    // the result.
                    var simpleTitlesList by remember { mutableStateOf(emptyList<JCSimpleTitlesListItem>()) }
                    // Starting from the saved index restores the scroll position across
                    // recreations of this view.
                    val listState = rememberLazyListState(JCSimpleTitlesListData.simpleTitlesFirstVisibleIndex)
                    // Load the rows in the background only once per composition
                    LaunchedEffect(key1 = true) {
                        // The key true makes the effect run once when it enters composition, and
                        // the empty check skips the load if rows are already present.
                        if (simpleTitlesList.isEmpty()) {
                            // The scope is created here rather than taken from the composition, so
                            // the load is not cancelled when the effect leaves composition.
                            CoroutineScope(Dispatchers.IO).launch {
                                simpleTitlesList =
                                    JCSimpleTitlesRowsCoroutine(activity).getSimpleTitlesRows()
                            }
                        }
                    }
                    // Remember the scroll position so it can be restored later
                    LaunchedEffect(listState) {
                        // With a 500 ms debounce, a fast scroll from index 0 to 40 saves only the
                        // index where scrolling settles, for example 40, instead of every index
                        // along the way.
                        snapshotFlow { listState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest { index ->
                                JCSimpleTitlesListData.simpleTitlesFirstVisibleIndex = index
                            }
                    }
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background,
                        floatingActionButton = {
                            if (FCMainData.currentMainMenu == "") {
                                FloatingActionButton(
                                    onClick = {
                                        if (FCMainData.currentMainMenu == "") {
                                            // The search screen is opened by its class name
                                            // through the shared fragment loader.
                                            FCFragmentFunctions(activity).loadFragmentByName(
                                                "in.co.obtato.content.symbols.JCSymbolsSearchFragment"
                                            )
                                        }
                                    }
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Search,
                                        contentDescription = null
                                    )
                                }
                            }
                        },
                    ) { padding ->
                        Surface(modifier = Modifier.padding(padding)) {
                            // The LazyColumn is composed only after rows arrive, so the saved
                            // index is applied to a list that has items.
                            if (simpleTitlesList.isNotEmpty()) {
                                LazyColumn(
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(bottom = 8.dp),
                                    state = listState
                                ) {
                                    // Each item becomes one JCSimpleTitlesRow, which receives the
                                    // activity.
                                    items(simpleTitlesList) { item ->
                                        JCSimpleTitlesRow(
                                            activity = activity,
                                            item = item,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
