package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSpinnerValuesInputVertical
import kotlin.Lazy

/**
 * The view model is held lazily and every access goes through value, so it is first created when
 * the content composes or calculate is pressed.
 */
class JCInsulationThicknessCalculatorContent(private val calculator: JCInsulationThicknessCalculator, private val viewModel: Lazy<JCInsulationThicknessCalculatorViewModel>) {
    // Shows the result dialog, or the view model's error (or a generic hint) as a snackbar.
    private fun onCalculate(calculator: JCInsulationThicknessCalculator, viewModel: Lazy<JCInsulationThicknessCalculatorViewModel>) {
        // calculateResult must run first: it is what fills errorMessage, so checking the message
        // before it would read a stale or empty value.
        if (viewModel.value.calculateResult()) {
            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
        } else if (viewModel.value.errorMessage.isNotEmpty()) {
            calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)
        } else {
            // A false result with no message is treated as a missing input, so calculateResult
            // failing silently still gives the user feedback.
            calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
        }
    }

    @Composable
    operator fun invoke() {
        Column (
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            JCCommentShareBar(calculator.activity)
            // Only the inputs scroll; the comment/share bar stays fixed above them.
            Column (
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Index and label are stored together; the index keeps the dropdown selection on
                // recomposition while the label is the value used downstream.
                JCLargeDropdownMenu(
                    menuTitle = "Pipe NPD",
                    menuItems = JCPipingCalculatorsStatics.bwNPDList,
                    selectedIndex = viewModel.value.selectedNPDIndex,
                    onSelectionChanged = {index, selected ->
                        viewModel.value.selectedNPDIndex = index
                        viewModel.value.selectedNPD = selected
                    }
                )
                JCDoubleInputTextField(
                    heading1 = "Allowed Heat Loss W/m",
                    hint1 = "Allowed Heat Loss W/m",
                    input = viewModel.value.allowedHeatLossInput,
                    errorState = viewModel.value.invalidHeatLoss,
                    errorText = "Invalid Allowed Heat Loss",
                    onInputChange = { viewModel.value.allowedHeatLossInput = it },
                )
                // The unit and its position are written by separate callbacks, so both must stay
                // in step for the shown unit to match the one used in the result.
                JCInputUnitsBarHorizontal(
                    title = "Fluid Op. Temp.",
                    heading = "Fluid Op. Temp.",
                    hint = "",
                    inputValue = viewModel.value.fluidOTInput,
                    units = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                    unitPosition = viewModel.value.fluidOTUnitPosition,
                    errorState = viewModel.value.invalidFluidOT,
                    errorText = "Invalid Fluid OP. Temp",
                    onUnitChanged = { viewModel.value.fluidOTUnit = it },
                    onUnitPositionChanged = { viewModel.value.fluidOTUnitPosition = it },
                    onInputChange = { viewModel.value.fluidOTInput = it },
                )
                JCInputUnitsBarHorizontal(
                    title = "Allowed Ins.Wall Temp.",
                    heading = "Allowed Ins.Wall Temp.",
                    hint = "",
                    inputValue = viewModel.value.allowedIWTInput,
                    units = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                    unitPosition = viewModel.value.allowedIWTUnitPosition,
                    errorState = viewModel.value.invalidAllowedIWT,
                    errorText = "Insulation Wall Temp. Field Empty",
                    onUnitChanged = { viewModel.value.allowedIWTUnit = it },
                    onUnitPositionChanged = { viewModel.value.allowedIWTUnitPosition = it },
                    onInputChange = { viewModel.value.allowedIWTInput = it },
                )
                // The picked insulation type only seeds the conductivity field from
                // insulationConductivity; since onSelectionChanged is a no-op, the view model sees
                // the value solely through onInputChange, so a user-edited conductivity is what
                // gets calculated.
                JCSpinnerValuesInputVertical(
                    spinnerSelectionValues = JCPipingCalculatorsStatics.insulationTypes,
                    spinnerDefaultValues = JCPipingCalculatorsStatics.insulationConductivity,
                    heading = "Ins. Thermal Conductivity W/m.K",
                    errorState = viewModel.value.invalidThermalConductivity,
                    errorText = "Invalid Thermal Conductivity.",
                    // The insulation type itself is not stored; only the conductivity input is.
                    onSelectionChanged = { _, _ -> },
                    onInputChange = { viewModel.value.thermalConductivityInput = it },
                )
                // Calculation happens only on this button, never on each edit, so error flags
                // update only after a press.
                JCNotesCalculateButtonBar(
                    docURL = viewModel.value.notesURL,
                    activity = calculator.activity,
                    onCalculateClick = { onCalculate(calculator, viewModel) }
                )
            }
        }
    }
}
