package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.piping.composables.JCPipeThicknessView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class renders the buttweld tee weight form as a composable function object. The view model
 * is held lazily and read through value on every access, and teeDBResult is the shared state that
 * the background tee lookups write into.
 */
internal class TeeWeightCalculatorContent(
    private val calculator: JCBWTeeWeightCalculator,
    private val viewModel: Lazy<JCBWTeeWeightCalculatorViewModel>,
    private val teeDBResult: MutableState<Triple<Boolean, Double, Double>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            JCCommentShareBar(calculator.activity)

            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both thickness views read the material name from selectedMaterial, so that name
                // must stay in step with selectedMaterialIndex.
                val materialList = arrayOf("Carbon Steel", "Stainless Steel")
                JCLargeDropdownMenu(
                    labelValue = "Material Type",
                    placeholder = materialList,
                    selectedIndex = viewModel.value.selectedMaterialIndex,

                    onValueChangedEvent = remember(viewModel) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.selectedMaterialIndex = selectedIndex
                            // The index drives which item the dropdown shows, while the text is
                            // what the thickness views and the calculation read, so both are set
                            // together.
                            viewModel.value.selectedMaterial = selectedText
                        }
                    }
                )

                val teeTypeList = arrayOf("Welded", "Seamless")
                JCLargeDropdownMenu(
                    labelValue = "Tee Type",
                    placeholder = teeTypeList,
                    selectedIndex = viewModel.value.selectedTeeTypeIndex,

                    onValueChangedEvent = remember(viewModel) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.selectedTeeTypeIndex = selectedIndex
                            viewModel.value.selectedTeeType = selectedText
                        }
                    }
                )

                // The header and branch dropdowns share the same size list, which keeps their
                // indices directly comparable.
                val npdList = JCPipingCalculatorsStatics.wcBWNPDList
                JCLargeDropdownMenu(
                    labelValue = "Header Size",
                    placeholder = npdList,
                    selectedIndex = viewModel.value.selectedHeaderNPDIndex,

                    onValueChangedEvent = remember(viewModel, calculator) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.selectedHeaderNPDIndex = selectedIndex
                            viewModel.value.selectedHeaderNPD = selectedText

                            // This comparison depends on wcBWNPDList being ordered by ascending
                            // size, because the list index stands in for the pipe size.
                            if (viewModel.value.selectedHeaderNPDIndex > viewModel.value.selectedBranchNPDIndex) {
                                // The header-to-run calculation is launched only when the header
                                // list index is strictly greater than the branch index, so a tee
                                // whose branch is larger than or equal to the header never queries
                                // the database. The work runs on a fresh IO-dispatcher scope that
                                // is not tied to this composable, so it keeps running after the
                                // screen leaves composition.
                                CoroutineScope(Dispatchers.IO).launch(block = calculateHeaderTee(calculator, viewModel, teeDBResult))
                            } else {
                                // With equal or inverted header and branch sizes, both lengths are
                                // reset to zero so a stale run or branch length from an earlier
                                // valid pair cannot feed into the next calculation.
                                viewModel.value.runLengthDouble = 0.0
                                viewModel.value.branchLengthDouble = 0.0
                            }
                        }
                    }
                )

                JCLargeDropdownMenu(
                    labelValue = "Branch Size",
                    placeholder = JCPipingCalculatorsStatics.wcBWNPDList,
                    selectedIndex = viewModel.value.selectedBranchNPDIndex,

                    onValueChangedEvent = remember(viewModel, calculator) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.selectedBranchNPDIndex = selectedIndex
                            viewModel.value.selectedBranchNPD = selectedText

                            // The same strict header-over-branch index check as the header
                            // dropdown is applied here, so the pair is re-evaluated whichever of
                            // the two sizes changes last. For example, header index 5 with branch
                            // index 3 launches the lookup, while 3 with 3 clears the lengths.
                            if (viewModel.value.selectedHeaderNPDIndex > viewModel.value.selectedBranchNPDIndex) {
                                // The branch path calls calculateBranchTee rather than
                                // calculateHeaderTee, but both write into the shared teeDBResult
                                // state.
                                CoroutineScope(Dispatchers.IO).launch(block = calculateBranchTee(calculator, viewModel, teeDBResult))
                            } else {
                                viewModel.value.runLengthDouble = 0.0
                                viewModel.value.branchLengthDouble = 0.0
                            }
                        }
                    }
                )

                /** MARK:-Header pipe input */
                JCPipeThicknessView(
                    activity = calculator.activity,
                    labelValue = "Header Wall Thickness",
                    selectedMaterial = viewModel.value.selectedMaterial,
                    selectedNPD = viewModel.value.selectedHeaderNPD,
                    invalidPipeThickness = viewModel.value.invalidHeaderPipeThickness,

                    onHeaderThicknessTypeChangedEvent = remember(viewModel) {
                        { selectedText: String ->
                            viewModel.value.headerPipeThicknessType = selectedText
                        }
                    },

                    onStandardPipeThicknessToUseChangedEvent = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.headerStandardPipeThickness = selectedText
                        }
                    },

                    onPipeThicknessUnitChangedEvent = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.headerPipeThicknessUnit = selectedText
                        }
                    },
                    onPipeThicknessValueChangedEvent = remember(viewModel) {
                        { value: String ->
                            viewModel.value.headerPipeThicknessInput = value
                        }
                    }
                )

                /** MARK:-Branch pipe input */
                JCPipeThicknessView(
                    activity = calculator.activity,
                    labelValue = "Branch Wall Thickness",
                    selectedMaterial = viewModel.value.selectedMaterial,
                    selectedNPD = viewModel.value.selectedBranchNPD,
                    invalidPipeThickness = viewModel.value.invalidBranchPipeThickness,

                    onHeaderThicknessTypeChangedEvent = remember(viewModel) {
                        { selectedText: String ->
                            viewModel.value.branchPipeThicknessType = selectedText
                        }
                    },
                    onStandardPipeThicknessToUseChangedEvent = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.branchStandardPipeThickness = selectedText
                        }
                    },
                    onPipeThicknessUnitChangedEvent = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.branchPipeThicknessUnit = selectedText
                        }
                    },
                    onPipeThicknessValueChangedEvent = remember(viewModel) {
                        { value: String ->
                            viewModel.value.branchPipeThicknessInput = value
                        }
                    }
                )

                JCNotesCalculateButtonBar(
                    notesURL = viewModel.value.notesURL,

                    activity = calculator.activity,
                    onButtonClicked = remember(viewModel, calculator) {
                        {
                            // calculateResult reports success as a boolean, and only a true result
                            // opens the result dialog.
                            if (viewModel.value.calculateResult()) {
                                viewModel.value.showResultDialog = true
                            } else {
                                // A specific error message from the view model takes priority, and
                                // the generic prompt is shown only when that message is empty.
                                if (viewModel.value.errorMessage.isNotEmpty()) {
                                    calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)
                                } else {
                                    calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                }
                            }
                        }
                    }
                )


                /**Mark:- result dialog */
                if (viewModel.value.showResultDialog) {
                    // The dialog stays shown while showResultDialog is true, and dismissing it
                    // clears the flag so it is not shown again on recomposition.
                    JCResultDialog(
                        activity = calculator.activity,
                        dialogTitle = viewModel.value.dialogTitle,
                        subTitle1 = viewModel.value.subTitle1,
                        subTitle2 = viewModel.value.subTitle2,
                        resultLine1 = viewModel.value.resultLine1,
                        resultLine2 = viewModel.value.resultLine2,
                        resultLine3 = viewModel.value.resultLine3,

                        onDismissRequest = remember(viewModel) {
                            { viewModel.value.showResultDialog = false }
                        }
                    )
                }
            }
        }
    }
}
