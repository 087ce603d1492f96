/*
 * Hosts the BW tee weight calculator and the database lookup its content runs. onCreateView
 * creates the view model delegate, and composition creates a remembered teeDBResult state; both go
 * to TeeWeightCalculatorContent. calculateHeaderTee and calculateBranchTee return the same suspend
 * block, which looks up the tee by header and branch size, stores the triple in teeDBResult, and
 * copies its second and third values into the view model's run and branch lengths.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

/**
 * activity is internal because the lookup blocks read calculator.activity to open the database.
 */
class JCBWTeeWeightCalculator : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Assigned before composing, since the lookup blocks started from the content use
        // calculator.activity.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "BW Tee Weight Calculator"
        activity.toolbar.title = "BW Tee Weight Calculator"
        AppFunctions().setParentFragmentClass()
        // One delegate serves the whole view and is shared by the content and the lookup blocks it
        // starts.
        val viewModel: Lazy<JCBWTeeWeightCalculatorViewModel> = viewModels()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Starts as (false, 0.0, 0.0); remember keeps it across recompositions but not
                    // when the view is recreated.
                    val teeDBResult = remember { mutableStateOf(Triple(false, 0.0, 0.0)) }
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { padding ->
                        Surface(modifier = Modifier.padding(padding).background(MaterialTheme.colorScheme.background)) {
                            // The content object is invoked at once with the fragment, the
                            // delegate and the shared result state.
                            TeeWeightCalculatorContent(this@JCBWTeeWeightCalculator, viewModel, teeDBResult)()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Run after the header size changed to one larger than the branch: looks up C and M of that
 * reducing tee, keeps them in teeDBResult and hands them to the view model (0 when not found).
 */
internal fun calculateHeaderTee(
    calculator: JCBWTeeWeightCalculator,
    viewModel: Lazy<JCBWTeeWeightCalculatorViewModel>,
    teeDBResult: MutableState<Triple<Boolean, Double, Double>>
): suspend CoroutineScope.() -> Unit = {
    teeDBResult.value = JCBWTeeDimensionsCoroutine(
        calculator.activity,
        viewModel.value.selectedHeaderNPD,
        viewModel.value.selectedBranchNPD
    ).getBWTeeDimensionsFromDB()
    viewModel.value.setrunLengthDouble(teeDBResult.value.second)
    viewModel.value.setbranchLengthDouble(teeDBResult.value.third)
}

/**
 * Run after the branch size changed to one smaller than the header: the same lookup.
 */
internal fun calculateBranchTee(
    calculator: JCBWTeeWeightCalculator,
    viewModel: Lazy<JCBWTeeWeightCalculatorViewModel>,
    teeDBResult: MutableState<Triple<Boolean, Double, Double>>
): suspend CoroutineScope.() -> Unit = calculateHeaderTee(calculator, viewModel, teeDBResult)
