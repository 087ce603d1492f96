/*
 * Shares the text in FCShareData.textToShare followed by a separator line and the app's store
 * link, as plain text through FCShareFunctions.
 */
package `in`.co.obtato.common.tools.share

import android.view.View
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Share Text Button clicker
 */
class ShareTextButtonClicker(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The leading newline puts the separator and the store link on their own lines below the
        // shared text.
        val promoText =
            "\n--------------------------\nGet More in ${activity.getString(R.string.app_name)} App " +
                    "https://play.google.com/store/apps/details?id=${FreePaid.packageName}"

        FCShareFunctions(activity).shareSimpleText(FCShareData.textToShare + promoText)
    }
}
