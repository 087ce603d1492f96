/*
 * Builds the Compose input screen for a branch reinforcement calculation, in three sections:
 * header pipe, branch pipe and common design data. Every widget reads what it shows from the
 * lazily created view model and sends user edits back through that view model's setters, so the
 * view model holds all of the form's state. Picking a material also sets a material type string,
 * which the matching thickness view receives along with the chosen NPD string. The calculate
 * button runs the view model's calculation. It then opens an HTML result dialog or shows a
 * snackbar, depending on the boolean returned and the view model's error message.
 */
package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCRoundedRectangleText
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignConstructionTypes
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignMOCArray
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignNPDList
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignPressureUnits
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignTemperatureUnits
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignThicknessUnits
import `in`.co.obtato.piping.composables.JCPipeThicknessView

/**
 * The calculator is used only for its activity, which the share bar, thickness views, notes bar
 * and dialogs all need. The view model is wrapped in Kotlin's Lazy, so it is created on the first
 * read of viewModel.value and that same instance is returned on every later read.
 */
internal class JCBranchReinforcementContent(
    private val calculator: JCBranchReinforcementCalculator,
    private val viewModel: Lazy<JCBranchReinforcementCalculatorViewModel>
) {

    /**
     * Declaring invoke as an operator lets a holder call an instance like a function, for example
     * content(), from inside another composable.
     */
    @Composable
    operator fun invoke() {
        // The outer Column keeps the comment/share bar fixed at the top, and only the inner column
        // below it scrolls.
        Column {
            JCCommentShareBar(activity = calculator.activity)
            // rememberScrollState keeps the scroll position across recompositions, so editing a
            // field does not jump the form back to the top.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                JCSectionHeader(title = "Pipe Header Details") {}
                // The selection callback stores the position and the label, then derives the
                // header material type from the position, not the label. If
                // JCPipeKSIData.getMaterialType returns exactly "Ferritic", the type becomes
                // "Carbon Steel". Any other result becomes "Stainless Steel". For this to hold,
                // the order of pressureDesignMOCArray must match the indexing JCPipeKSIData uses.
                JCLargeDropdownMenu(
                    title = "Material of Construction",
                    list = pressureDesignMOCArray,
                    selectionIndex = viewModel.value.selectedHeaderMaterialPosition,
                    getSelection = { selectedItemPosition, s ->
                        viewModel.value.setselectedHeaderMaterialPosition(selectedItemPosition)
                        viewModel.value.setselectedHeaderMaterial(s)
                        viewModel.value.setheaderMaterialType(
                            if (JCPipeKSIData.getMaterialType(selectedItemPosition) == "Ferritic") "Carbon Steel" else "Stainless Steel")
                    }
                )
                // The NPD label stored here is the npdString passed to the header thickness view
                // below. The position is kept so the dropdown shows the same item on
                // recomposition.
                JCLargeDropdownMenu(
                    title = "Pipe NPD",
                    list = pressureDesignNPDList,
                    selectionIndex = viewModel.value.selectedHeaderNPDPosition,
                    getSelection = { selectedItemPosition, s ->
                        viewModel.value.setselectedHeaderNPDPosition(selectedItemPosition)
                        viewModel.value.setselectedHeaderNPD(s)
                    }
                )
                // The thickness view gets the header material type and NPD string from the view
                // model, so it is redrawn with new values whenever either dropdown above changes.
                // The standard thickness and unit callbacks ignore their first argument and store
                // only the item.
                JCPipeThicknessView(
                    activity = calculator.activity,
                    title = "Nominal Pipe Thickness",
                    materialType = viewModel.value.headerMaterialType,
                    npdString = viewModel.value.selectedHeaderNPD,
                    enabled = true,
                    getThicknessType = { input -> viewModel.value.setheaderPipeThicknessType(input) },
                    getStandardThickness = { _, item -> viewModel.value.setheaderStandardPipeThickness(item) },
                    getThicknessUnit = { _, item -> viewModel.value.setheaderPipeThicknessUnit(item) },
                    getThicknessInput = { input -> viewModel.value.setheaderPipeThicknessInput(input) }
                )
                // The construction label and its position are stored as a pair, the same way as
                // the other dropdowns on this screen.
                JCLargeDropdownMenu(title = "Construction",
                    list = pressureDesignConstructionTypes,
                    selectionIndex = viewModel.value.selectedHeaderConstructionPosition,
                    getSelection = { selectedItemPosition, s ->
                        viewModel.value.setselectedHeaderConstructionPosition(selectedItemPosition)
                        viewModel.value.setselectedHeaderConstruction(s)
                    })
                // The unit label and the unit position reach the view model through two separate
                // callbacks, so both must be stored for the dropdown and the calculation to agree.
                // The error text appears only while the view model's
                // invalidHeaderCorrosionAllowance flag is true.
                JCInputUnitsBarHorizontal(
                    labelText = "Corrosion Allowance",
                    placeHolderText = "Corrosion Allowance",
                    prefix = "",
                    input = viewModel.value.corrosionHeaderAllowanceInput,
                    list = pressureDesignThicknessUnits,
                    selectedIndex = viewModel.value.corrosionHeaderAllowanceUnitPosition,
                    isError = viewModel.value.invalidHeaderCorrosionAllowance,
                    errorText = "Corrosion Allowance Field Empty",
                    getSelection = { input -> viewModel.value.setcorrosionHeaderAllowanceUnit(input!!) },
                    getSelectionIndex = { position -> viewModel.value.setcorrosionHeaderAllowanceUnitPosition(position) },
                    getInput = { input -> viewModel.value.setcorrosionHeaderAllowanceInput(input) }
                )
                // The tolerance is entered as a percentage. The "%" prefix is for display only,
                // and the raw text goes to the view model unchanged.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "% Mill Tolerance",
                    placeHolderText = "",
                    value = viewModel.value.millHeaderToleranceInput,
                    prefix = "%",
                    invalidInput = viewModel.value.invalidMillHeaderTolerance,
                    errorText = "Mill Tolerance Field Empty.",
                    getInput = { input -> viewModel.value.setmillHeaderToleranceInput(input) }
                )
                // The branch section mirrors the header section field for field but uses branch*
                // view model members. A change to one section's widgets usually needs the same
                // change in the other.
                JCSectionHeader(title = "Pipe Branch Details") {}
                // The mapping from position to material type is the same as in the header:
                // "Ferritic" becomes "Carbon Steel" and anything else becomes "Stainless Steel".
                // Here the result is stored as branchMaterialType.
                JCLargeDropdownMenu(
                    title = "Material of Construction",
                    list = pressureDesignMOCArray,
                    selectionIndex = viewModel.value.selectedBranchMaterialPosition,
                    getSelection = { selectedItemPosition, s ->
                        viewModel.value.setselectedBranchMaterialPosition(selectedItemPosition)
                        viewModel.value.setselectedBranchMaterial(s)
                        viewModel.value.setbranchMaterialType(
                            if (JCPipeKSIData.getMaterialType(selectedItemPosition) == "Ferritic") "Carbon Steel" else "Stainless Steel")
                    }
                )
                JCLargeDropdownMenu(
                    title = "Pipe NPD",
                    list = pressureDesignNPDList,
                    selectionIndex = viewModel.value.selectedBranchNPDPosition,
                    getSelection = { selectedItemPosition, s ->
                        viewModel.value.setselectedBranchNPDPosition(selectedItemPosition)
                        viewModel.value.setselectedBranchNPD(s)
                    }
                )
                // This view is driven by branchMaterialType and selectedBranchNPD, so it follows
                // the branch dropdowns just as the header view follows the header ones.
                JCPipeThicknessView(
                    activity = calculator.activity,
                    title = "Nominal Pipe Thickness",
                    materialType = viewModel.value.branchMaterialType,
                    npdString = viewModel.value.selectedBranchNPD,
                    enabled = true,
                    getThicknessType = { input -> viewModel.value.setbranchPipeThicknessType(input) },
                    getStandardThickness = { _, item -> viewModel.value.setbranchStandardPipeThickness(item) },
                    getThicknessUnit = { _, item -> viewModel.value.setbranchPipeThicknessUnit(item) },
                    getThicknessInput = { input -> viewModel.value.setbranchPipeThicknessInput(input) }
                )
                JCLargeDropdownMenu(title = "Construction",
                    list = pressureDesignConstructionTypes,
                    selectionIndex = viewModel.value.selectedBranchConstructionPosition,
                    getSelection = { selectedItemPosition, s ->
                        viewModel.value.setselectedBranchConstructionPosition(selectedItemPosition)
                        viewModel.value.setselectedBranchConstruction(s)
                    })
                JCInputUnitsBarHorizontal(
                    labelText = "Corrosion Allowance",
                    placeHolderText = "Corrosion Allowance",
                    prefix = "",
                    input = viewModel.value.corrosionBranchAllowanceInput,
                    list = pressureDesignThicknessUnits,
                    selectedIndex = viewModel.value.corrosionBranchAllowanceUnitPosition,
                    isError = viewModel.value.invalidBranchCorrosionAllowance,
                    errorText = "Corrosion Allowance Field Empty",
                    getSelection = { input -> viewModel.value.setcorrosionBranchAllowanceUnit(input!!) },
                    getSelectionIndex = { position -> viewModel.value.setcorrosionBranchAllowanceUnitPosition(position) },
                    getInput = { input -> viewModel.value.setcorrosionBranchAllowanceInput(input) }
                )
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "% Mill Tolerance",
                    placeHolderText = "",
                    value = viewModel.value.millBranchToleranceInput,
                    prefix = "%",
                    invalidInput = viewModel.value.invalidMillBranchTolerance,
                    errorText = "Mill Tolerance Field Empty.",
                    getInput = { input -> viewModel.value.setmillBranchToleranceInput(input) }
                )
                // The fields below apply to the whole junction rather than to one pipe.
                JCSectionHeader(title = "Common Details") {}
                // The temperature unit list is separate from the thickness units. The view model
                // receives both the unit label and its position.
                JCInputUnitsBarHorizontal(
                    labelText = "Design Temperature",
                    placeHolderText = "Design Temperature",
                    prefix = "",
                    input = viewModel.value.designTemperatureInput,
                    list = pressureDesignTemperatureUnits,
                    selectedIndex = viewModel.value.designTemperatureUnitPosition,
                    isError = viewModel.value.invalidDesignTemperature,
                    errorText = "Temperature Field Empty",
                    getSelection = { input -> viewModel.value.setdesignTemperatureUnit(input!!) },
                    getSelectionIndex = { position -> viewModel.value.setdesignTemperatureUnitPosition(position) },
                    getInput = { input -> viewModel.value.setdesignTemperatureInput(input) }
                )
                // The pressure value and unit follow the same pattern: raw input text, unit label
                // and unit position each go through their own setter.
                JCInputUnitsBarHorizontal(
                    labelText = "Design Press.",
                    placeHolderText = "",
                    prefix = "",
                    input = viewModel.value.designPressureInput,
                    list = pressureDesignPressureUnits,
                    selectedIndex = viewModel.value.designPressureUnitPosition,
                    isError = viewModel.value.invalidDesignPressure,
                    errorText = "Pressure Field Empty",
                    getSelection = { input -> viewModel.value.setdesignPressureUnit(input!!) },
                    getSelectionIndex = { position -> viewModel.value.setdesignPressureUnitPosition(position) },
                    getInput = { input -> viewModel.value.setdesignPressureInput(input) }
                )
                // The field only forwards the raw text. The 90° limit shown in the label appears
                // to the user only through the view model's invalidBranchAngle flag and the "Enter
                // Valid Branch Angle" error text.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Branch Angle : (Max 90°)",
                    placeHolderText = "Branch Angle : (Max 90°)",
                    value = viewModel.value.branchAngleInput,
                    prefix = "°",
                    invalidInput = viewModel.value.invalidBranchAngle,
                    errorText = "Enter Valid Branch Angle",
                    getInput = { input -> viewModel.value.setbranchAngleInput(input) }
                )
                // The minimum reinforcement pad thickness uses the same thickness unit list as the
                // corrosion allowance fields.
                JCInputUnitsBarHorizontal(
                    labelText = "Min. R-Pad Thk.",
                    placeHolderText = "Min. R-Pad Thk.",
                    prefix = "",
                    input = viewModel.value.minRpadThicknessInput,
                    list = pressureDesignThicknessUnits,
                    selectedIndex = viewModel.value.minRpadThicknessUnitPosition,
                    isError = viewModel.value.invalidMinRpadThickness,
                    errorText = "Min R-Pad Thk. Field Empty",
                    getSelection = { input -> viewModel.value.setminRpadThicknessUnit(input!!) },
                    getSelectionIndex = { position -> viewModel.value.setminRpadThicknessUnitPosition(position) },
                    getInput = { input -> viewModel.value.setminRpadThicknessInput(input) }
                )
                // This note suggests working in steps: enter 0 first to see whether the branch
                // needs no pad, then raise the pad thickness until the available area just exceeds
                // the required area.
                JCRoundedRectangleText("*Start with 0 to check if No-Reinforcement is OK. Then increase gradually to make available area slightly more than required reinforcement area.")
                // The available pad thickness is the value the user adjusts from run to run, as
                // the note above describes. Its unit position is stored through a multi-line
                // callback that does the same thing as the single-line ones elsewhere.
                JCInputUnitsBarHorizontal(
                    labelText = "Available R-Pad Thk.",
                    placeHolderText = "Available R-Pad Thk.",
                    prefix = "",
                    input = viewModel.value.availableRpadThicknessInput,
                    list = pressureDesignThicknessUnits,
                    selectedIndex = viewModel.value.availableRpadThicknessUnitPosition,
                    isError = viewModel.value.invalidAvailableRpadThickness,
                    errorText = "Available R-Pad Thk. Field Empty",
                    getSelection = { input -> viewModel.value.setavailableRpadThicknessUnit(input!!) },
                    getSelectionIndex = { position ->
                        viewModel.value.setavailableRpadThicknessUnitPosition(position)
                    },
                    getInput = { input -> viewModel.value.setavailableRpadThicknessInput(input) }
                )
                // This note asks for the available thickness to exceed the minimum entered above.
                // On this screen that rule is only shown as text; the widgets do not check it.
                JCRoundedRectangleText("*Enter Thickness of Plate/Pipe available to use as Reinforcement. Must be more than Minimum R-Pad Thickness entered above.")
                // The notes button uses the view model's notesURL. The calculate lambda is where
                // validation results reach the user.
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.value.notesURL,
                    activity = calculator.activity,
                    calculate = {
                        if (viewModel.value.calculateResult()) {
                            // The result dialog opens only when calculateResult returns true. No
                            // result values are passed to the dialog from here.
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        } else {
                            // A specific error message set by the view model takes priority. An
                            // empty message falls back to the generic missing-inputs warning.
                            if (viewModel.value.errorMessage.isNotEmpty()) {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)
                            } else {
                                // This generic text covers a failed calculation that left
                                // errorMessage empty.
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                            }
                        }
                    }
                )
            }
        }
    }
}
