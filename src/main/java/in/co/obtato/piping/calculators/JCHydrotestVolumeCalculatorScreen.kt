/*
 * Builds the hydrotest volume calculator screen as a composable function object. Invoking it gets
 * the view model from the calculator and wraps the inner content in a scaffold. The inner content
 * reads every shown value from that view model and sends each edit or selection back through its
 * setters, so the view model holds all screen state. Pressing calculate asks the view model to
 * compute. Success raises a flag that shows the result dialog, and failure shows a snackbar
 * through the calculator's activity.
 */
package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.piping.database.PipingData

/**
 * Implementing the composable function type lets the screen be called like a composable lambda
 * while it keeps the calculator it needs.
 */
class JCHydrotestVolumeCalculatorScreen(
    private val calculator: JCHydrotestVolumeCalculator
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // viewModels() is the fragment extension, so the instance is scoped to the calculator
        // fragment and each recomposition gets the same one back, which keeps the inputs across
        // recompositions.
        val viewModel: JCHydrotestVolumeCalculatorViewModel by calculator.viewModels()
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            Surface(
                modifier = Modifier
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                JCHydrotestVolumeCalculatorInnerContent(calculator, viewModel)
            }
        }
    }
}

@Composable
private fun JCHydrotestVolumeCalculatorInnerContent(
    screen: JCHydrotestVolumeCalculator,
    viewModel: JCHydrotestVolumeCalculatorViewModel
) {
    Column {
        // The share bar sits outside the scrolling column, so it stays in place while the inputs
        // scroll beneath it.
        JCCommentShareBar(screen.activity)
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Picking a size fills the pipe size field with its NPS in inches; the field stays
            // editable for any other size.
            JCLargeDropdownMenu(
                title = "Pipe NPD",
                list = JCPipingCalculatorsStatics.bwNPDList,
                selectionIndex = viewModel.selectedNPDPosition,
                getSelection = { index, value ->
                    viewModel.setselectedNPDPosition(index)
                    viewModel.setselectedNPD(value)
                    viewModel.setmanualPipeSize(PipingData.BWNPDListFractions[index].toString())
                }
            )
            // Both text fields show the same shared errorText, and each one shows it only when its
            // own invalid flag is set.
            JCDoubleInputTextField(
                modifier = Modifier,
                labelText = "Pipe Size",
                placeHolderText = "Pipe Size in Inch",
                value = viewModel.manualPipeSize,
                prefix = "Inch : ",
                invalidInput = viewModel.invalidManualPipeSize,
                errorText = viewModel.errorText,
                getInput = { viewModel.setmanualPipeSize(it) }
            )
            JCDoubleInputTextField(
                modifier = Modifier,
                labelText = "Pipe Length",
                placeHolderText = "Pipe Length",
                value = viewModel.pipeLength,
                prefix = "",
                invalidInput = viewModel.invalidLength,
                errorText = viewModel.errorText,
                getInput = { viewModel.setpipeLength(it) }
            )
            // Only the unit's index and name are stored here; the typed length text is not changed
            // when the unit changes.
            JCLargeDropdownMenu(
                title = "Length Unit",
                list = JCPipingCalculatorsStatics.lengthUnits,
                selectionIndex = viewModel.selectedUnitPosition,
                getSelection = { index, value ->
                    viewModel.setselectedUnitPosition(index)
                    viewModel.setselectedUnit(value)
                }
            )
            JCNotesCalculateButtonBar(notesURL = viewModel.notesURL, activity = screen.activity) {
                // calculateResult returns whether a result was made. On false, a non-empty
                // errorMessage is shown in place of the generic missing-inputs prompt, which
                // covers the case where the message is empty.
                if (viewModel.calculateResult()) {
                    viewModel.setshowResultDialog(true)
                } else if (viewModel.errorMessage.isNotEmpty()) {
                    screen.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                } else {
                    screen.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                }
            }
            // The dialog is part of the composition only while the flag is true; dismissing clears
            // the flag, and the next recomposition drops the dialog.
            if (viewModel.showResultDialog) {
                JCResultDialog(
                    activity = screen.activity,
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
