/*
 * Opens the store page of the package named in FCShareData.currentPackageName, where the user can
 * rate it.
 */
package `in`.co.obtato.common.tools.rate

import android.content.Intent
import android.net.Uri
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.share.FCShareData

/**
 * Opens this app's store listing, where the user can rate it.
 */
class FCRateFunctions(private val activity: MainActivity) {

    fun rateThisApp() {
        // The package name is appended to the listing address, so it must be set before this runs.
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + FCShareData.currentPackageName))
        activity.startActivity(intent)
    }
}
