/*
 * Click listener that, on every click, creates an FCSocialFunctions for the held MainActivity and
 * calls visitFacebookPage.
 */
package `in`.co.obtato.common.social

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

class FacebookPageButtonClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val socialFunctions = FCSocialFunctions(activity)
        socialFunctions.visitFacebookPage()
    }

}
