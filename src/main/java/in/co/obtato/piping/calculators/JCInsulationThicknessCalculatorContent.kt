/*
 * Builds the Compose screen for an insulation thickness calculator, with inputs for pipe NPD,
 * allowed heat loss, fluid operating temperature, allowed insulation wall temperature and
 * insulation thermal conductivity. Each field reads its current value and error flag from the view
 * model and sends every edit back through a setter, so the view model holds all form state and the
 * composables hold none. The Calculate button runs onCalculate, which asks the view model for a
 * result and then opens the HTML result dialog or shows a snackbar through the calculator's
 * activity.
 */
package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
 * The view model arrives as a Lazy, so it is created on the first viewModel.value read, which
 * happens while the form first composes. Every later read returns that same instance, so the
 * fields and onCalculate share one state.
 */
class JCInsulationThicknessCalculatorContent(private val calculator: JCInsulationThicknessCalculator, private val viewModel: Lazy<JCInsulationThicknessCalculatorViewModel>) {
    // Shows the result dialog, or the view model's error (or a generic hint) as a snackbar.
    private fun onCalculate(calculator: JCInsulationThicknessCalculator, viewModel: Lazy<JCInsulationThicknessCalculatorViewModel>) {
        // The error message is checked only when calculateResult returns false. A successful run
        // opens the dialog even if errorMessage still holds text.
        if (viewModel.value.calculateResult()) {
            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
        } else if (viewModel.value.errorMessage.isNotEmpty()) {
            calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)
        } else {
            // This generic hint is the fallback when the calculation fails but the view model
            // supplies an empty error message.
            calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
        }
    }

    /**
     * As an operator invoke, an instance of this class is drawn by calling it like a function
     * inside a composable.
     */
    @Composable
    operator fun invoke() {
        // The Scaffold's inner padding goes to the Surface, so the form sits inside the area the
        // Scaffold reserves.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            Surface(
                modifier = Modifier
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                JCInsulationThicknessCalculatorBody(
                    calculator = calculator,
                    viewModel = viewModel
                )
            }
        }
    }

    // The form: the comment/share bar over the scrolling inputs and the Notes/Calculate bar.
    @Composable
    private fun JCInsulationThicknessCalculatorBody(calculator: JCInsulationThicknessCalculator, viewModel: Lazy<JCInsulationThicknessCalculatorViewModel>) {
        Column (
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The comment/share bar sits outside the scrolling column, so it stays in place while
            // the inputs scroll.
            JCCommentShareBar(calculator.activity)
            // The Notes/Calculate bar is inside this scrolling column, so on short screens it is
            // reached by scrolling down.
            Column (
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A pick stores both the index, which the menu reads back as selectionIndex, and
                // the selected entry itself.
                JCLargeDropdownMenu(
                    title = "Pipe NPD",
                    list = JCPipingCalculatorsStatics.bwNPDList,
                    selectionIndex = viewModel.value.selectedNPDIndex,
                    getSelection = {index, selected ->
                        viewModel.value.setselectedNPDIndex(index)
                        viewModel.value.setselectedNPD(selected)
                    }
                )
                // The input stays red while the view model's invalidHeatLoss flag is set.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Allowed Heat Loss W/m",
                    placeHolderText = "Allowed Heat Loss W/m",
                    value = viewModel.value.allowedHeatLossInput,
                    prefix = "",
                    invalidInput = viewModel.value.invalidHeatLoss,
                    errorText = "Invalid Allowed Heat Loss",
                    getInput = { viewModel.value.setallowedHeatLossInput(it) },
                )
                // Both temperature bars index the same unit list, pressureDesignTemperatureUnits.
                // So fluidOTUnitPosition and allowedIWTUnitPosition point into one list, while
                // each field keeps its own unit. The !! throws if the bar ever passes a null unit.
                JCInputUnitsBarHorizontal(
                    labelText = "Fluid Op. Temp.",
                    placeHolderText = "Fluid Op. Temp.",
                    prefix = "",
                    input = viewModel.value.fluidOTInput,
                    list = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                    selectedIndex = viewModel.value.fluidOTUnitPosition,
                    isError = viewModel.value.invalidFluidOT,
                    errorText = "Invalid Fluid OP. Temp",
                    getSelection = { viewModel.value.setfluidOTUnit(it!!) },
                    getSelectionIndex = { viewModel.value.setfluidOTUnitPosition(it) },
                    getInput = { viewModel.value.setfluidOTInput(it) },
                )
                // This field's error is driven by invalidAllowedIWT. The wall temperature is kept
                // apart from the fluid temperature, each with its own input, unit and position.
                JCInputUnitsBarHorizontal(
                    labelText = "Allowed Ins.Wall Temp.",
                    placeHolderText = "Allowed Ins.Wall Temp.",
                    prefix = "",
                    input = viewModel.value.allowedIWTInput,
                    list = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                    selectedIndex = viewModel.value.allowedIWTUnitPosition,
                    isError = viewModel.value.invalidAllowedIWT,
                    errorText = "Insulation Wall Temp. Field Empty",
                    getSelection = { viewModel.value.setallowedIWTUnit(it!!) },
                    getSelectionIndex = { viewModel.value.setallowedIWTUnitPosition(it) },
                    getInput = { viewModel.value.setallowedIWTInput(it) },
                )
                // The picked insulation type only seeds the conductivity field from
                // insulationConductivity; since getSpinnerSelection is a no-op, the view model sees
                // the value solely through getValueInput, so a user-edited conductivity is what
                // gets calculated.
                JCSpinnerValuesInputVertical(
                    spinnerEntries = JCPipingCalculatorsStatics.insulationTypes,
                    spinnerValues = JCPipingCalculatorsStatics.insulationConductivity,
                    inputTitle = "Ins. Thermal Conductivity W/m.K",
                    enabled = true,
                    errorText = if (viewModel.value.invalidThermalConductivity) "Invalid Thermal Conductivity." else "",
                    // The insulation type itself is not stored; only the conductivity input is.
                    getSpinnerSelection = { _, _ -> },
                    getValueInput = { viewModel.value.setthermalConductivityInput(it) },
                )
                // The notes URL is read from the view model on each recomposition. The calculate
                // lambda passes in this screen's calculator and view model, which gives
                // onCalculate the same instances the fields write to.
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.value.getNotesURL(),
                    activity = calculator.activity,
                    calculate = { onCalculate(calculator, viewModel) }
                )
            }
        }
    }
}
