/*
 * Builds the input form for a bend wall thickness calculation as a Compose screen and sends each
 * user edit to a view model. Content places a share bar at the top, then a scrolling column of
 * dropdowns for material, NPD and construction, a bend radius view, four value-and-unit rows, a
 * mill tolerance field, and a notes and calculate bar. Each control reads its current value, unit
 * position and invalid flag from the view model and writes changes back through that view model's
 * setters, so the view model is the state these controls share. The only action that acts on the
 * inputs is the calculate button: calculateResult decides whether a result dialog opens on the
 * calculator's activity or an error snackbar is shown.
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
import `in`.co.obtato.piping.composables.JCBendRadiusView

import kotlin.Lazy

/**
 * Holds the calculator, whose activity is passed to the share bar and the notes bar and supplies
 * the dialog functions, together with a Kotlin Lazy view model delegate. Building this object does
 * not create the view model; reading the Lazy's value does. That first happens on the first
 * viewModelOf call, when Content composes its first dropdown. Later calls return the same
 * instance, so every control and callback below works against one view model.
 */
internal class JCBendWallThicknessCalculatorContent(
    private val calculator: JCBendWallThicknessCalculator,
    private val viewModelDelegate: Lazy<JCBendWallThicknessCalculatorViewModel>,
) {
    // Resolves the lazily created view model on every access.
    private fun viewModelOf(delegate: Lazy<JCBendWallThicknessCalculatorViewModel>) = delegate.value

    /**
     * Every view model property read in this function happens while composing, so each control
     * shows whatever the view model holds at that moment. Each setter called from a callback
     * changes the view model only. A control shows the new value only when Content composes again
     * and reads the property afresh.
     */
    @Composable
    fun Content() {
        // The outer column does not scroll, so the share bar stays in place while the inner column
        // scrolls the form below it. rememberScrollState keeps the scroll offset across
        // recompositions rather than resetting it on each pass. In each dropdown callback, the
        // index setter runs before the item setter, so the view model stores both the position and
        // the chosen item. The bend radius view is given the current selectedNPD, so picking a new
        // NPD above changes what that view receives. Its two choice callbacks ignore the position
        // and pass on only the item. The value-and-unit rows use !! on the unit item, so each
        // expects the bar never to pass null; a null there would throw a NullPointerException.
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {

            /*_________________________________________Comment : Share_______________________________________________*/

            JCCommentShareBar(calculator.activity)

            /*_______________________________________________________________________________________________________*/

            Column(
                Modifier.verticalScroll(rememberScrollState()),
                Arrangement.Top,
                Alignment.Start
            ) {

                /*_________________________________________MATERIAL OF CONSTRUCT_________________________________________*/

                JCLargeDropdownMenu(
                    title = "Material of Construction",
                    list = JCPipingCalculatorsStatics.pressureDesignMOCArray,
                    selectionIndex = viewModelOf(viewModelDelegate).selectedMaterialPosition,
                    getSelection = { selectedIndex, selectedItem ->
                        viewModelOf(viewModelDelegate).setselectedMaterialPosition(selectedIndex)
                        viewModelOf(viewModelDelegate).setselectedMaterial(selectedItem)
                    }
                )

                /*_________________________________________NPD_________________________________________*/

                JCLargeDropdownMenu(
                    title = "Pipe NPD",
                    list = JCPipingCalculatorsStatics.pressureDesignNPDList,
                    selectionIndex = viewModelOf(viewModelDelegate).selectedNPDPosition,
                    getSelection = { selectedIndex, selectedItem ->
                        viewModelOf(viewModelDelegate).setselectedNPDPosition(selectedIndex)
                        viewModelOf(viewModelDelegate).setselectedNPD(selectedItem)
                    }
                )

                /*_________________________________________CONSTRUCTION_________________________________________*/

                JCLargeDropdownMenu(
                    title = "Construction",
                    list = JCPipingCalculatorsStatics.pressureDesignConstructionTypes,
                    selectionIndex = viewModelOf(viewModelDelegate).selectedConstructionPosition,
                    getSelection = { selectedIndex, selectedItem ->
                        viewModelOf(viewModelDelegate).setselectedConstructionPosition(selectedIndex)
                        viewModelOf(viewModelDelegate).setselectedConstruction(selectedItem)
                    }
                )


                /*_________________________________________BEND RADIUS_________________________________________*/

                JCBendRadiusView(
                    viewModelOf(viewModelDelegate).selectedNPD,
                    true,
                    { pos, item -> viewModelOf(viewModelDelegate).setbendMultiplierType(item) },
                    { pos, item -> viewModelOf(viewModelDelegate).setbendRadiusUnit(item) },
                    { bendRadius ->
                        viewModelOf(viewModelDelegate).setbendRadiusInput(bendRadius)
                    }
                )

                /*_________________________________________Design Temperature_________________________________________*/

                JCInputUnitsBarHorizontal(
                    "Design Temperature",
                    "Design Temperature",
                    "",
                    viewModelOf(viewModelDelegate).designTemperatureInput,
                    JCPipingCalculatorsStatics.pressureDesignTemperatureUnits,
                    viewModelOf(viewModelDelegate).designTemperatureUnitPosition,
                    viewModelOf(viewModelDelegate).invalidDesignTemperature,
                    "Temperature Field Empty",
                    { item -> viewModelOf(viewModelDelegate).setdesignTemperatureUnit(item!!) },
                    { pos -> viewModelOf(viewModelDelegate).setdesignTemperatureUnitPosition(pos) },
                    { input -> viewModelOf(viewModelDelegate).setdesignTemperatureInput(input) }
                )

                /*_________________________________________Design Pressure_________________________________________*/

                JCInputUnitsBarHorizontal(
                    "Design Pressure",
                    "Design Pressure",
                    "",
                    viewModelOf(viewModelDelegate).designPressureInput,
                    JCPipingCalculatorsStatics.pressureDesignPressureUnits,
                    viewModelOf(viewModelDelegate).designPressureUnitPosition,
                    viewModelOf(viewModelDelegate).invalidDesignPressure,
                    "Pressure Field Empty",
                    { item -> viewModelOf(viewModelDelegate).setdesignPressureUnit(item!!) },
                    { pos -> viewModelOf(viewModelDelegate).setdesignPressureUnitPosition(pos) },
                    { input -> viewModelOf(viewModelDelegate).setdesignPressureInput(input) }
                )

                /*_________________________________________Corrosion Allowance_________________________________________*/

                JCInputUnitsBarHorizontal(
                    "Corrosion Allowance",
                    "Corrosion Allowance",
                    "",
                    viewModelOf(viewModelDelegate).corrosionAllowanceInput,
                    JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                    viewModelOf(viewModelDelegate).corrosionAllowanceUnitPosition,
                    viewModelOf(viewModelDelegate).invalidCorrosionAllowance,
                    "Corrosion Allowance Field Empty",
                    { item -> viewModelOf(viewModelDelegate).setcorrosionAllowanceUnit(item!!) },
                    { pos -> viewModelOf(viewModelDelegate).setcorrosionAllowanceUnitPosition(pos) },
                    { input -> viewModelOf(viewModelDelegate).setcorrosionAllowanceInput(input) }
                )

                /*_________________________________________MECHANICAL ALLOWANCE_________________________________________*/

                JCInputUnitsBarHorizontal(
                    "Mechanical Allowance",
                    "Mechanical Allowance",
                    "",
                    viewModelOf(viewModelDelegate).mechanicalAllowanceInput,
                    JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                    viewModelOf(viewModelDelegate).mechanicalAllowanceUnitPosition,
                    viewModelOf(viewModelDelegate).invalidMechanicalAllowance,
                    "Mechanical Allowance Field Empty",
                    { item -> viewModelOf(viewModelDelegate).setmechanicalAllowanceUnit(item!!) },
                    { pos -> viewModelOf(viewModelDelegate).setmechanicalAllowanceUnitPosition(pos) },
                    { input -> viewModelOf(viewModelDelegate).setmechanicalAllowanceInput(input) }
                )

                /*_________________________________________Mill Tolerance_________________________________________*/

                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "% Mill Tolerance",
                    placeHolderText = "",
                    value = viewModelOf(viewModelDelegate).millToleranceInput,
                    prefix = "%",
                    invalidInput = viewModelOf(viewModelDelegate).invalidMillTolerance,
                    errorText = "Mill Tolerance Field Empty.",
                    getInput = { input -> viewModelOf(viewModelDelegate).setmillToleranceInput(input) }
                )

                /*_________________________________________NOTES CALCULATE BUTTON_____________________________________*/

                JCNotesCalculateButtonBar(viewModelOf(viewModelDelegate).notesURL, activity = calculator.activity,
                    calculate = {
                        if (viewModelOf(viewModelDelegate).calculateResult()) {
                            // Reached only when calculateResult returns true. calculateResult runs
                            // inside the click handler, not during composition, so no calculation
                            // takes place until the button is pressed. The dialog call takes no
                            // arguments, and nothing from the view model is handed to it here.
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        } else {
                            // On failure the view model's errorMessage decides which text is
                            // shown. For example, if calculateResult returns false and leaves
                            // errorMessage non-empty, that message appears in the snackbar. If it
                            // returns false with an empty errorMessage, the generic "Check Missing
                            // Inputs..!" text appears instead. Because this check runs after
                            // calculateResult, it sees the message as it stands once that call is
                            // done.
                            if (viewModelOf(viewModelDelegate).errorMessage.isNotEmpty())
                                // The message is read a second time through viewModelOf. That
                                // returns the same Lazy-held instance as the check above, so the
                                // text shown is the one that was just tested as non-empty.
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar(
                                    viewModelOf(viewModelDelegate).errorMessage
                                )
                            else
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                        }
                    })

                /*_________________________________________END OF COLUMN_________________________________________*/

            }
        }
    }
}
