package `in`.co.obtato.common.support.remoteconfig

import android.view.View

import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Implement some task based on
 * user clicked on remote message
 */
class MessageButtonClicker(
    private val activity: MainActivity,
    private val title: String
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // parentFragmentClass is set on every click, even when the message is not clickable.
        val storedDataBL = FCMainData
        storedDataBL.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        // The title is not used here; only the link opens, and only when the remote config marks
        // the message clickable. The link is read at click time, after the fetch has set it.
        if (FCRemoteConfigData.messageClickable) {
            FCHtmlFunctions().openPageInBrowser(activity, FCRemoteConfigData.messageLink)
        }

    }

}
