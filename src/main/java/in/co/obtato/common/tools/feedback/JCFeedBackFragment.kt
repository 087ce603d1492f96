/*
 * Prepares the navigation state, the toolbar and the stored user details, then shows
 * FeedBackScreen in a Compose view. Because the previous screen becomes the parent, feedback can
 * be opened from anywhere and still return there.
 */
package `in`.co.obtato.common.tools.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme

/**
 * Hosts the feedback form. The screen it was opened from becomes the parent that Cancel and the
 * thank-you dialog return to.
 */
class JCFeedBackFragment : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity = getActivity() as MainActivity
        // Must run before the next line: once currentFragmentClass holds this screen, the previous
        // screen's name would be lost.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        activity.toolbar.title = "Feedback"
        // Fills the name and email from preferences before the view model copies them.
        JCFeedbackFunctions(activity).initialSetup()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    FeedBackScreen(this@JCFeedBackFragment)()
                }
            }
        }
    }
}
