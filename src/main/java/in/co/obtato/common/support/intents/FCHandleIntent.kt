/*
 * Routes a launch intent for MainActivity. View intents are passed on as deep links. Other intents
 * have their notification extras copied into FCFirebaseData, and a "visit" operation opens its
 * filter value as a web page.
 */
package `in`.co.obtato.common.support.intents

import android.content.Intent

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

class FCHandleIntent(private val activity: MainActivity) {

    fun handleIntent(intent: Intent) {
        // A view intent carries its URL in the data field; the URL is kept in FCHtmlData before
        // the deep-link handler receives it.
        if (intent.action == Intent.ACTION_VIEW) {
            FCHtmlData.internetWebPage = intent.data.toString()
            activity.fcDeepLinkFunctions.handleWeblink(FCHtmlData.internetWebPage)
        } else {
            val bundle = intent.extras
            if (bundle != null) {
                FCFirebaseData.operation = bundle.getString("operation")
                FCFirebaseData.filter = bundle.getString("filter")
                FCFirebaseData.title = bundle.getString("title")
                FCFirebaseData.details = bundle.getString("details")
                FCFirebaseData.image = bundle.getString("image")
                // Both keys must be present. Intents built by FCFirebaseMessagingService always
                // carry them, possibly as empty strings, so such a tap marks a notification start
                // even when the operation is not "visit".
                if (FCFirebaseData.operation != null && FCFirebaseData.filter != null) {
                    FCMainData.startedFromNotification = true
                    if (FCFirebaseData.operation == "visit") {
                        FCMainData.parentFragmentClass =
                            "in.co.obtato.common.mainframe.icici.FCICICIFragment"
                        FCHtmlData.internetWebPage = FCFirebaseData.filter!!
                        FCMainData.currentToolBarTitle = "Piping Calculators"
                        FCHtmlFunctions().openPageInBrowser(activity, FCHtmlData.internetWebPage)
                    }
                }
            }
        }
    }

}
