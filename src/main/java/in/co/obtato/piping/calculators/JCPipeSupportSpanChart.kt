/*
 * Shows a Compose form inside a fragment where the user picks five pipe parameters (NPD,
 * thickness, insulation, fluid and maximum temperature) from dropdowns and then asks for a support
 * span. Each dropdown writes both the chosen index and the chosen text into a fragment-scoped view
 * model. The button reads those five text values, loads span data on the IO dispatcher through
 * JCPipeSupportSpanLoadCoroutine, and then switches to the main thread. There it hands the array
 * to the view model and calls calculateResult, whose boolean decides between the HTML result
 * dialog and an error snackbar. The data must be stored in the view model before calculateResult
 * runs.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCOnlyCalculateButtonBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * On every view creation the fragment sets the toolbar title, the feedback subject and the current
 * and parent screen names in the shared static holders, so other app code sees this screen as the
 * active one.
 */
class JCPipeSupportSpanChart : Fragment() {
    /**
     * Assigned at the start of onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity
        // canonicalName is non-null for a named top-level class like this one, so the !! does not
        // throw here.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Pipe Support Span"
        activity.toolbar.title = "Pipe Support Span"
        // A fully qualified class name kept as plain text; the compiler will not flag it if that
        // class is renamed or moved.
        FCMainData.parentFragmentClass =
            "in.co.obtato.common.mainframe.icici.FCICICIFragment"

        // The fragment's whole view is a ComposeView, so no XML layout is inflated and the
        // inflater and container are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The viewModels delegate is scoped to this fragment, so the same instance and
                    // its stored selections survive recomposition and configuration changes.
                    val jcPipeSupportSpanChartViewModel by viewModels<JCPipeSupportSpanChartViewModel>()
                    val coroutine = rememberCoroutineScope()
                    // Holds the latest loaded span array across recompositions; each load replaces
                    // the whole array rather than editing its elements.
                    val supportSpacingData = remember {
                        mutableStateOf(
                            arrayOf(
                                "4.0",
                                "1.69",
                                "13.124",
                                "1.14"
                            )
                        )
                    }
                    // innerPadding from the Scaffold is applied to the Surface so content is not
                    // drawn under the Scaffold's insets.
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            Column {
                                // The comment/share bar sits outside the scrolling column, so it
                                // stays in place while the dropdowns scroll.
                                JCCommentShareBar(activity = activity)
                                Column(
                                    modifier = Modifier.verticalScroll(rememberScrollState()),
                                ) {
                                    // selectionIndex is read back from the view model, so the
                                    // highlighted item survives recreation; the stored text, not
                                    // the index, is what the loader receives.
                                    JCLargeDropdownMenu(
                                        title = "Pipe NPD",
                                        list = JCPipingCalculatorsStatics.supportSpanNPD,
                                        selectionIndex = jcPipeSupportSpanChartViewModel.selectedNPDPosition,
                                        getSelection = { index, selectedItem ->
                                            jcPipeSupportSpanChartViewModel.setselectedNPDPosition(
                                                index)
                                            jcPipeSupportSpanChartViewModel.setselectedNPD(
                                                selectedItem)
                                        },
                                    )
                                    // Same index-plus-text pattern as the NPD menu; keeping both
                                    // setters in one callback keeps the pair in step.
                                    JCLargeDropdownMenu(
                                        title = "Pipe Thickness",
                                        list = JCPipingCalculatorsStatics.supportSpanPipeThickness,
                                        selectionIndex = jcPipeSupportSpanChartViewModel.selectedPipeThicknessPosition,
                                        getSelection = { index, selectedItem ->
                                            jcPipeSupportSpanChartViewModel.setselectedPipeThicknessPosition(
                                                index)
                                            jcPipeSupportSpanChartViewModel.setselectedPipeThickness(
                                                selectedItem)
                                        },
                                    )
                                    // Insulation choice is stored as the selected list text and
                                    // passed to the loader unchanged.
                                    JCLargeDropdownMenu(
                                        title = "Pipe Insulated?",
                                        list = JCPipingCalculatorsStatics.supportSpanInsulation,
                                        selectionIndex = jcPipeSupportSpanChartViewModel.selectedInsulationPosition,
                                        getSelection = { index, selectedItem ->
                                            jcPipeSupportSpanChartViewModel.setselectedInsulationPosition(
                                                index)
                                            jcPipeSupportSpanChartViewModel.setselectedInsulation(
                                                selectedItem)
                                        },
                                    )
                                    // Fluid choice follows the same two-setter pattern; dropping
                                    // either call would desynchronise the shown selection from the
                                    // loaded value.
                                    JCLargeDropdownMenu(
                                        title = "Pipe Fluid",
                                        list = JCPipingCalculatorsStatics.supportSpanFluid,
                                        selectionIndex = jcPipeSupportSpanChartViewModel.selectedFluidPosition,
                                        getSelection = { index, selectedItem ->
                                            jcPipeSupportSpanChartViewModel.setselectedFluidPosition(
                                                index)
                                            jcPipeSupportSpanChartViewModel.setselectedFluid(
                                                selectedItem)
                                        },
                                    )
                                    // Temperature is the last input the loader receives; all five
                                    // selections are read only when the button is pressed.
                                    JCLargeDropdownMenu(
                                        title = "Max Temperature",
                                        list = JCPipingCalculatorsStatics.supportSpanTemperature,
                                        selectionIndex = jcPipeSupportSpanChartViewModel.selectedTemperaturePosition,
                                        getSelection = { index, selectedItem ->
                                            jcPipeSupportSpanChartViewModel.setselectedTemperaturePosition(
                                                index)
                                            jcPipeSupportSpanChartViewModel.setselectedTemperature(
                                                selectedItem)
                                        },
                                    )
                                    // The trailing lambda is the click handler; pressing it again
                                    // starts another independent load in a new coroutine.
                                    JCOnlyCalculateButtonBar(
                                        iconID = R.drawable.common_fx_button_icon,
                                        title = "Get Support Span"
                                    ) {
                                        // The scope comes from rememberCoroutineScope, so the load
                                        // is cancelled if this content leaves the composition.
                                        coroutine.launch {
                                            // Load the span data off the main thread, then show the result on it
                                            withContext(Dispatchers.IO) {
                                                // The view model selections are read at load time on
                                                // the IO thread, so they reflect whatever the user
                                                // last picked before tapping.
                                                supportSpacingData.value =
                                                    JCPipeSupportSpanLoadCoroutine(
                                                        activity = activity,
                                                        npd = jcPipeSupportSpanChartViewModel.selectedNPD,
                                                        thickness = jcPipeSupportSpanChartViewModel.selectedPipeThickness,
                                                        insulation = jcPipeSupportSpanChartViewModel.selectedInsulation,
                                                        fluid = jcPipeSupportSpanChartViewModel.selectedFluid,
                                                        temperature = jcPipeSupportSpanChartViewModel.selectedTemperature
                                                    ).getSupportSpanData()
                                            }
                                            // Dialogs and snackbars touch the UI, so this block
                                            // runs on the main dispatcher after the IO block has
                                            // finished.
                                            withContext(Dispatchers.Main) {
                                                // Handing the freshly loaded array to the view model
                                                // first lets calculateResult work on this load
                                                // rather than an earlier one.
                                                jcPipeSupportSpanChartViewModel.setsupportSpanData(
                                                    supportSpacingData.value)
                                                if (jcPipeSupportSpanChartViewModel.calculateResult()) {
                                                    // A true result from calculateResult opens the HTML
                                                    // result dialog through the activity's dialog
                                                    // helpers.
                                                    activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                                } else {
                                                    // A false result shows the fixed not-found message
                                                    // instead of a dialog.
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        "Support Span not found in database..!"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
