package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDataButtonBar
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

private class JCPipeSpacingCalculatorContent(
    private val calculator: JCPipeSpacingCalculator,
    private val viewModelDelegate: Lazy<JCPipeSpacingCalculatorViewModel>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Resolves the lazy delegate on first composition; later recompositions reuse the same
        // view model instance.
        val vm by viewModelDelegate
        Column {
            JCCommentShareBar(activity = calculator.activity)
            // Only the inner column scrolls, so the comment and share bar stays fixed at the top
            // while the inputs scroll beneath it.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                JCSectionHeader(stringResource = "Pipe 1 Details", clickListener = {})
                Image(painter = painterResource(id = R.drawable.pipecal_pipe1),
                    contentDescription = "Pipe 1", modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                    contentScale = ContentScale.FillWidth)
                // Both the index and the text of the choice are stored, because the dropdown is
                // driven by the position while the text is what gets recorded as the selected NPD.
                JCLargeDropdownMenu(selectedItemPosition = vm.selectedPipe1NPDPosition,
                    items = JCPipingCalculatorsStatics.pscNPDArray,
                    headerText = "Pipe 1 NPD",
                    onItemSelected = { index, selectedText ->
                        vm.selectedPipe1NPDPosition = index
                        vm.selectedPipe1NPD = selectedText
                    })
                JCLargeDropdownMenu(selectedItemPosition = vm.selectedPipe1RatingPosition,
                    items = JCPipingCalculatorsStatics.pscRatingArray,
                    headerText = "Pipe 1 Rating",
                    onItemSelected = { index, selectedText ->
                        vm.selectedPipe1RatingPosition = index
                        vm.selectedPipe1Rating = selectedText
                    })
                // The unit text and the unit index are kept as separate fields and are set by
                // separate callbacks, so each callback must keep its own field current or the two
                // can disagree.
                JCInputUnitsBarHorizontal(label1 = "Pipe 1 Ins.Thk.",
                    label2 = "",
                    label3 = "",
                    textFieldValue = vm.pipe1InsulationThicknessInput,
                    unitOptions = arrayOf("MM", "Inch"),
                    indexSelectedUnit = vm.pipe1InsulationThicknessUnitPosition,
                    fieldEmpty = vm.invalidPipe1InsulationThickness,
                    fieldEmptyMessage = "Pipe 1 Ins. Thk. Field Empty.",
                    onUnitChange = { text -> vm.pipe1InsulationThicknessUnit = text },
                    onUnitIndexChange = { index -> vm.pipe1InsulationThicknessUnitPosition = index },
                    onValueChange = { text -> vm.pipe1InsulationThicknessInput = text })
                JCSectionHeader(stringResource = "Pipe 2 Details", clickListener = {})
                Image(painter = painterResource(id = R.drawable.pipecal_pipe2),
                    contentDescription = "Pipe 2", modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                    contentScale = ContentScale.FillWidth)
                JCLargeDropdownMenu(selectedItemPosition = vm.selectedPipe2NPDPosition,
                    items = JCPipingCalculatorsStatics.pscNPDArray,
                    headerText = "Pipe 2 NPD",
                    onItemSelected = { index, selectedText ->
                        vm.selectedPipe2NPDPosition = index
                        vm.selectedPipe2NPD = selectedText
                    })
                JCLargeDropdownMenu(selectedItemPosition = vm.selectedPipe2RatingPosition,
                    items = JCPipingCalculatorsStatics.pscRatingArray,
                    headerText = "Pipe 2 Rating",
                    onItemSelected = { index, selectedText ->
                        vm.selectedPipe2RatingPosition = index
                        vm.selectedPipe2Rating = selectedText
                    })
                JCInputUnitsBarHorizontal(label1 = "Pipe 2 Ins. Thk.",
                    label2 = "",
                    label3 = "",
                    textFieldValue = vm.pipe2InsulationThicknessInput,
                    unitOptions = arrayOf("MM", "Inch"),
                    indexSelectedUnit = vm.pipe2InsulationThicknessUnitPosition,
                    fieldEmpty = vm.invalidPipe2InsulationThickness,
                    fieldEmptyMessage = "Pipe 2 Ins. Thk. Field Empty.",
                    onUnitChange = { text -> vm.pipe2InsulationThicknessUnit = text },
                    onUnitIndexChange = { index -> vm.pipe2InsulationThicknessUnitPosition = index },
                    onValueChange = { text -> vm.pipe2InsulationThicknessInput = text })
                // The calculation runs on tap; a true result opens the result dialog and a false
                // one shows the view model's errorMessage in a snackbar instead.
                JCNotesCalculateButtonBar(vm.notesURL, activity = calculator.activity, onCalculateClick = {
                    if (vm.calculateResult()) {
                        vm.showResultDialog = true
                    } else {
                        calculator.activity.dialogBoxFunctions.showErrorSnackBar(vm.errorMessage)
                    }
                })
                JCSectionHeader(stringResource = "Current Settings",
                    iconID = R.drawable.common_settings_white,
                    clickListener = { FCFragmentFunctions(calculator.activity).loadFragmentByName("in.co.obtato.piping.calculators.JCPSCSettingsFragment") })
                JCDataButtonBar(labelText = vm.currentScenarioText,
                    imageID = R.drawable.common_check_mark_button_icon,
                    0)
                JCDataButtonBar(labelText = vm.currentClearGapText,
                    imageID = R.drawable.common_check_mark_button_icon,
                    0)
                // The dialog is shown only while showResultDialog is true; tapping OK clears the
                // flag, which removes the dialog on the next recomposition.
                if (vm.showResultDialog) {
                    JCResultDialog(activity = calculator.activity,
                        dialogTitle = vm.dialogTitle,
                        ps1Header = vm.subTitle1,
                        ps2Header = vm.subTitle2,
                        result1 = vm.resultLine1,
                        result2 = vm.resultLine2,
                        result3 = vm.resultLine3,
                        onOkTapped = { vm.showResultDialog = false })
                }
            }
        }
    }
}
