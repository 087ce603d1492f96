/*
 * Click listener that shares the current deep link through a new FCShareFunctions on each click.
 */
package `in`.co.obtato.common.tools.share

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Share Button clicker
 */
class ShareButtonClicker(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        FCShareFunctions(activity).shareCurrentDeepLink()
    }
}
