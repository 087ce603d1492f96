/*
 * Shows a Compose screen in a fragment that lists apps loaded in the background. onCreateView
 * builds a ComposeView whose content records this fragment and a fixed parent class in FCMainData,
 * then sets the host toolbar title. It then starts a load on the IO dispatcher that fills a
 * remembered list state. Once that list is non-empty, each item is drawn as an AppGalleryRow that
 * is given the host activity. The host must be a MainActivity, or the cast throws.
 */
package `in`.co.obtato.common.marketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCPageHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppGalleryFragment : Fragment() {
    /**
     * Assigned each time the content composes; reading it before setContent has run throws,
     * because it is lateinit.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val appGalleryLayout = ComposeView(requireContext())

        appGalleryLayout.setContent {
            AppTheme {
                // The property shadows Fragment.activity, so the host is read through getActivity()
                activity = (getActivity() as MainActivity)
                FCMainData.currentFragmentClass = this@AppGalleryFragment.javaClass.canonicalName!!
                FCMainData.parentFragmentClass =
                    "in.co.obtato.common.mainframe.icici.FCICICIFragment"
                activity.toolbar.title = "The Apps Gallery"
                val appList = remember {
                    mutableStateOf(listOf<AppLocalGalleryItem>())
                }
                val value = appList.value
                LaunchedEffect(key1 = value) {
                    // The load runs in its own CoroutineScope rather than the effect's scope, and
                    // writing appList.value triggers recomposition with the loaded items.
                    CoroutineScope(Dispatchers.IO).launch {
                        val appsListLoadCoroutine = AppsListLoadCoroutine(activity)
                        appList.value = appsListLoadCoroutine.getAppsList()
                    }
                }
                Column {
                    JCPageHeader(title = "More Apps From Developer")
                    // Until the load returns a non-empty list, only the header is shown.
                    if (appList.value.isNotEmpty()) {
                        LazyColumn {
                            items(appList.value) { appListItem ->
                                AppGalleryRow(appListItem, activity)
                            }
                        }
                    }
                }

            }
        }

        return appGalleryLayout
    }

}
