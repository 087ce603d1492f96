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
import kotlin.Lazy

@Composable
fun JCPipeThicknessCalculatorContent(calculator: JCPipeThicknessCalculator, viewModelDelegate: Lazy<JCPipeThicknessCalculatorViewModel>) {
    // The view model is read through a Lazy delegate, so it is created on first access during
    // composition rather than when this function is called.
    val viewModel by viewModelDelegate

    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        JCCommentShareBar(calculator.activity)

        // Only the inner column scrolls, so the comment/share bar above stays fixed while the
        // inputs scroll beneath it.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Both the index and the item are stored: the index restores the dropdown's selection
            // on recomposition, while the item is the value the calculation uses. Updating only
            // one lets the display and the computed input drift apart.
            JCLargeDropdownMenu(label = "Material of Construction", items = JCPipingCalculatorsStatics.pressureDesignMOCArray, selectedItemPosition = viewModel.selectedMaterialPosition) { index, mocSelected ->
                viewModel.selectedMaterialPosition = index
                viewModel.selectedMaterial = mocSelected
            }

            // Same pairing as the material dropdown; the NPD position and value must change
            // together.
            JCLargeDropdownMenu(label = "Pipe NPD", items = JCPipingCalculatorsStatics.pressureDesignNPDList, selectedItemPosition = viewModel.selectedNPDPosition) { index, npdSelected ->
                viewModel.selectedNPDPosition = index
                viewModel.selectedNPD = npdSelected
            }

            // Same pairing as the material dropdown; the construction position and value must
            // change together.
            JCLargeDropdownMenu(label = "Construction", items = JCPipingCalculatorsStatics.pressureDesignConstructionTypes, selectedItemPosition = viewModel.selectedConstructionPosition) { index, construction ->
                viewModel.selectedConstructionPosition = index
                viewModel.selectedConstruction = construction
            }

            // Mill tolerance has no unit choice; it is always entered as a percentage.
            JCDoubleInputTextField(
                modifier = Modifier,
                label = "% Mill Tolerance",
                unit = "%",
                inputValue = viewModel.millToleranceInput,
                errorStatus = viewModel.invalidMillTolerance,
                errorMessage = "Mill Tolerance Field Empty."
            ) { viewModel.millToleranceInput = it }

            // The unit's text and position are set through separate callbacks; both must fire for
            // the shown selection to match the unit used in the calculation.
            JCInputUnitsBarHorizontal(
                label = "Design Temp.",
                "",
                "",
                inputValue = viewModel.designTemperatureInput,
                items = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                selectedItemPosition = viewModel.designTemperatureUnitPosition,
                errorStatus = viewModel.invalidDesignTemperature,
                errorMessage = "Temperature Field Empty",
                onSelectedItemChanged = { viewModel.designTemperatureUnit = it },
                onSelectedPositionChange = { viewModel.designTemperatureUnitPosition = it }
            ) {
                viewModel.designTemperatureInput = it
            }

            JCInputUnitsBarHorizontal(
                label = "Design Press.",
                "",
                "",
                inputValue = viewModel.designPressureInput,
                items = JCPipingCalculatorsStatics.pressureDesignPressureUnits,
                selectedItemPosition = viewModel.designPressureUnitPosition,
                errorStatus = viewModel.invalidDesignPressure,
                errorMessage = "Pressure Field Empty",
                onSelectedItemChanged = { viewModel.designPressureUnit = it },
                onSelectedPositionChange = { viewModel.designPressureUnitPosition = it }
            ) {
                viewModel.designPressureInput = it
            }

            // Corrosion allowance and mechanical allowance share the thickness unit list, but each
            // keeps its own selected unit and position.
            JCInputUnitsBarHorizontal(
                label = "Corr. Allowance",
                "",
                "",
                inputValue = viewModel.corrosionAllowanceInput,
                items = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                selectedItemPosition = viewModel.corrosionAllowanceUnitPosition,
                errorStatus = viewModel.invalidCorrosionAllowance,
                errorMessage = "Corrosion Allowance Field Empty",
                onSelectedItemChanged = { viewModel.corrosionAllowanceUnit = it },
                onSelectedPositionChange = { viewModel.corrosionAllowanceUnitPosition = it }
            ) {
                viewModel.corrosionAllowanceInput = it
            }

            JCInputUnitsBarHorizontal(
                label = "Mech. Allowance",
                "",
                "",
                inputValue = viewModel.mechanicalAllowanceInput,
                items = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                selectedItemPosition = viewModel.mechanicalAllowanceUnitPosition,
                errorStatus = viewModel.invalidMechanicalAllowance,
                errorMessage = "Mechanical Allowance Field Empty",
                onSelectedItemChanged = { viewModel.mechanicalAllowanceUnit = it },
                onSelectedPositionChange = { viewModel.mechanicalAllowanceUnitPosition = it }
            ) {
                viewModel.mechanicalAllowanceInput = it
            }

            JCNotesCalculateButtonBar(notesURL = viewModel.notesURL, activity = calculator.activity) {
                // calculateResult() decides which outcome is shown: a true result opens the HTML
                // result dialog, otherwise the view model's errorMessage is shown if set, and the
                // generic missing-inputs snackbar is only the fallback when no specific message
                // was given.
                if (viewModel.calculateResult()) {
                    calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                } else if (viewModel.errorMessage.isNotEmpty()) {
                    calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                } else {
                    calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                }
            }
        }
    }
}
