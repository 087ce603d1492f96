/*
 * Builds the pipe thickness calculator screen in Compose: a fixed comment-and-share bar above a
 * scrolling column of dropdowns, numeric fields and value-with-unit bars. Every input reads its
 * current value, selected position and error flag from the view model and sends each edit back
 * through that view model's setters, so the view model holds all screen state and the UI is
 * redrawn from it. The calculate button asks the view model to compute. The Boolean it returns,
 * together with its error message, decides whether the activity shows a result dialog or an error
 * snackbar.
 */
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
    // The view model is taken by delegation from the Lazy, so it is resolved on first access and
    // then reused on later reads during composition.
    val viewModel by viewModelDelegate

    // The outer column holds the share bar outside the scrolling area, so the bar stays in place
    // while the inputs scroll.
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        JCCommentShareBar(calculator.activity)

        // The scroll state is remembered, so the scroll position survives recomposition after each
        // input change.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Each dropdown stores both the index and the chosen item. The index is passed back as
            // selectionIndex, so the menu keeps showing the user's choice after recomposition.
            JCLargeDropdownMenu(title = "Material of Construction", list = JCPipingCalculatorsStatics.pressureDesignMOCArray, selectionIndex = viewModel.selectedMaterialPosition, getSelection = { index, mocSelected ->
                viewModel.setselectedMaterialPosition(index)
                viewModel.setselectedMaterial(mocSelected)
            })

            JCLargeDropdownMenu(title = "Pipe NPD", list = JCPipingCalculatorsStatics.pressureDesignNPDList, selectionIndex = viewModel.selectedNPDPosition, getSelection = { index, npdSelected ->
                viewModel.setselectedNPDPosition(index)
                viewModel.setselectedNPD(npdSelected)
            })

            JCLargeDropdownMenu(title = "Construction", list = JCPipingCalculatorsStatics.pressureDesignConstructionTypes, selectionIndex = viewModel.selectedConstructionPosition, getSelection = { index, construction ->
                viewModel.setselectedConstructionPosition(index)
                viewModel.setselectedConstruction(construction)
            })

            // The mill tolerance field has no unit selector and only shows its error text when the
            // view model's invalidMillTolerance flag is set.
            JCDoubleInputTextField(
                modifier = Modifier,
                labelText = "% Mill Tolerance",
                placeHolderText = "",
                prefix = "%",
                value = viewModel.millToleranceInput,
                invalidInput = viewModel.invalidMillTolerance,
                errorText = "Mill Tolerance Field Empty."
            ) { viewModel.setmillToleranceInput(it) }

            // Each unit bar reports the unit in two ways: the chosen item through getSelection and
            // its index through getSelectionIndex. Both are stored so the view model has the unit
            // for calculation and the position for redisplay.
            JCInputUnitsBarHorizontal(
                labelText = "Design Temp.",
                "",
                "",
                input = viewModel.designTemperatureInput,
                list = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                selectedIndex = viewModel.designTemperatureUnitPosition,
                isError = viewModel.invalidDesignTemperature,
                errorText = "Temperature Field Empty",
                getSelection = { viewModel.setdesignTemperatureUnit(it!!) },
                getSelectionIndex = { viewModel.setdesignTemperatureUnitPosition(it) }
            ) {
                viewModel.setdesignTemperatureInput(it)
            }

            JCInputUnitsBarHorizontal(
                labelText = "Design Press.",
                "",
                "",
                input = viewModel.designPressureInput,
                list = JCPipingCalculatorsStatics.pressureDesignPressureUnits,
                selectedIndex = viewModel.designPressureUnitPosition,
                isError = viewModel.invalidDesignPressure,
                errorText = "Pressure Field Empty",
                getSelection = { viewModel.setdesignPressureUnit(it!!) },
                getSelectionIndex = { viewModel.setdesignPressureUnitPosition(it) }
            ) {
                viewModel.setdesignPressureInput(it)
            }

            // Corrosion and mechanical allowance share the same thickness unit list, so their unit
            // positions index the same entries.
            JCInputUnitsBarHorizontal(
                labelText = "Corr. Allowance",
                "",
                "",
                input = viewModel.corrosionAllowanceInput,
                list = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                selectedIndex = viewModel.corrosionAllowanceUnitPosition,
                isError = viewModel.invalidCorrosionAllowance,
                errorText = "Corrosion Allowance Field Empty",
                getSelection = { viewModel.setcorrosionAllowanceUnit(it!!) },
                getSelectionIndex = { viewModel.setcorrosionAllowanceUnitPosition(it) }
            ) {
                viewModel.setcorrosionAllowanceInput(it)
            }

            JCInputUnitsBarHorizontal(
                labelText = "Mech. Allowance",
                "",
                "",
                input = viewModel.mechanicalAllowanceInput,
                list = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                selectedIndex = viewModel.mechanicalAllowanceUnitPosition,
                isError = viewModel.invalidMechanicalAllowance,
                errorText = "Mechanical Allowance Field Empty",
                getSelection = { viewModel.setmechanicalAllowanceUnit(it!!) },
                getSelectionIndex = { viewModel.setmechanicalAllowanceUnitPosition(it) }
            ) {
                viewModel.setmechanicalAllowanceInput(it)
            }

            // The trailing lambda is the calculate action. The notes link and the activity are
            // passed straight through to the bar.
            JCNotesCalculateButtonBar(notesURL = viewModel.notesURL, activity = calculator.activity) {
                // When calculateResult returns true, a dialog from the activity shows the HTML
                // result.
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
