/*
 * Click listener that, on each click, builds an FCRateFunctions for the activity and calls its
 * rateThisApp.
 */
package `in`.co.obtato.common.support.update

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.rate.FCRateFunctions

class UpdateAppButtonClicker(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        FCRateFunctions(activity).rateThisApp()
    }
}
