/*
 * Opens the store page of the pro version, built from the fixed listing address and
 * AppStaticGlobals.paidPackageName.
 */
package `in`.co.obtato.common.tools.freepaid

import android.content.Intent
import android.net.Uri
import `in`.co.obtato.application.AppStaticGlobals
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Sends the user to the store listing of the pro version; the purchase itself happens there.
 */
class FCFreePaidFunctions(private val activity: MainActivity) {

    fun buyPro() {
        // ACTION_VIEW on an https address lets the system choose the store app or a browser.
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + AppStaticGlobals.paidPackageName))
        activity.startActivity(intent)
    }
}
