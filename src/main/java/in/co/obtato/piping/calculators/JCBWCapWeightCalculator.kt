/*
 * Hosts the BW cap weight calculator and its form. The fragment sets the shared screen state
 * (current fragment, feedback subject, toolbar title and parent class) and draws the content
 * object. CalculatorBody lays out the inputs: each dropdown writes both the chosen index and its
 * text to the view model, and the wall thickness view is given the chosen material and size.
 * Calculate opens the result dialog on success and shows an error snackbar otherwise.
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

/**
 * activity is internal so that CalculatorBody can pass it to the shared composables and reach its
 * dialog functions.
 */
class JCBWCapWeightCalculator : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must be assigned before the Compose view is built, since CalculatorBody reads
        // calculator.activity.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "BW Cap Weight Calculator"
        activity.toolbar.title = "BW Cap Weight Calculator"
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    JCBWCapWeightCalculatorContent(this@JCBWCapWeightCalculator)()
                }
            }
        }
    }
}

/**
 * The cap form: material, size and wall thickness, then Notes/Calculate and the result dialog.
 */
@Composable
fun CalculatorBody(calculator: JCBWCapWeightCalculator, viewModel: JCBWCapWeightCalculatorViewModel) {
    Column {
        JCCommentShareBar(calculator.activity)
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The index and the text are stored together: the index keeps the dropdown's selection
            // across recompositions, and the text is what the thickness view receives as
            // materialType.
            JCLargeDropdownMenu(
                title = "Material",
                list = JCPipingCalculatorsStatics.csSS,
                selectionIndex = viewModel.selectedMaterialIndex,
                getSelection = { index, value ->
                    viewModel.setselectedMaterialIndex(index)
                    viewModel.setselectedMaterial(value)
                }
            )
            // The chosen size text is what the thickness view receives as npdString.
            JCLargeDropdownMenu(
                title = "Cap NPD",
                list = JCPipingCalculatorsStatics.wcBWNPDList,
                selectionIndex = viewModel.selectedNPDIndex,
                getSelection = { index, value ->
                    viewModel.setselectedNPDIndex(index)
                    viewModel.setselectedNPD(value)
                }
            )
            // The four callbacks write the thickness type, the chosen standard thickness, its unit
            // and any typed value into separate fields. The index arguments of the standard and
            // unit callbacks are ignored.
            JCPipeThicknessView(
                activity = calculator.activity,
                title = "Cap Wall Thickness",
                materialType = viewModel.selectedMaterial,
                npdString = viewModel.selectedNPD,
                enabled = true,
                getThicknessType = { viewModel.setcapThicknessType(it) },
                getStandardThickness = { _, value -> viewModel.setcapStandardThickness(value) },
                getThicknessUnit = { _, value -> viewModel.setcapThicknessUnit(value) },
                getThicknessInput = { viewModel.setcapThicknessInput(it) }
            )
            JCNotesCalculateButtonBar(notesURL = viewModel.notesURL, activity = calculator.activity) {
                // calculateResult returns false both for a known error and for missing inputs. A
                // non-empty errorMessage selects the first snackbar, and only an empty one falls
                // back to the generic prompt.
                if (viewModel.calculateResult()) {
                    viewModel.setshowResultDialog(true)
                } else if (viewModel.errorMessage.isNotEmpty()) {
                    calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                } else {
                    calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                }
            }
            // The dialog stays in the composition only while showResultDialog is true. Dismissing
            // clears the flag, which removes the dialog on the next recomposition.
            if (viewModel.showResultDialog) {
                JCResultDialog(
                    activity = calculator.activity,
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
