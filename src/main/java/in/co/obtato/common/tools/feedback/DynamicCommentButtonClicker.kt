/*
 * Click listener with the same effect as CommentButtonClicker: each click loads the same feedback
 * fragment by class name.
 */
package `in`.co.obtato.common.tools.feedback

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class DynamicCommentButtonClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // A new FCFragmentFunctions is built on every click.
        val fragmentFunctions = FCFragmentFunctions(activity)
        fragmentFunctions.loadFragmentByName("in.co.obtato.common.tools.feedback.JCFeedBackFragment")
    }
}
