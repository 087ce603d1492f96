/*
 * Renders the bolt length calculator screen from state held in a lazily obtained view model, and
 * starts a flange lookup when the calculate button is pressed. Each dropdown and text field reads
 * its index or value from the view model and writes changes back through the matching setter, so
 * the next recomposition shows the new state. Which thickness fields appear depends on the
 * selected joint option index. Pressing calculate launches lookupFlangeDB on the supplied
 * coroutine scope, passing the same calculator, view model and flangeDBResult state. The result
 * dialog stays composed while the view model's showResultDialog flag is true.
 */
package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun JCBoltLengthCalculatorContent(
    calculator: JCBoltLengthCalculator,
    viewModel: Lazy<JCBoltLengthCalculatorViewModel>,
    coroutineScope: CoroutineScope,
    flangeDBResult: MutableState<Pair<Boolean, String>>,
) {
    // Reading viewModel.value creates the view model on first access and returns the cached
    // instance after that. The with block lets the view model's state and setters be used without
    // qualification throughout the layout.
    with(viewModel.value) {

        // The outer column keeps the share bar fixed at the top while only the inner column
        // scrolls.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            JCCommentShareBar(activity = calculator.activity)

            // rememberScrollState keeps the scroll position across recompositions, such as when a
            // thickness field appears or disappears.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Joint Options DropDown
                JCLargeDropdownMenu(
                    title = "Joint Options",
                    list = JCPipingCalculatorsStatics.calculatorBLCBoltLengthOptions,
                    selectionIndex = selectedJointOptionIndex,
                    getSelection = { index, str -> setselectedJointOptionIndex(index); setselectedJointOption(str) }
                )

                // Flange Facing DropDown
                JCLargeDropdownMenu(
                    title = "Flange Facing",
                    list = JCPipingCalculatorsStatics.calculatorBLCFlangeFaceOptions,
                    selectionIndex = selectedFlangeFacingIndex,
                    getSelection = { index, str -> setselectedFlangeFacingIndex(index); setselectedFlangeFacingOption(str) }
                )

                // Flange NB DropDown
                JCLargeDropdownMenu(
                    title = "Flange NPD",
                    list = JCPipingCalculatorsStatics.flangesNPDListSmall,
                    selectionIndex = selectedNPDIndex,
                    getSelection = { index, str -> setselectedNPDIndex(index); setselectedNPD(str) }
                )

                // Flange Rating DropDown
                JCLargeDropdownMenu(
                    title = "Flange Rating",
                    list = JCPipingCalculatorsStatics.flangesRatings,
                    selectionIndex = selectedRatingIndex,
                    getSelection = { index, str -> setselectedRatingIndex(index); setselectedRating(str) }
                )

                // Gasket Thickness
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Gasket Thickness",
                    placeHolderText = "",
                    value = gasketThicknessInput,
                    prefix = "mm : ",
                    invalidInput = invalidGasketThickness,
                    errorText = "Invalid Thickness",
                    getInput = { setgasketThickness(it) })

                // Through Bolted Component Thickness
                if (selectedJointOptionIndex == 2 || selectedJointOptionIndex == 3) {
                    // This field appears only for joint indices 2 and 3. For example, index 2
                    // shows both this field and the PSV nozzle field, index 3 shows only this one,
                    // and index 0 shows neither.
                    JCDoubleInputTextField(
                        modifier = Modifier,
                        labelText = "Through Bolted Component Thick.",
                        placeHolderText = "",
                        value = tbcThicknessInput,
                        prefix = "mm : ",
                        invalidInput = invalidTBCThickness,
                        errorText = "Invalid Thickness",
                        getInput = { settbcThickness(it) })
                }

                // PSV Nozzle Thickness
                if (selectedJointOptionIndex == 1 || selectedJointOptionIndex == 2) {
                    // This field appears only for joint indices 1 and 2, so index 1 shows it
                    // alone.
                    JCDoubleInputTextField(
                        modifier = Modifier,
                        labelText = "PSV Nozzle Thickness",
                        placeHolderText = "",
                        value = psvNozzleThicknessInput,
                        prefix = "mm : ",
                        invalidInput = invalidPSVNozzleThickness,
                        errorText = "Invalid Thickness",
                        getInput = { setpsvNozzleThickness(it) })
                }

                // Notes & Calculate Button Bars
                JCNotesCalculateButtonBar(notesURL = notesURL, activity = calculator.activity) {
                    // The Lazy wrapper is passed on as it is, not the resolved view model, so the
                    // lookup reaches the same cached instance this screen uses.
                    onFlangeSearchClick(
                        coroutineScope,
                        calculator,
                        viewModel,
                        flangeDBResult
                    )
                }

                // The dialog is driven only by the flag. Its title, subtitles and result lines are
                // read from the view model at the time it composes.
                if (showResultDialog) {
                    // On dismiss, the flag is set back to false, which removes the dialog on the
                    // next recomposition.
                    JCResultDialog(
                        activity = calculator.activity,
                        dialogTitle = dialogTitle,
                        subTitle1 = subTitle1,
                        subTitle2 = subTitle2,
                        resultLine1 = resultLine1,
                        resultLine2 = resultLine2,
                        resultLine3 = resultLine3,
                        onDismissDialog = { setshowResultDialog(false) },
                    )
                }
            }
        }
    }
}

/**
 * Returns as soon as the coroutine is launched, so the click handler never blocks the UI thread
 * while the lookup runs.
 */
private fun onFlangeSearchClick(
    coroutineScope: CoroutineScope,
    calculator: JCBoltLengthCalculator,
    viewModel: Lazy<JCBoltLengthCalculatorViewModel>,
    flangeDBResult: MutableState<Pair<Boolean, String>>,
) {
    coroutineScope.launch {
        // The lookup runs as a child of the supplied scope, so its lifetime and cancellation
        // follow that scope rather than this composable.
        lookupFlangeDB(calculator, viewModel, flangeDBResult)
    }
}
