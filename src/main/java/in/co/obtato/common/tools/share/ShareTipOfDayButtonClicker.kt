/*
 * Click listener that holds a WebView and passes it to shareWebViewScreenShot on a new
 * FCImageFunctions built for the activity on each click.
 */
package `in`.co.obtato.common.tools.share

import android.view.View
import android.webkit.WebView
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.image.FCImageFunctions

/**
 * Share TipOfDay Button clicker
 */
class ShareTipOfDayButtonClicker(
    private val activity: MainActivity,
    private val mWebView: WebView
) : View.OnClickListener {
    override fun onClick(v: View) {
        FCImageFunctions(activity).shareWebViewScreenShot(mWebView)
    }
}
