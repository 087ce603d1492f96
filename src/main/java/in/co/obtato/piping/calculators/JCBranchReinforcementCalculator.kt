/*
 * Hosts the branch reinforcement form in a Fragment. When its view is created, it records itself
 * as the current screen, sets the toolbar title and feedback subject, and returns a ComposeView.
 * That view draws the content under AppTheme, inside a Scaffold and a padded Surface.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCBranchReinforcementCalculator : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The host activity is cast to MainActivity before anything else, because the toolbar and
        // the content both use it. Hosting this fragment in any other activity throws
        // ClassCastException here.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Branch Reinforcement Calculator"
        activity.toolbar.title = "Branch Reinforcement Calculator"
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            // viewModels() is the fragment delegate, so the view model lives in
                            // this fragment's ViewModelStore and the same instance comes back on
                            // every recomposition. The built content object is then invoked to
                            // draw.
                            JCBranchReinforcementContent(this@JCBranchReinforcementCalculator, viewModels())()
                        }
                    }
                }
            }
        }
    }
}
