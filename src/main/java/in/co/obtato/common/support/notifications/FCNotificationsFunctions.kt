/*
 * Acts on push data held in FCFirebaseData. For the visit operation it sets the shared parent
 * fragment and title, then opens the page named by filter in a browser.
 */
package `in`.co.obtato.common.support.notifications

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

class FCNotificationsFunctions(private val activity: MainActivity) {

    fun handleFirebaseNotification() {
        // Any other operation, including null, does nothing.
        when (FCFirebaseData.operation) {
            "visit" -> {
                FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
                // filter!! throws if a visit arrives without a filter.
                FCHtmlData.internetWebPage = FCFirebaseData.filter!!
                FCMainData.currentContentTitle = "Piping Calculators"
                FCHtmlFunctions().openPageInBrowser(
                    activity,
                    FCHtmlData.internetWebPage
                )
            }
        }
    }
}
