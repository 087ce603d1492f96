/*
 * Builds the screen of an elbow cutting calculator as a fragment whose whole interface is a
 * Compose tree hosted in a ComposeView. Before building the UI it records this fragment's class
 * name and a feedback subject in shared static objects, sets the toolbar title and runs setup
 * helpers. Form state lives in a fragment-scoped JCElbowCuttingCalculatorViewModel: each input
 * composable reads its value from the view model and writes changes back through setter callbacks.
 * The calculate button asks the view model for a result, then either flips a flag that shows a
 * result dialog or shows an error snackbar.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDimDialog
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCRadioGroup
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Holds no form state itself; everything the user enters is kept in the view model so it outlives
 * recomposition.
 */
class JCElbowCuttingCalculator : Fragment() {

    /**
     * Assigned at the start of onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity

        // canonicalName is null only for anonymous or local classes, where the !! would throw;
        // this named class always has one.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Elbow Cutting Calculator"
        activity.toolbar.title = "Elbow Cutting Calculator"

        // These setup calls run before the ComposeView is created, so their effects are in place
        // before the first composition.
        AppFunctions().setParentFragmentClass()

        JCPipingCalculatorsFunctions(activity).initialSetup()

        // The ComposeView is returned as the fragment's root view, so the fragment has no XML
        // layout.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Obtained through viewModels(), so the instance is scoped to this fragment
                    // and survives configuration changes instead of resetting the form.
                    val viewModel: JCElbowCuttingCalculatorViewModel by viewModels()
                    // The scaffold's padding values are applied to the Surface so content is not
                    // drawn under the scaffold's insets.
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { paddingValues ->
                        Surface(
                            modifier = Modifier
                                .padding(paddingValues)
                                .background(MaterialTheme.colorScheme.background),
                        ) {
                            Column {
                                JCCommentShareBar(activity)
                                // Only this inner column scrolls, so the share bar above it stays
                                // in place while the form scrolls.
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    // Both the index and the size value are stored; the index is
                                    // fed back as selectionIndex so the menu shows the stored
                                    // choice.
                                    JCLargeDropdownMenu(
                                        title = "Elbow Size",
                                        list = JCPipingCalculatorsStatics.bwNPDList,
                                        selectionIndex = viewModel.selectedNPDPosition,
                                        getSelection = { position, npd ->
                                            viewModel.setselectedNPDPosition(position)
                                            viewModel.setselectedNPD(npd)
                                        }
                                    )
                                    // Validity flag and error text come from the view model, so
                                    // the field shows whatever validation state the view model
                                    // last set.
                                    JCDoubleInputTextField(
                                        modifier = Modifier.fillMaxWidth(),
                                        labelText = "Elbow Degree (Max 90°)*",
                                        placeHolderText = "",
                                        value = viewModel.elbowDegree,
                                        prefix = "Degrees: ",
                                        invalidInput = viewModel.invalidDegree,
                                        errorText = viewModel.errorText,
                                        getInput = { newValue ->
                                            viewModel.setelbowDegree(newValue)
                                        }
                                    )
                                    JCSectionHeader("Select Elbow Type") {}
                                    // The option and its index go to separate setters, and
                                    // selectedIndex reads the index back.
                                    JCRadioGroup(
                                        radioOptions = JCPipingCalculatorsStatics.elbowTypeOptions,
                                        selectedIndex = viewModel.selectedElbowTypePosition,
                                        getSelection = { option ->
                                            viewModel.setselectedElbowType(option)
                                        },
                                        getSelectionIndex = { position ->
                                            viewModel.setselectedElbowTypePosition(position)
                                        }
                                    )
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity
                                    ) {
                                        // Three outcomes: true shows the result dialog; false with
                                        // a non-empty errorMessage shows that message; false with
                                        // an empty errorMessage shows the generic missing-inputs
                                        // text.
                                        if (viewModel.calculateResult()) viewModel.setshowResultDialog(
                                            true)
                                        else if (viewModel.errorMessage.isNotEmpty()) {
                                            activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                                        } else {
                                            activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                        }
                                    }
                                    // The dialog stays in the tree only while showResultDialog is
                                    // true; dismissing sets it false, so the next recomposition
                                    // removes it.
                                    if (viewModel.showResultDialog) JCDimDialog(
                                        activity,
                                        viewModel.headerImageData,
                                        viewModel.specText
                                    ) {
                                        viewModel.setshowResultDialog(false)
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
