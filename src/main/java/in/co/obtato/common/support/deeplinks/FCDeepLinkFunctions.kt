/*
 * Turns Firebase dynamic links and plain web links into a deep-link path. It strips the blog's
 * base address and stores the rest in FCDeepLinksData. It then either opens the units converter
 * directly or starts the database lookup in FCStartDeepLinkFragment on a coroutine.
 */
package `in`.co.obtato.common.support.deeplinks

import android.net.Uri
import android.util.Log
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCDeepLinkFunctions (private val activity: MainActivity) {

    fun handleDynamicLink() {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(activity.intent)
            .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    FCMainData.currentMainMenuType = "type"
                    val deepLink: Uri? = pendingDynamicLinkData.link
                    FCDeepLinksData.currentDeepLink = deepLink.toString()
                    // The base address and its trailing slash are cut off, so a link ending in
                    // "/units-converter" becomes "units-converter".
                    FCDeepLinksData.currentDeepLink = FCDeepLinksData.currentDeepLink.replace("https://www.blog.example/", "")
                    Log.d("ContentsTable", FCDeepLinksData.currentDeepLink)
                    // This path is matched by hand and loads its fragment without the database
                    // lookup.
                    if (FCDeepLinksData.currentDeepLink == "units-converter") {
                        FCFragmentFunctions(activity)
                                .loadFragmentByName("in.co.obtato.common.tools.unitsconverter.JCUnitsConverterFragment")
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            FCStartDeepLinkFragment(activity).startFragmentFromDeepLink()
                        }
                    }
                }
            }
            .addOnFailureListener(activity) { }
        // Because the lookup is asynchronous, this line runs right after the listeners are
        // registered, not after they fire.
        activity.intent.data = null
    }

    fun handleWeblink(webLink: String) {
        // Only the exact base address goes to the browser; any longer link containing it is
        // treated as a content path.
        if (webLink == "https://www.blog.example"){
            FCHtmlFunctions().visitBlogInBrowser(activity)
        } else if (webLink.contains("https://www.blog.example")) {
            FCMainData.currentMainMenuType = "type"
            FCDeepLinksData.currentDeepLink = webLink.replace("https://www.blog.example/", "")
            CoroutineScope(Dispatchers.IO).launch {
                FCStartDeepLinkFragment(activity).startFragmentFromDeepLink()
            }
        }
        // A link that matches neither branch does nothing except clear the intent data.
        activity.intent.data = null
    }
}
