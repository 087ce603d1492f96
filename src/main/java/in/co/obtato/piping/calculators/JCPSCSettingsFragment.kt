/*
 * Shows a settings screen where the user picks a pipe-spacing scenario and a required clear gap
 * with its unit, and stores these choices as preferences. onCreateView reads the saved values
 * once, puts them into Compose state, and draws a radio group, an input bar with a unit picker,
 * and a Cancel/Save bar. The widget callbacks write back into that state. Save checks the gap,
 * writes four preferences, shows a toast and loads the pipe spacing calculator, while Cancel loads
 * the calculator without writing anything.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCRadioGroup
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.composables.JCTwoButtonsBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Builds its whole view in code with Compose instead of inflating a layout, so the inflater and
 * container are not used.
 */
class JCPSCSettingsFragment : Fragment() {

    /**
     * Set at the start of onCreateView and used by every later call and callback, so nothing may
     * touch it before onCreateView runs.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        /* Get Parent Activity */
        activity = getActivity() as MainActivity

        /* Store Current Fragment Name in store */
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // Records the calculator as the parent screen, using the same class name that both Cancel
        // and Save pass to loadFragmentByName.
        FCMainData.parentFragmentClass = "in.co.obtato.piping.calculators.JCPipeSpacingCalculator"

        /* Page Title */
        activity.toolbar.title = "Piping Spacing Settings"

        /* Set Comment Subject */
        JCFeedBackStatics.commentSubject = "Piping Spacing Settings"

        // Falls back to "25" when no gap has been saved, so the field opens already filled and
        // Save accepts it as it stands.
        val clearGapSaved = FCPreferencesFunctions(activity).getStringPreference(
            "CLEAR_GAP",
            "25"
        )!!

        // Unlike the gap and scenario reads, this value is not forced non-null, so the unit state
        // built from it has a nullable type.
        val clearGapUnitSaved = FCPreferencesFunctions(activity).getStringPreference(
            "CLEAR_GAP_UNIT",
            "MM"
        )

        // Turns the saved unit text into an index in the unit list {"MM", "Inch"}: "MM" gives 0,
        // and any other value, such as "Inch", gives 1.
        val clearGapUnitPositionSaved =
            if (clearGapUnitSaved != "MM") 1 else 0


        // The scenario code and its radio position are kept under two separate keys. This read
        // gives the code, and the next read gives the position that actually picks the radio
        // button.
        val selectedScenarioSavedValue = FCPreferencesFunctions(activity).getStringPreference(
            "pref_scenario",
            "LF"
        )!!

        // Defaults to 0, the first scenario option, which Save stores as "LF", matching the "LF"
        // default of the code read above.
        val selectedScenarioPositionSaved =
            FCPreferencesFunctions(activity).getIntegerPreference(
                "pref_scenario_position",
                0
            )


