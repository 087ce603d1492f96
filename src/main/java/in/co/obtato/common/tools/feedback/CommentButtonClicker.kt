/*
 * Click listener that loads the feedback fragment by its class name through FCFragmentFunctions.
 */
package `in`.co.obtato.common.tools.feedback

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * Opens the feedback fragment when clicked.
 */
class CommentButtonClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragmentFunctions = FCFragmentFunctions(activity)
        // The name is a plain string, so moving or renaming that class is not caught at compile
        // time.
        fragmentFunctions.loadFragmentByName("in.co.obtato.common.tools.feedback.JCFeedBackFragment")
    }
}
