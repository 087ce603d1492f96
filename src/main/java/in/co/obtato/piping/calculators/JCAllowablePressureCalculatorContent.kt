/*
 * Lays out the form for the allowable pressure calculator as a Compose column: a comment and share
 * bar stays fixed on top, and a scrolling list of dropdowns and unit-aware input fields sits below
 * it. Each widget reads its current value and error flag from the view model and sends user edits
 * back through that model's setters, so the view model holds all the form state. The material and
 * NPD picked in the first dropdowns are later passed to the pipe thickness view. The final button
 * asks the view model to compute, then shows either a result dialog or an error snackbar.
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
import `in`.co.obtato.piping.composables.JCPipeThicknessView

/**
 * The calculator only supplies the activity used by the share bar, the thickness view and the
 * dialogs. The view model is held as a Lazy, so it is resolved on the first `.value` read, which
 * happens during the first composition.
 */
class JCAllowablePressureCalculatorContent constructor(
        private val calculator: JCAllowablePressureCalculator,
        private val viewModel: Lazy<JCAllowablePressureCalculatorViewModel>) {

    /**
     * Declared as `invoke` so an instance can be called like a composable function. Every
     * `viewModel.value` read below happens at composition time.
     */
    @Composable
    operator fun invoke() {

        // The outer column does not scroll, so the share bar stays visible while the inner column
        // scrolls.
        Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
            JCCommentShareBar(calculator.activity)
            // `rememberScrollState` keeps the scroll offset across recompositions of this form.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                // Picking a material stores its position and value first, then calls the
                // no-argument `setselectedMaterialType`. The resulting `selectedMaterialType` is
                // what the thickness view below receives.
                JCLargeDropdownMenu(
                        title = "Material of Construction",
                        list = JCPipingCalculatorsStatics.pressureDesignMOCArray,
                        selectionIndex = viewModel.value.selectedMaterialPosition,
                        getSelection = { position, moc ->
                    viewModel.value.setselectedMaterialPosition(position)
                    viewModel.value.setselectedMaterial(moc)
                    viewModel.value.setselectedMaterialType()
                })
                // The NPD chosen here is passed on as `npdString` to the pipe thickness view.
                JCLargeDropdownMenu(
                        title = "Pipe NPD",
                        list = JCPipingCalculatorsStatics.pressureDesignNPDList,
                        selectionIndex = viewModel.value.selectedNPDPosition,
                        getSelection = { position, npd ->
                    viewModel.value.setselectedNPDPosition(position)
                    viewModel.value.setselectedNPD(npd)
                })
                // Position and value are stored separately. The position is what reselects the
                // entry when the form recomposes.
                JCLargeDropdownMenu(
                        title = "Construction",
                        list = JCPipingCalculatorsStatics.pressureDesignConstructionTypes,
                        selectionIndex = viewModel.value.selectedConstructionPosition, getSelection = { position, construction ->
                    viewModel.value.setselectedConstructionPosition(position)
                    viewModel.value.setselectedConstruction(construction)
                })
                // The error text is shown only while `invalidMillTolerance` is true.
                JCDoubleInputTextField(modifier = Modifier,
                        labelText = "% Mill Tolerance", placeHolderText = "",
                        value = viewModel.value.millToleranceInput,
                        prefix = "%",
                        invalidInput = viewModel.value.invalidMillTolerance,
                        errorText = "Mill Tolerance Field Empty.") { value ->
                    viewModel.value.setmillToleranceInput(value)
                }
                // Unit name and unit index arrive through two separate callbacks and are stored
                // separately. The `!!` on the unit throws a NullPointerException if the widget
                // ever reports a null selection.
                JCInputUnitsBarHorizontal(
                        labelText = "Design Temp.", placeHolderText = "", prefix = "",
                        input = viewModel.value.designTemperatureInput,
                        list = JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                        selectedIndex = viewModel.value.designTemperatureUnitPosition,
                        isError = viewModel.value.invalidDesignTemperature,
                        errorText = "Temperature Field Empty",
                        getSelection = { unit ->
                            viewModel.value.setdesignTemperatureUnit(unit!!)
                        },
                        getSelectionIndex = { position ->
                            viewModel.value.setdesignTemperatureUnitPosition(position)
                        },
                        getInput = { value ->
                            viewModel.value.setdesignTemperatureInput(value)
                        }
                )

                // The thickness view depends on the earlier material and NPD choices. The standard
                // and unit callbacks ignore their first argument and keep only the second. The
                // thickness type, standard thickness, unit and typed value are all handed to the
                // view model.
                JCPipeThicknessView(
                        activity = calculator.activity,
                        title = "Nominal Pipe Thickness",
                        materialType = viewModel.value.selectedMaterialType,
                        npdString = viewModel.value.selectedNPD,
                        getThicknessType = { type ->
                            viewModel.value.setpipeThicknessType(type)
                        },
                        getStandardThickness = {_,standard ->
                            viewModel.value.setstandardPipeThickness(standard)
                        },
                        getThicknessUnit = {_, unit ->
                            viewModel.value.setpipeThicknessUnit(unit)
                        },
                        getThicknessInput = { value ->
                            viewModel.value.setpipeThicknessInput(value)
                        },
                        enabled = true
                )

                // The corrosion allowance uses the thickness unit list, and its unit position is
                // tracked separately from the mechanical allowance below.
                JCInputUnitsBarHorizontal(
                        labelText = "Corr. Allowance", placeHolderText = "", prefix = "",
                        input = viewModel.value.corrosionAllowanceInput,
                        list = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                        selectedIndex = viewModel.value.corrosionAllowanceUnitPosition,
                        isError = viewModel.value.invalidCorrosionAllowance,
                        errorText = "Corrosion Allowance Field Empty",
                        getSelection = { unit ->
                            viewModel.value.setcorrosionAllowanceUnit(unit!!)
                        },
                        getSelectionIndex = { position ->
                            viewModel.value.setcorrosionAllowanceUnitPosition(position)
                        },
                        getInput = { value ->
                            viewModel.value.setcorrosionAllowanceInput(value)
                        }
                )

                // This field uses the same unit list as the corrosion allowance but keeps its own
                // input, unit and position, so the two can use different units.
                JCInputUnitsBarHorizontal(
                        labelText = "Mech. Allowance", placeHolderText = "", prefix = "",
                        input = viewModel.value.mechanicalAllowanceInput,
                        list = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                        selectedIndex = viewModel.value.mechanicalAllowanceUnitPosition,
                        isError = viewModel.value.invalidMechanicalAllowance,
                        errorText = "Mechanical Allowance Field Empty",
                        getSelection = { unit ->
                            viewModel.value.setmechanicalAllowanceUnit(unit!!)
                        },
                        getSelectionIndex = { position ->
                            viewModel.value.setmechanicalAllowanceUnitPosition(position)
                        },
                        getInput = { value ->
                            viewModel.value.setmechanicalAllowanceInput(value)
                        }
                )

                // The calculate action chooses among three outcomes. When `calculateResult()`
                // returns true, the result dialog opens. When it returns false with a non-empty
                // `errorMessage`, that message is shown. When it returns false with an empty
                // message, a generic missing-inputs warning appears.
                JCNotesCalculateButtonBar(notesURL = viewModel.value.notesURL,
                        activity = calculator.activity,
                        calculate = {if (viewModel.value.calculateResult()) {
                            // Reached only when `calculateResult()` returned true. The dialog
                            // takes no arguments here.
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        } else if (viewModel.value.errorMessage.isNotEmpty()) {
                            // The view model's own message is preferred over the generic text
                            // whenever it has one.
                            calculator.activity.dialogBoxFunctions
                                    .showErrorSnackBar(viewModel.value.errorMessage)
                        } else {
                            // Fallback when calculation fails without any message, for example
                            // when fields were left blank and only the invalid flags were set.
                            calculator.activity.dialogBoxFunctions
                                    .showErrorSnackBar("Check Missing Inputs..!")
                        }
                        }
                )

            }
        }
    }
}
