/*
 * Builds the pipe spacing calculator screen as a Fragment that hosts Compose content. onCreateView
 * first registers the fragment with the main activity, then copies the saved scenario and clear
 * gap settings into a shared view model, and finally returns a ComposeView. That view renders the
 * private content class, which reads view model fields for every control and writes user changes
 * back through the view model's setters. The calculate button asks the view model for a result and
 * then shows either a result dialog or the view model's error message. The settings rows only
 * display texts set during onCreateView, and the settings header opens the settings fragment by
 * its class name.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDataButtonBar
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Lives in this file because its content class is private to it.
 */
class JCPipeSpacingCalculator : Fragment() {

    /**
     * Assigned in onCreateView before the content class is built, so calculator.activity in the
     * composable is always set by the time it is read.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the fragment is hosted by any other activity type; it comes first
        // because the toolbar and later calls rely on it.
        activity = getActivity() as MainActivity
        // canonicalName is non-null for this named top-level class, so the !! cannot throw here.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Pipe Spacing Calculator"
        activity.toolbar.title = "Pipe Spacing Calculator"
        AppFunctions().setParentFragmentClass()

        // The settings that JCPSCSettingsFragment saved (its defaults when nothing is saved): the
        // scenario code, and the clear gap in its unit, which the view model adds as mm.
        val viewModel: Lazy<JCPipeSpacingCalculatorViewModel> = viewModels()
        // Each preference read passes a default, for example "25" and "MM" when no clear gap was
        // saved, and the !! asserts the result is non-null.
        val preferences = FCPreferencesFunctions(activity)
        val clearGapString = preferences.getStringPreference("CLEAR_GAP", "25")!!
        val clearGapUnit = preferences.getStringPreference("CLEAR_GAP_UNIT", "MM")!!
        with(viewModel.value) {
            setcurrentScenario(preferences.getStringPreference("pref_scenario", "LF")!!)
            // The stored position indexes the scenario label array; the default 0 selects its
            // first entry, and a saved position beyond the array's end would throw.
            setcurrentScenarioText(JCPipingCalculatorsStatics.pscSettingsScenarios[preferences.getIntegerPreference("pref_scenario_position", 0)])
            setclearGapString(clearGapString)
            setclearGapUnit(clearGapUnit)
            // Only the exact unit string "Inch" is converted, so "1" with "Inch" gives 25.4 mm;
            // "25" with "MM", or any other unit, keeps 25.0 as mm.
            setclearGap(FCStringFunctions.fcParseDouble(clearGapString) * (if (clearGapUnit == "Inch") 25.4 else 1.0))
            // The label shows the raw saved string and unit rather than the converted value, for
            // example "Clear Gap: 1 Inch".
            setcurrentClearGapText("Clear Gap: $clearGapString $clearGapUnit")
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The trailing () invokes the content object as a composable function; it
                    // receives the Lazy delegate, which resolves to the same view model instance
                    // configured above.
                    JCPipeSpacingCalculatorContent(this@JCPipeSpacingCalculator, viewModel)()
                }
            }
        }
    }
}

/**
 * Implements the composable function type so an instance can be called directly inside setContent;
 * it holds the fragment only to reach its activity.
 */
private class JCPipeSpacingCalculatorContent(
    private val calculator: JCPipeSpacingCalculator,
    private val viewModelDelegate: Lazy<JCPipeSpacingCalculatorViewModel>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Delegating to the Lazy reuses the view model already resolved in onCreateView rather
        // than creating another.
        val vm by viewModelDelegate
        Column {
            JCCommentShareBar(activity = calculator.activity)
            // Only this inner column scrolls, so the comment/share bar above it stays fixed while
            // the inputs move.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The empty onClick makes this header a plain label.
                JCSectionHeader(title = "Pipe 1 Details", onClick = {})
                Image(painter = painterResource(id = R.drawable.pipecal_pipe1),
                    contentDescription = "Pipe 1", modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                    contentScale = ContentScale.FillWidth)
                // The index is stored so it comes back as selectionIndex on the next composition,
                // and the text is stored separately for the view model to use.
                JCLargeDropdownMenu(selectionIndex = vm.selectedPipe1NPDPosition,
                    list = JCPipingCalculatorsStatics.pscNPDArray,
                    title = "Pipe 1 NPD",
                    getSelection = { index, selectedText ->
                        vm.setselectedPipe1NPDPosition(index)
                        vm.setselectedPipe1NPD(selectedText)
                    })
                JCLargeDropdownMenu(selectionIndex = vm.selectedPipe1RatingPosition,
                    list = JCPipingCalculatorsStatics.pscRatingArray,
                    title = "Pipe 1 Rating",
                    getSelection = { index, selectedText ->
                        vm.setselectedPipe1RatingPosition(index)
                        vm.setselectedPipe1Rating(selectedText)
                    })
                // The unit list order is significant: position 0 is "MM" and 1 is "Inch", and the
                // stored position selects from it. The !! throws if the bar reports a null unit
                // text.
                JCInputUnitsBarHorizontal(labelText = "Pipe 1 Ins.Thk.",
                    placeHolderText = "",
                    prefix = "",
                    input = vm.pipe1InsulationThicknessInput,
                    list = arrayOf("MM", "Inch"),
                    selectedIndex = vm.pipe1InsulationThicknessUnitPosition,
                    isError = vm.invalidPipe1InsulationThickness,
                    errorText = "Pipe 1 Ins. Thk. Field Empty.",
                    getSelection = { text -> vm.setpipe1InsulationThicknessUnit(text!!) },
                    getSelectionIndex = { index -> vm.setpipe1InsulationThicknessUnitPosition(index) },
                    getInput = { text -> vm.setpipe1InsulationThicknessInput(text) })
                JCSectionHeader(title = "Pipe 2 Details", onClick = {})
                Image(painter = painterResource(id = R.drawable.pipecal_pipe2),
                    contentDescription = "Pipe 2", modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                    contentScale = ContentScale.FillWidth)
                // Pipe 2 mirrors the pipe 1 controls but writes to its own set of view model
                // fields.
                JCLargeDropdownMenu(selectionIndex = vm.selectedPipe2NPDPosition,
                    list = JCPipingCalculatorsStatics.pscNPDArray,
                    title = "Pipe 2 NPD",
                    getSelection = { index, selectedText ->
                        vm.setselectedPipe2NPDPosition(index)
                        vm.setselectedPipe2NPD(selectedText)
                    })
                JCLargeDropdownMenu(selectionIndex = vm.selectedPipe2RatingPosition,
                    list = JCPipingCalculatorsStatics.pscRatingArray,
                    title = "Pipe 2 Rating",
                    getSelection = { index, selectedText ->
                        vm.setselectedPipe2RatingPosition(index)
                        vm.setselectedPipe2Rating(selectedText)
                    })
                JCInputUnitsBarHorizontal(labelText = "Pipe 2 Ins. Thk.",
                    placeHolderText = "",
                    prefix = "",
                    input = vm.pipe2InsulationThicknessInput,
                    list = arrayOf("MM", "Inch"),
                    selectedIndex = vm.pipe2InsulationThicknessUnitPosition,
                    isError = vm.invalidPipe2InsulationThickness,
                    errorText = "Pipe 2 Ins. Thk. Field Empty.",
                    getSelection = { text -> vm.setpipe2InsulationThicknessUnit(text!!) },
                    getSelectionIndex = { index -> vm.setpipe2InsulationThicknessUnitPosition(index) },
                    getInput = { text -> vm.setpipe2InsulationThicknessInput(text) })
                // calculateResult runs first and returns true or false; errorMessage is read only
                // after a false return, so it reflects that failed attempt.
                JCNotesCalculateButtonBar(vm.notesURL, activity = calculator.activity, calculate = {
                    if (vm.calculateResult()) {
                        // Setting the flag makes the dialog block near the end of this column
                        // compose on the next recomposition.
                        vm.setshowResultDialog(true)
                    } else {
                        calculator.activity.dialogBoxFunctions.showErrorSnackBar(vm.errorMessage)
                    }
                })
                // Navigation goes by the fully qualified class name string, so that string must
                // match the settings fragment's actual package and class name.
                JCSectionHeader(title = "Current Settings",
                    icon = R.drawable.common_settings_white,
                    onClick = { FCFragmentFunctions(calculator.activity).loadFragmentByName("in.co.obtato.piping.calculators.JCPSCSettingsFragment") })
                // Both settings rows only display texts; their values are assigned solely in
                // onCreateView, so edits made in settings appear after the view is created again.
                JCDataButtonBar(title = vm.currentScenarioText,
                    leadingIcon = R.drawable.common_check_mark_button_icon,
                    trailingIcon = 0)
                JCDataButtonBar(title = vm.currentClearGapText,
                    leadingIcon = R.drawable.common_check_mark_button_icon,
                    trailingIcon = 0)
                // The dialog exists only while the flag is true; dismissing it clears the flag,
                // which removes the dialog from the composition.
                if (vm.showResultDialog) {
                    JCResultDialog(activity = calculator.activity,
                        dialogTitle = vm.dialogTitle,
                        subTitle1 = vm.subTitle1,
                        subTitle2 = vm.subTitle2,
                        resultLine1 = vm.resultLine1,
                        resultLine2 = vm.resultLine2,
                        resultLine3 = vm.resultLine3,
                        onDismissDialog = { vm.setshowResultDialog(false) })
                }
            }
        }
    }
}
