/*
 * A click listener that opens the page given at construction in the browser, the same page on
 * every click.
 */
package `in`.co.obtato.common.html

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Opens a notes web page in the browser.
 */
class WebNotesButtonClicker(private val activity: MainActivity, private val webPage: String) : View.OnClickListener {
    override fun onClick(v: View) {
        FCHtmlFunctions().openPageInBrowser(activity, webPage)
    }
}
