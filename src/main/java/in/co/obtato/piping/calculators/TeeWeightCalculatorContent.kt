/*
 * Builds the Compose screen for a butt-weld tee weight calculator, with every input and result
 * flag held in a lazily obtained view model. Each dropdown and thickness view writes its selection
 * straight back to the view model through remembered callbacks. The screen reads the view model's
 * fields again on recomposition to show the current state. Choosing a header or branch size starts
 * a background lookup with the shared teeDBResult state, but only when the header index is greater
 * than the branch index. The calculate button then validates inputs through the view model and
 * either raises the result dialog or shows an error snackbar.
 */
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

internal class TeeWeightCalculatorContent(
    private val calculator: JCBWTeeWeightCalculator,
    private val viewModel: Lazy<JCBWTeeWeightCalculatorViewModel>,
    private val teeDBResult: MutableState<Triple<Boolean, Double, Double>>
) : @Composable () -> Unit {
    /**
     * Callers must invoke this from a composition, like any composable.
     */
    @Composable
    override fun invoke() {
        // The outer column is not scrollable, so the comment/share bar stays fixed while only the
        // inner column below it scrolls.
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
                // Both the index and the text of a choice are stored, so the dropdown can restore
                // its selection while other code reads the material name, as the thickness views
                // do through `selectedMaterial`.
                val materialList = arrayOf("Carbon Steel", "Stainless Steel")
                // The callback is wrapped in `remember(viewModel)`, so the same lambda instance is
                // kept across recompositions and is rebuilt only if the view model reference
                // changes.
                JCLargeDropdownMenu(
                    title = "Material Type",
                    list = materialList,
                    selectionIndex = viewModel.value.selectedMaterialIndex,

                    getSelection = remember(viewModel) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.setselectedMaterialIndex(selectedIndex)
                            // The index setter runs before the text setter, so both fields
                            // describe the same choice once the callback returns.
                            viewModel.value.setselectedMaterial(selectedText)
                        }
                    }
                )

                val teeTypeList = arrayOf("Welded", "Seamless")
                JCLargeDropdownMenu(
                    title = "Tee Type",
                    list = teeTypeList,
                    selectionIndex = viewModel.value.selectedTeeTypeIndex,

                    getSelection = remember(viewModel) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.setselectedTeeTypeIndex(selectedIndex)
                            viewModel.value.setselectedTeeType(selectedText)
                        }
                    }
                )

                // The header and branch dropdowns share this one list, so their indices are
                // positions in the same sequence and can be compared directly.
                val npdList = JCPipingCalculatorsStatics.wcBWNPDList
                JCLargeDropdownMenu(
                    title = "Header Size",
                    list = npdList,
                    selectionIndex = viewModel.value.selectedHeaderNPDIndex,

                    getSelection = remember(viewModel, calculator) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.setselectedHeaderNPDIndex(selectedIndex)
                            // The new header index is stored before the comparison below, so the
                            // check uses the value just picked rather than the previous one.
                            viewModel.value.setselectedHeaderNPD(selectedText)

                            // For example, header index 5 with branch index 3 starts the lookup,
                            // while equal indices such as 4 and 4 skip it and reset both lengths.
                            if (viewModel.value.selectedHeaderNPDIndex > viewModel.value.selectedBranchNPDIndex) {
                                // The lookup runs on the IO dispatcher, off the main thread, and
                                // receives `teeDBResult` so its outcome can be written into the
                                // shared Compose state.
                                CoroutineScope(Dispatchers.IO).launch(block = calculateHeaderTee(calculator, viewModel, teeDBResult))
                            } else {
                                // When the header index is not greater than the branch index, no
                                // lookup runs, and the run and branch lengths are both set to
                                // zero.
                                viewModel.value.setrunLengthDouble(0.0)
                                viewModel.value.setbranchLengthDouble(0.0)
                            }
                        }
                    }
                )

                JCLargeDropdownMenu(
                    title = "Branch Size",
                    list = JCPipingCalculatorsStatics.wcBWNPDList,
                    selectionIndex = viewModel.value.selectedBranchNPDIndex,

                    getSelection = remember(viewModel, calculator) {
                        { selectedIndex: Int, selectedText: String ->
                            viewModel.value.setselectedBranchNPDIndex(selectedIndex)
                            // This mirrors the header callback, except that it stores the branch
                            // selection and launches the branch-side lookup.
                            viewModel.value.setselectedBranchNPD(selectedText)

                            // The index comparison is the same as for the header, so the lookup
                            // runs only when the header index exceeds the branch index, whichever
                            // dropdown changed last.
                            if (viewModel.value.selectedHeaderNPDIndex > viewModel.value.selectedBranchNPDIndex) {
                                CoroutineScope(Dispatchers.IO).launch(block = calculateBranchTee(calculator, viewModel, teeDBResult))
                            } else {
                                viewModel.value.setrunLengthDouble(0.0)
                                viewModel.value.setbranchLengthDouble(0.0)
                            }
                        }
                    }
                )

                /** MARK:-Header pipe input */
                JCPipeThicknessView(
                    activity = calculator.activity,
                    title = "Header Wall Thickness",
                    materialType = viewModel.value.selectedMaterial,
                    npdString = viewModel.value.selectedHeaderNPD,
                    enabled = true,

                    getThicknessType = remember(viewModel) {
                        { selectedText: String ->
                            viewModel.value.setheaderPipeThicknessType(selectedText)
                        }
                    },

                    getStandardThickness = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.setheaderStandardPipeThickness(selectedText)
                        }
                    },

                    getThicknessUnit = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.setheaderPipeThicknessUnit(selectedText)
                        }
                    },
                    getThicknessInput = remember(viewModel) {
                        { value: String ->
                            viewModel.value.setheaderPipeThicknessInput(value)
                        }
                    }
                )

                /** MARK:-Branch pipe input */
                JCPipeThicknessView(
                    activity = calculator.activity,
                    title = "Branch Wall Thickness",
                    materialType = viewModel.value.selectedMaterial,
                    npdString = viewModel.value.selectedBranchNPD,
                    enabled = true,

                    getThicknessType = remember(viewModel) {
                        { selectedText: String ->
                            viewModel.value.setbranchPipeThicknessType(selectedText)
                        }
                    },
                    getStandardThickness = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.setbranchStandardPipeThickness(selectedText)
                        }
                    },
                    getThicknessUnit = remember(viewModel) {
                        { _: Int, selectedText: String ->
                            viewModel.value.setbranchPipeThicknessUnit(selectedText)
                        }
                    },
                    getThicknessInput = remember(viewModel) {
                        { value: String ->
                            viewModel.value.setbranchPipeThicknessInput(value)
                        }
                    }
                )

                // Beyond this point, the thickness views above have already pushed their type,
                // standard, unit and typed value into the view model, so calculation reads
                // everything from there.
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.value.notesURL,

                    activity = calculator.activity,
                    calculate = remember(viewModel, calculator) {
                        {
                            // `calculateResult()` returns true on success, and presumably fills in
                            // the dialog title, subtitles and result lines read further down.
                            if (viewModel.value.calculateResult()) {
                                // Setting the flag makes the dialog block below render on the next
                                // recomposition.
                                viewModel.value.setshowResultDialog(true)
                            } else {
                                // A specific error message from the view model takes priority, and
                                // the generic missing-inputs text is used only when that message
                                // is empty.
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
                    // The dialog stays in the composition only while `showResultDialog` is true;
                    // dismissing it clears the flag, which removes the dialog on the next
                    // recomposition.
                    JCResultDialog(
                        activity = calculator.activity,
                        dialogTitle = viewModel.value.dialogTitle,
                        subTitle1 = viewModel.value.subTitle1,
                        subTitle2 = viewModel.value.subTitle2,
                        resultLine1 = viewModel.value.resultLine1,
                        resultLine2 = viewModel.value.resultLine2,
                        resultLine3 = viewModel.value.resultLine3,

                        onDismissDialog = remember(viewModel) {
                            { viewModel.value.setshowResultDialog(false) }
                        }
                    )
                }
            }
        }
    }
}
