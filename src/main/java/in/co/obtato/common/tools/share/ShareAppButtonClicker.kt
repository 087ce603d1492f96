/*
 * Click listener that creates a new FCShareFunctions for the activity on each click and shares the
 * app's store link.
 */
package `in`.co.obtato.common.tools.share

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Share This app Button clicker
 */
class ShareAppButtonClicker(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        FCShareFunctions(activity).shareThisApp()
    }
}
