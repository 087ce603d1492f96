/*
 * Hosts the insulation thickness form in a Fragment. It records itself as the current screen, sets
 * the toolbar title and feedback subject, then returns a ComposeView whose content is drawn under
 * AppTheme with a fragment-scoped view model.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCInsulationThicknessCalculator : Fragment() {

    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Insulation Thickness Calculator"
        activity.toolbar.title = "Insulation Thickness Calculator"
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The view model comes from the fragment's viewModels() delegate, so it
                    // survives recompositions and configuration changes inside this fragment's
                    // ViewModelStore.
                    JCInsulationThicknessCalculatorContent(this@JCInsulationThicknessCalculator, viewModels())()
                }
            }
        }
    }
}
