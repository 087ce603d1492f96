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
import `in`.co.obtato.piping.composables.JCPipeThicknessView

/**
 * The view model is passed lazily and read through .value at each use, so it is not resolved until
 * the content first composes.
 */
class JCAllowablePressureCalculatorContent constructor(
        private val calculator: JCAllowablePressureCalculator,
        private val viewModel: Lazy<JCAllowablePressureCalculatorViewModel>) {

    /**
     * Invoking the object renders the whole input form; all state lives in the view model, not in
     * this composable.
     */
    @Composable
    operator fun invoke() {

        Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
            JCCommentShareBar(calculator.activity)
            // Only the inner column scrolls, so the comment and share bar stays fixed above the
            // inputs.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                // Each dropdown stores both the picked position and the picked item. The position
                // drives what the menu shows on recomposition, and the item feeds the calculation.
                // Setting only one would leave the menu and the result out of step.
                JCLargeDropdownMenu(
                        "Material of Construction",
                        JCPipingCalculatorsStatics.pressureDesignMOCArray,
                        viewModel.value.selectedMaterialPosition
                ) { position, moc ->
                    viewModel.value.setselectedMaterialPosition(position)
                    viewModel.value.setselectedMaterial(moc)
                    // setselectedMaterialType() takes no argument, so it must run after
                    // setselectedMaterial(moc). It runs after the material is stored, which keeps
                    // the type in step with the new choice. JCPipeThicknessView reads
                    // selectedMaterialType, so the thickness options follow this order.
                    viewModel.value.setselectedMaterialType()
                }
                JCLargeDropdownMenu(
                        "Pipe NPD",
                        JCPipingCalculatorsStatics.pressureDesignNPDList,
                        viewModel.value.selectedNPDPosition
                ) { position, npd ->
                    viewModel.value.setselectedNPDPosition(position)
                    viewModel.value.setselectedNPD(npd)
                }
                JCLargeDropdownMenu(
                        "Construction",
                        JCPipingCalculatorsStatics.pressureDesignConstructionTypes,
                        viewModel.value.selectedConstructionPosition) { position, construction ->
                    viewModel.value.setselectedConstructionPosition(position)
                    viewModel.value.setselectedConstruction(construction)
                }
                // The error flag and message come from the view model, so the field only shows an
                // error after the view model marks it invalid.
                JCDoubleInputTextField(modifier = Modifier,
                        title = "% Mill Tolerance",
                        value = viewModel.value.millToleranceInput,
                        unit = "%",
                        error = viewModel.value.invalidMillTolerance,
                        errorMsg = "Mill Tolerance Field Empty.") { value ->
                    viewModel.value.setmillToleranceInput(value)
                }
                // The unit bar reports unit, position and value through separate callbacks. All
                // three are stored so the selection survives recomposition.
                JCInputUnitsBarHorizontal(
                        title = "Design Temp.",
                        value = viewModel.value.designTemperatureInput,
                        units = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                        selectedUnitPosition = viewModel.value.designTemperatureUnitPosition,
                        error = viewModel.value.invalidDesignTemperature,
                        errorMsg = "Temperature Field Empty",
                        setUnit = { unit ->
                            viewModel.value.setdesignTemperatureUnit(unit)
                        },
                        setSelectedUnitPosition = { position ->
                            viewModel.value.setdesignTemperatureUnitPosition(position)
                        },
                        setValue = { value ->
                            viewModel.value.setdesignTemperatureInput(value)
                        }
                )

                // The thickness view gets material type and NPD from the view model, so it
                // reflects the dropdown picks above. Its index arguments for the standard and unit
                // callbacks are ignored; only the chosen value is stored.
                JCPipeThicknessView(
                        activity = calculator.activity,
                        title = "Nominal Pipe Thickness",
                        materialType = viewModel.value.selectedMaterialType,
                        selectedNPD = viewModel.value.selectedNPD,
                        setpipeThicknessType = { type ->
                            viewModel.value.setpipeThicknessType(type)
                        },
                        setStandardPipeThickness = {_,standard ->
                            viewModel.value.setstandardPipeThickness(standard)
                        },
                        setPipeThicknessUnit = {_, unit ->
                            viewModel.value.setpipeThicknessUnit(unit)
                        },
                        setPipeThicknessValueInput = { value ->
                            viewModel.value.setpipeThicknessInput(value)
                        },
                        error = viewModel.value.invalidPipeThickness
                )

                // Corrosion and mechanical allowances share the thickness unit list, so each keeps
                // its own unit and position independently of the pipe thickness unit.
                JCInputUnitsBarHorizontal(
                        title = "Corr. Allowance",
                        value = viewModel.value.corrosionAllowanceInput,
                        units = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                        selectedUnitPosition = viewModel.value.corrosionAllowanceUnitPosition,
                        error = viewModel.value.invalidCorrosionAllowance,
                        errorMsg = "Corrosion Allowance Field Empty",
                        setUnit = { unit ->
                            viewModel.value.setcorrosionAllowanceUnit(unit)
                        },
                        setSelectedUnitPosition = { position ->
                            viewModel.value.setcorrosionAllowanceUnitPosition(position)
                        },
                        setValue = { value ->
                            viewModel.value.setcorrosionAllowanceInput(value)
                        }
                )

                JCInputUnitsBarHorizontal(
                        title = "Mech. Allowance",
                        value = viewModel.value.mechanicalAllowanceInput,
                        units = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                        selectedUnitPosition = viewModel.value.mechanicalAllowanceUnitPosition,
                        error = viewModel.value.invalidMechanicalAllowance,
                        errorMsg = "Mechanical Allowance Field Empty",
                        setUnit = { unit ->
                            viewModel.value.setmechanicalAllowanceUnit(unit)
                        },
                        setSelectedUnitPosition = { position ->
                            viewModel.value.setmechanicalAllowanceUnitPosition(position)
                        },
                        setValue = { value ->
                            viewModel.value.setmechanicalAllowanceInput(value)
                        }
                )

                // Calculate shows the result dialog only when calculateResult() returns true. On
                // failure, a non-empty errorMessage from the view model is shown. Otherwise the
                // generic missing-inputs snackbar is shown, so the snackbar text never blanks out.
                JCNotesCalculateButtonBar(notesReference = viewModel.value.notesURL,
                        activity = calculator.activity,
                        calculate = {if (viewModel.value.calculateResult()) {
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        } else if (viewModel.value.errorMessage.isNotEmpty()) {
                            calculator.activity.dialogBoxFunctions
                                    .showErrorSnackBar(viewModel.value.errorMessage)
                        } else {
                            calculator.activity.dialogBoxFunctions
                                    .showErrorSnackBar("Check Missing Inputs..!")
                        }
                        }
                )

            }
        }
    }
}
