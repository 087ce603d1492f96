/*
 * A click listener that ignores the clicked view and opens the blog site in a browser.
 */
package `in`.co.obtato.common.html

import android.view.View

import `in`.co.obtato.common.mainframe.MainActivity

class BlogButtonClicker(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View) {
        FCHtmlFunctions().visitBlogInBrowser(activity)
    }
}
