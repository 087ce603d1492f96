/*
 * Builds plain-text ACTION_SEND intents and opens them through the system chooser from the given
 * MainActivity. One method shares the Play Store listing for FreePaid.packageName. Another shares
 * a dynamic link built from FCDeepLinksData.currentDeepLink, with the current menu and toolbar
 * title from FCMainData. The third shares any text the caller passes in.
 */
package `in`.co.obtato.common.tools.share

import android.content.Intent
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData

class FCShareFunctions(private val activity: MainActivity) {

    /**
     * Both fields are written and read only inside shareCurrentDeepLink, so the values left from
     * one call have no effect on the next.
     */
    private var shareMessage: String = ""
    private var dynamicLinkString: String = ""

    fun shareThisApp() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Hey, Download This ${activity.getString(R.string.app_name)} " +
                    "App https://play.google.com/store/apps/details?id=${FreePaid.packageName}"
        )
        intent.type = "text/plain"
        activity.startActivity(Intent.createChooser(intent, "Share This App"))
    }

    internal fun shareCurrentDeepLink() {
        val dynamicLink =
            "https://www.website.example/" + FCDeepLinksData.currentDeepLink
        val fdlDomain = "https://your-app-id.app.goo.gl"
        // The link parameter carries the web form of the current deep link, and apn carries the
        // package name held in FCShareData.
        dynamicLinkString =
            "$fdlDomain/?link=$dynamicLink&apn=${FCShareData.currentPackageName}"
        shareMessage =
            "Check this '${FCMainData.currentMainMenu} : ${FCMainData.currentToolBarTitle}' " +
                    "in Piping Calculators Android App: $dynamicLinkString"

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        intent.type = "text/plain"
        // createChooser shows the app picker on each share, even when the user has set a default
        // app for text.
        activity.startActivity(Intent.createChooser(intent, "Share This Info/Tool"))
    }

    internal fun shareSimpleText(text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        activity.startActivity(Intent.createChooser(intent, "Share This"))
    }

}
