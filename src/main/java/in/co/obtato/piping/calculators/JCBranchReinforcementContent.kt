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
 * Compose form for the branch reinforcement calculator, with header pipe, branch pipe and shared
 * inputs. Every field reads from and writes straight to the view model, so values survive
 * recomposition; this class holds no state of its own.
 */
internal class JCBranchReinforcementContent(
    private val calculator: JCBranchReinforcementCalculator,
    private val viewModel: Lazy<JCBranchReinforcementCalculatorViewModel>
) {

    /**
     * Each field passes its view model value and invalid flag in and writes edits back through
     * callbacks. Reading viewModel.value in the composable body is what makes the fields pick up
     * state changes.
     */
    @Composable
    operator fun invoke() {
        Column {
            JCCommentShareBar(activity = calculator.activity)
            // Only the inner column scrolls, so the comment and share bar stays fixed above the
            // form.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                JCSectionHeader(headerName = "Pipe Header Details") {}
                // Picking a material stores its position, its label and a derived type together.
                // Only "Ferritic" maps to "Carbon Steel"; every other type, including one not
                // matched, becomes "Stainless Steel".
                JCLargeDropdownMenu(
                    label = "Material of Construction",
                    arrayList = pressureDesignMOCArray,
                    selectedItemPosition = viewModel.value.selectedHeaderMaterialPosition,
                    itemSelected = { selectedItemPosition, s ->
                        viewModel.value.selectedHeaderMaterialPosition = selectedItemPosition
                        viewModel.value.selectedHeaderMaterial = s
                        viewModel.value.headerMaterialType =
                            if (JCPipeKSIData.getMaterialType(selectedItemPosition) == "Ferritic") "Carbon Steel" else "Stainless Steel"
                    }
                )
                JCLargeDropdownMenu(
                    label = "Pipe NPD",
                    arrayList = pressureDesignNPDList,
                    selectedItemPosition = viewModel.value.selectedHeaderNPDPosition,
                    itemSelected = { selectedItemPosition, s ->
                        viewModel.value.selectedHeaderNPDPosition = selectedItemPosition
                        viewModel.value.selectedHeaderNPD = s
                    }
                )
                // The thickness view is keyed on the derived material type and the NPD label, not
                // on their positions, so the header material and NPD dropdowns must set those
                // fields before the view can offer matching standard thicknesses.
                JCPipeThicknessView(
                    activity = calculator.activity,
                    labelForStandardDropDown = "Nominal Pipe Thickness",
                    headerMaterialPosition = viewModel.value.headerMaterialType,
                    headerPipeNPDPosition = viewModel.value.selectedHeaderNPD,
                    invalidHeaderPipeThickness = viewModel.value.invalidHeaderPipeThickness,
                    pipeThicknessTypeSelected = { input -> viewModel.value.headerPipeThicknessType = input },
                    standardPipeThicknessSelected = { _, item -> viewModel.value.headerStandardPipeThickness = item },
                    pipeThicknessInchSelected = { _, item -> viewModel.value.headerPipeThicknessUnit = item },
                    pipeThicknessInputChanged = { input -> viewModel.value.headerPipeThicknessInput = input }
                )
                JCLargeDropdownMenu(label = "Construction",
                    arrayList = pressureDesignConstructionTypes,
                    selectedItemPosition = viewModel.value.selectedHeaderConstructionPosition,
                    itemSelected = { selectedItemPosition, s ->
                        viewModel.value.selectedHeaderConstructionPosition = selectedItemPosition
                        viewModel.value.selectedHeaderConstruction = s
                    })
                // Unit label and unit position are stored in separate callbacks; both must be kept
                // in step so the field restores the same unit the calculation uses.
                JCInputUnitsBarHorizontal(
                    label = "Corrosion Allowance",
                    headerLabel = "Corrosion Allowance",
                    helpId = "",
                    value = viewModel.value.corrosionHeaderAllowanceInput,
                    unitsArray = pressureDesignThicknessUnits,
                    initialSelectedUnitPosition = viewModel.value.corrosionHeaderAllowanceUnitPosition,
                    isInvalid = viewModel.value.invalidHeaderCorrosionAllowance,
                    errorMessage = "Corrosion Allowance Field Empty",
                    onUnitChange = { input -> viewModel.value.corrosionHeaderAllowanceUnit = input },
                    onUnitValueChange = { position -> viewModel.value.corrosionHeaderAllowanceUnitPosition = position },
                    onValueChange = { input -> viewModel.value.corrosionHeaderAllowanceInput = input }
                )
                JCDoubleInputTextField(
                    modifier = Modifier,
                    label = "% Mill Tolerance",
                    headerLabel = "",
                    value = viewModel.value.millHeaderToleranceInput,
                    unitName = "%",
                    isInvalid = viewModel.value.invalidMillHeaderTolerance,
                    errorMessage = "Mill Tolerance Field Empty.",
                    onTextInputChanged = { input -> viewModel.value.millHeaderToleranceInput = input }
                )
                JCSectionHeader(headerName = "Pipe Branch Details") {}
                // Same mapping as the header material, so both pipes are classified by one rule.
                JCLargeDropdownMenu(
                    label = "Material of Construction",
                    arrayList = pressureDesignMOCArray,
                    selectedItemPosition = viewModel.value.selectedBranchMaterialPosition,
                    itemSelected = { selectedItemPosition, s ->
                        viewModel.value.selectedBranchMaterialPosition = selectedItemPosition
                        viewModel.value.selectedBranchMaterial = s
                        viewModel.value.branchMaterialType =
                            if (JCPipeKSIData.getMaterialType(selectedItemPosition) == "Ferritic") "Carbon Steel" else "Stainless Steel"
                    }
                )
                JCLargeDropdownMenu(
                    label = "Pipe NPD",
                    arrayList = pressureDesignNPDList,
                    selectedItemPosition = viewModel.value.selectedBranchNPDPosition,
                    itemSelected = { selectedItemPosition, s ->
                        viewModel.value.selectedBranchNPDPosition = selectedItemPosition
                        viewModel.value.selectedBranchNPD = s
                    }
                )
                // Reuses the header thickness view with the branch fields; the parameter names say
                // header but the values here are all branch fields.
                JCPipeThicknessView(
                    activity = calculator.activity,
                    labelForStandardDropDown = "Nominal Pipe Thickness",
                    headerMaterialPosition = viewModel.value.branchMaterialType,
                    headerPipeNPDPosition = viewModel.value.selectedBranchNPD,
                    invalidHeaderPipeThickness = viewModel.value.invalidBranchPipeThickness,
                    pipeThicknessTypeSelected = { input -> viewModel.value.branchPipeThicknessType = input },
                    standardPipeThicknessSelected = { _, item -> viewModel.value.branchStandardPipeThickness = item },
                    pipeThicknessInchSelected = { _, item -> viewModel.value.branchPipeThicknessUnit = item },
                    pipeThicknessInputChanged = { input -> viewModel.value.branchPipeThicknessInput = input }
                )
                JCLargeDropdownMenu(label = "Construction",
                    arrayList = pressureDesignConstructionTypes,
                    selectedItemPosition = viewModel.value.selectedBranchConstructionPosition,
                    itemSelected = { selectedItemPosition, s ->
                        viewModel.value.selectedBranchConstructionPosition = selectedItemPosition
                        viewModel.value.selectedBranchConstruction = s
                    })
                JCInputUnitsBarHorizontal(
                    label = "Corrosion Allowance",
                    headerLabel = "Corrosion Allowance",
                    helpId = "",
                    value = viewModel.value.corrosionBranchAllowanceInput,
                    unitsArray = pressureDesignThicknessUnits,
                    initialSelectedUnitPosition = viewModel.value.corrosionBranchAllowanceUnitPosition,
                    isInvalid = viewModel.value.invalidBranchCorrosionAllowance,
                    errorMessage = "Corrosion Allowance Field Empty",
                    onUnitChange = { input -> viewModel.value.corrosionBranchAllowanceUnit = input },
                    onUnitValueChange = { position -> viewModel.value.corrosionBranchAllowanceUnitPosition = position },
                    onValueChange = { input -> viewModel.value.corrosionBranchAllowanceInput = input }
                )
                JCDoubleInputTextField(
                    modifier = Modifier,
                    label = "% Mill Tolerance",
                    headerLabel = "",
                    value = viewModel.value.millBranchToleranceInput,
                    unitName = "%",
                    isInvalid = viewModel.value.invalidMillBranchTolerance,
                    errorMessage = "Mill Tolerance Field Empty.",
                    onTextInputChanged = { input -> viewModel.value.millBranchToleranceInput = input }
                )
                JCSectionHeader(headerName = "Common Details") {}
                JCInputUnitsBarHorizontal(
                    label = "Design Temperature",
                    headerLabel = "Design Temperature",
                    helpId = "",
                    value = viewModel.value.designTemperatureInput,
                    unitsArray = pressureDesignTemperatureUnits,
                    initialSelectedUnitPosition = viewModel.value.designTemperatureUnitPosition,
                    isInvalid = viewModel.value.invalidDesignTemperature,
                    errorMessage = "Temperature Field Empty",
                    onUnitChange = { input -> viewModel.value.designTemperatureUnit = input },
                    onUnitValueChange = { position -> viewModel.value.designTemperatureUnitPosition = position },
                    onValueChange = { input -> viewModel.value.designTemperatureInput = input }
                )
                JCInputUnitsBarHorizontal(
                    label = "Design Press.",
                    headerLabel = "",
                    helpId = "",
                    value = viewModel.value.designPressureInput,
                    unitsArray = pressureDesignPressureUnits,
                    initialSelectedUnitPosition = viewModel.value.designPressureUnitPosition,
                    isInvalid = viewModel.value.invalidDesignPressure,
                    errorMessage = "Pressure Field Empty",
                    onUnitChange = { input -> viewModel.value.designPressureUnit = input },
                    onUnitValueChange = { position -> viewModel.value.designPressureUnitPosition = position },
                    onValueChange = { input -> viewModel.value.designPressureInput = input }
                )
                // The label states a 90° limit; this field only shows the invalid flag, and the
                // range check sits with calculateResult.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    label = "Branch Angle : (Max 90°)",
                    headerLabel = "Branch Angle : (Max 90°)",
                    value = viewModel.value.branchAngleInput,
                    unitName = "°",
                    isInvalid = viewModel.value.invalidBranchAngle,
                    errorMessage = "Enter Valid Branch Angle",
                    onTextInputChanged = { input -> viewModel.value.branchAngleInput = input }
                )
                JCInputUnitsBarHorizontal(
                    label = "Min. R-Pad Thk.",
                    headerLabel = "Min. R-Pad Thk.",
                    helpId = "",
                    value = viewModel.value.minRpadThicknessInput,
                    unitsArray = pressureDesignThicknessUnits,
                    initialSelectedUnitPosition = viewModel.value.minRpadThicknessUnitPosition,
                    isInvalid = viewModel.value.invalidMinRpadThickness,
                    errorMessage = "Min R-Pad Thk. Field Empty",
                    onUnitChange = { input -> viewModel.value.minRpadThicknessUnit = input },
                    onUnitValueChange = { position -> viewModel.value.minRpadThicknessUnitPosition = position },
                    onValueChange = { input -> viewModel.value.minRpadThicknessInput = input }
                )
                // Guides an iterative check: an available thickness of 0 tests the unreinforced
                // branch, then the user raises it until the available area just exceeds the
                // required area.
                JCRoundedRectangleText("*Start with 0 to check if No-Reinforcement is OK. Then increase gradually to make available area slightly more than required reinforcement area.")
                // Kept separate from the minimum R-pad thickness above; the note below asks for a
                // value larger than that minimum.
                JCInputUnitsBarHorizontal(
                    label = "Available R-Pad Thk.",
                    headerLabel = "Available R-Pad Thk.",
                    helpId = "",
                    value = viewModel.value.availableRpadThicknessInput,
                    unitsArray = pressureDesignThicknessUnits,
                    initialSelectedUnitPosition = viewModel.value.availableRpadThicknessUnitPosition,
                    isInvalid = viewModel.value.invalidAvailableRpadThickness,
                    errorMessage = "Available R-Pad Thk. Field Empty",
                    onUnitChange = { input -> viewModel.value.availableRpadThicknessUnit = input },
                    onUnitValueChange = { position ->
                        viewModel.value.availableRpadThicknessUnitPosition = position
                    },
                    onValueChange = { input -> viewModel.value.availableRpadThicknessInput = input }
                )
                JCRoundedRectangleText("*Enter Thickness of Plate/Pipe available to use as Reinforcement. Must be more than Minimum R-Pad Thickness entered above.")
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.value.notesURL,
                    activity = calculator.activity,
                    calculate = {
                        if (viewModel.value.calculateResult()) {
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        } else {
                            // A false result with an empty errorMessage falls back to a generic
                            // prompt, so the snackbar never shows blank text.
                            if (viewModel.value.errorMessage.isNotEmpty()) {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)
                            } else {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                            }
                        }
                    }
                )
            }
        }
    }
}
