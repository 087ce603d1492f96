/*
 * Shows the lap-joint stub end weight form. The fragment sets up the toolbar and feedback subject,
 * then hands a ComposeView to JCLJSEWeightCalculatorScreen. JCLJSEWeightCalculatorContent lays out
 * the inputs against a JCLJSEWeightCalculatorViewModel. Each input writes both its index and its
 * value into the model, Calculate asks the model to compute, and the result dialog is driven by
 * the model's flag and text lines. Example: size 2" | DN50 with a 3.91 mm wall on the default
 * pattern gives Short Pattern Lap Joint Stub End and Weight in KG = 0.48.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.piping.composables.JCPipeThicknessView
import `in`.co.obtato.theme.AppTheme

class JCLJSEWeightCalculator : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Cast first, because the comment bar, the thickness view and the dialogs below all take
        // this MainActivity.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "LJSE Weight Calculator"
        activity.toolbar.title = "LJSE Weight Calculator"
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply {
            setContent { AppTheme { JCLJSEWeightCalculatorScreen() } }
        }
    }
}

/**
 * The lap-joint stub end form: size, pattern and barrel wall, then Notes/Calculate and the result
 * dialog. Like the screen it is drawn from, it runs on the fragment.
 */
@Composable
fun JCLJSEWeightCalculator.JCLJSEWeightCalculatorContent(viewModel: JCLJSEWeightCalculatorViewModel) {
    // The comment/share bar sits outside the scrolling column, so it stays at the top while the
    // form scrolls.
    Column {
        JCCommentShareBar(activity)
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The index is stored so the menu reopens on the chosen row. The value string is what
            // the thickness view below receives as npdString.
            JCLargeDropdownMenu(
                title = "LJSE NPD",
                list = JCPipingCalculatorsStatics.wcLJSENPDList,
                selectionIndex = viewModel.selectedNPDIndex,
                getSelection = { index, value ->
                    viewModel.setselectedNPDIndex(index)
                    viewModel.setselectedNPD(value)
                }
            )
            JCLargeDropdownMenu(
                title = "Pattern",
                list = JCPipingCalculatorsStatics.ljseTypes,
                selectionIndex = viewModel.selectedPatternIndex,
                getSelection = { index, value ->
                    viewModel.setselectedPatternIndex(index)
                    viewModel.setselectedPatternType(value)
                }
            )
            // The weight factor is that of stainless steel (pi x 8.0 g/cm3), so the standard walls
            // offered are the stainless schedules.
            JCPipeThicknessView(
                activity = activity,
                title = "Barrel Wall Thickness",
                materialType = "Stainless Steel",
                npdString = viewModel.selectedNPD,
                enabled = true,
                getThicknessType = { viewModel.setbarrelThicknessType(it) },
                getStandardThickness = { _, value -> viewModel.setstandardBarrelThickness(value) },
                getThicknessUnit = { _, value -> viewModel.setbarrelThicknessUnit(value) },
                getThicknessInput = { viewModel.setbarrelThicknessInput(it) }
            )
            JCNotesCalculateButtonBar(notesURL = viewModel.notesURL, activity = activity) {
                // calculateResult reports success as a Boolean. On false, the model's own
                // errorMessage is shown if it has one. Only an empty errorMessage falls back to
                // the generic missing-inputs text.
                if (viewModel.calculateResult()) {
                    viewModel.setshowResultDialog(true)
                } else if (viewModel.errorMessage.isNotEmpty()) {
                    activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                } else {
                    activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                }
            }
            // The dialog is composed only while the flag is true. Dismissing it clears the flag,
            // so the next successful Calculate shows it again.
            if (viewModel.showResultDialog) {
                JCResultDialog(
                    activity = activity,
                    dialogTitle = viewModel.dialogTitle,
                    subTitle1 = viewModel.subTitle1,
                    subTitle2 = viewModel.subTitle2,
                    resultLine1 = viewModel.resultLine1,
                    resultLine2 = viewModel.resultLine2,
                    resultLine3 = viewModel.resultLine3,
                    onDismissDialog = { viewModel.setshowResultDialog(false) }
                )
            }
        }
    }
}