        /* Compose View */
        val composeView = ComposeView(requireContext())
        // The saved values were read once, outside the composition, so remember keeps user edits
        // through recompositions instead of resetting them to the stored values.
        composeView.setContent {

            /* State Variables */
            var clearGapString by remember { mutableStateOf(clearGapSaved) }
            // Changes only when the user picks a unit. Until then it keeps the text loaded from
            // preferences, and Save writes it back unchanged.
            var clearGapUnitString by remember { mutableStateOf(clearGapUnitSaved) }
            // The index and the text of the chosen unit are separate states, kept in step by the
            // two unit callbacks of the input bar.
            var clearGapUnitPosition by remember { mutableIntStateOf(clearGapUnitPositionSaved) }
            // Starts false and is set only by Save. The input bar reads it as isError to show
            // "Invalid Clear Gap".
            var isInvalidClearGap by remember { mutableStateOf(false) }
            // This index alone decides which scenario code Save writes.
            var selectedScenarioPosition by remember { mutableIntStateOf(selectedScenarioPositionSaved) }
            // Updated by the radio group's getSelection callback, but Save builds the stored code
            // from the position, not from this value.
            var selectedScenario by remember { mutableStateOf(selectedScenarioSavedValue) }

            // Wraps the screen in the app theme, so the MaterialTheme colours used below come from
            // it.
            AppTheme {

                /* Scaffold */
                Scaffold(
                    containerColor = MaterialTheme.colorScheme.background,
                ) { innerPadding ->

                    /* Surface */
                    Surface(
                        modifier = Modifier
                            .padding(innerPadding)
                            .background(MaterialTheme.colorScheme.background)
                    ) {

                        /* Main Container Column */
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            /* Comment, Share Bar */
                            JCCommentShareBar(activity = activity)

                            /* Scrollable Main Container  */
                            Column(
                                modifier = Modifier
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                /* Page Header */
                                JCSectionHeader("Pipe Spacing Settings") {}

                                /* Scenario Selection */
                                JCRadioGroup(
                                    radioOptions = JCPipingCalculatorsStatics.pscSettingsScenarios,
                                    selectedIndex = selectedScenarioPosition,
                                    getSelection = { selectedScenario = it },
                                    getSelectionIndex = { selectedScenarioPosition = it }
                                )

                                /* Enter Clear Gap */
                                JCInputUnitsBarHorizontal(
                                    labelText = "Required Clear Gap",
                                    placeHolderText = "",
                                    prefix = "",
                                    input = clearGapString,
                                    list = arrayOf("MM", "Inch"),
                                    selectedIndex = clearGapUnitPosition,
                                    isError = isInvalidClearGap,
                                    errorText = "Invalid Clear Gap",
                                    getSelection = { clearGapUnitString = it },
                                    getSelectionIndex = { clearGapUnitPosition = it },
                                    getInput = { clearGapString = it }
                                )

                                /* Button Bar */
                                JCTwoButtonsBar(
                                    activity = activity,
                                    leftButtonIcon = R.drawable.common_cancel_button_icon,
                                    leftButtonTitle = "Cancel",
                                    leftButtonAction = {
                                        /* Load Pipe Spacing Calculator */
                                        FCFragmentFunctions(activity).loadFragmentByName(
                                            "in.co.obtato.piping.calculators.JCPipeSpacingCalculator"
                                        )
                                    },
                                    rightButtonIcon = R.drawable.common_save_button_icon,
                                    rightButtonTitle = "Save",
                                    rightButtonAction = {
                                        /* A refused Clear Gap saves nothing; other input such
                                           as "1.2.3" is stored as typed */
                                        if (clearGapString.isEmpty() || clearGapString == ".") {
                                            // Changing this state recomposes the input bar with
                                            // its error shown, and the user stays on the screen.
                                            isInvalidClearGap = true
                                            // Leaves only the Save lambda, before any preference
                                            // is written, so a rejected gap leaves every stored
                                            // setting as it was.
                                            return@JCTwoButtonsBar
                                        }

                                        /* Save Scenario */
                                        when (selectedScenarioPosition) {
                                            // Maps the radio position to a short scenario code: 0
                                            // to "LF", 1 to "FP1", 2 to "FP2", 3 to "FBP", 4 to
                                            // "NF". For example, choosing the third option gives
                                            // position 2 and stores "FP2".
                                            0 -> FCPreferencesFunctions(activity).saveStringPreference(
                                                "pref_scenario",
                                                "LF"
                                            )

                                            // Position 1 stores "FP1".
                                            1 -> FCPreferencesFunctions(activity).saveStringPreference(
                                                "pref_scenario",
                                                "FP1"
                                            )

                                            // Position 2 stores "FP2".
                                            2 -> FCPreferencesFunctions(activity).saveStringPreference(
                                                "pref_scenario",
                                                "FP2"
                                            )

                                            // Position 3 stores "FBP".
                                            3 -> FCPreferencesFunctions(activity).saveStringPreference(
                                                "pref_scenario",
                                                "FBP"
                                            )

                                            // Position 4 stores "NF". A position outside 0 to 4
                                            // matches no branch, so no code is written, but the
                                            // position is still saved next.
                                            4 -> FCPreferencesFunctions(activity).saveStringPreference(
                                                "pref_scenario",
                                                "NF"
                                            )
                                        }

                                        /* Save Selection Position of Scenario */
                                        FCPreferencesFunctions(activity).saveIntegerPreference(
                                            "pref_scenario_position",
                                            selectedScenarioPosition
                                        )

                                        /* Save Clear Gap Unit */
                                        FCPreferencesFunctions(activity).saveStringPreference(
                                            "CLEAR_GAP_UNIT",
                                            clearGapUnitString!!
                                        )

                                        /* Save Clear Gap */
                                        // The gap is saved in the unit chosen above, so
                                        // "CLEAR_GAP" and "CLEAR_GAP_UNIT" are meant to be
                                        // read together; for example "25" with "MM" is 25
                                        // millimetres, while "25" with "Inch" is 25 inches.
                                        FCPreferencesFunctions(activity).saveStringPreference(
                                            "CLEAR_GAP",
                                            clearGapString
                                        )

                                        activity.dialogBoxFunctions.fctoast("Settings Saved")

                                        /* Load Pipe Spacing Calculator */
                                        FCFragmentFunctions(activity).loadFragmentByName(
                                            "in.co.obtato.piping.calculators.JCPipeSpacingCalculator"
                                        )

                                    }
                                )

                            }
                        }
                    }
                }
            }
        }
        // Returns the ComposeView as the fragment's root view. The content set above is composed
        // once the view is attached, while the preference reads have already run.
        return composeView
    }

}
