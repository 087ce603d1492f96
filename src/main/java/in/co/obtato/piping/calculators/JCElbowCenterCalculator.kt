/*
 * Builds the elbow center calculator screen as a fragment that hosts Jetpack Compose content.
 * onCreateView first records this fragment in the shared FCMainData, sets the feedback subject and
 * toolbar title, and runs the piping calculator setup before it returns a ComposeView. The screen
 * has a size spinner, a degree field, an elbow type radio group and a calculate bar. Each input
 * writes through setters on JCElbowCenterCalculatorViewModel and reads its current value back from
 * it, so the view model is the single holder of input, error and result state. Calculate either
 * raises the result dialog flag or shows an error snackbar.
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
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCRadioGroup
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.composables.JCTitleSpinnerHorizontal
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCElbowCenterCalculator: Fragment() {

    /**
     * Assigned at the start of onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the host activity is not a MainActivity, because
        // the toolbar and dialog helpers used below exist only there.
        activity = getActivity() as MainActivity

        val data = FCMainData

        // canonicalName is non-null for this named top-level class, so the !! cannot fail here.
        data.currentFragmentClass = this.javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Elbow Center Calculator"
        activity.toolbar.setTitle("Elbow Center Calculator")

        AppFunctions().setParentFragmentClass()

        // Setup runs before the ComposeView is built, so it happens on every onCreateView,
        // including after the view is recreated.
        val functions = JCPipingCalculatorsFunctions(activity)
        functions.initialSetup()

        return ComposeView(requireContext()).apply {
            setContent {

                AppTheme {
                    // The viewModels() delegate is scoped to the fragment, so every recomposition
                    // gets the same instance. Inputs and results then survive recomposition and
                    // configuration changes.
                    val viewModel: JCElbowCenterCalculatorViewModel by viewModels()

                    // The Scaffold's inner padding goes to the Surface so the content stays clear
                    // of the insets the Scaffold reserves.
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background,
                        content = { padding ->
                            Surface(
                                modifier = Modifier
                                    .padding(padding)
                                    .background(color = MaterialTheme.colorScheme.background)
                            ) {
                                Column {
                                    // The comment and share bar sits outside the scrolling column,
                                    // so it stays in place while the inputs scroll.
                                    JCCommentShareBar(activity)
                                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                                        // Position and item are stored separately: the position
                                        // restores the spinner selection, and the item is the NPD
                                        // value.
                                        JCTitleSpinnerHorizontal(
                                            title = "Elbow Size",
                                            spinnerItems = JCPipingCalculatorsStatics.bwNPDList,
                                            selectedPosition = viewModel.selectedNPDPosition,
                                            onSpinnerItemSelected = { position, item ->
                                                viewModel.setselectedNPDPosition(position)
                                                viewModel.setselectedNPD(item)
                                            }
                                        )
                                        // The field shows the error state whenever the view model
                                        // sets invalidDegree, using its errorText. Every edit goes
                                        // straight to setelbowDegree.
                                        JCDoubleInputTextField(
                                            modifier = Modifier.fillMaxWidth(),
                                            labelText = "Elbow Degree (Max 90°)*",
                                            placeHolderText = "",
                                            value = viewModel.elbowDegree,
                                            prefix = "Degrees: ",
                                            invalidInput = viewModel.invalidDegree,
                                            errorText = viewModel.errorText,
                                            getInput = {
                                                viewModel.setelbowDegree(it)
                                            }
                                        )
                                        JCSectionHeader(
                                            title = "Select Elbow Type"
                                        ) {}
                                        // Two callbacks feed the view model: getSelection supplies
                                        // the chosen option and the trailing lambda supplies its
                                        // index. The index is read back as selectedIndex to keep
                                        // the radio button checked.
                                        JCRadioGroup(radioOptions = JCPipingCalculatorsStatics.elbowTypeOptions,
                                            selectedIndex = viewModel.selectedElbowTypePosition,
                                            getSelection = { item ->
                                                viewModel.setselectedElbowType(item)
                                            })
                                        { position ->
                                            viewModel.setselectedElbowTypePosition(position)
                                        }
                                        // calculateResult returns true only when a result was
                                        // produced. Otherwise a specific errorMessage from the
                                        // view model takes priority over the generic
                                        // missing-inputs message.
                                        JCNotesCalculateButtonBar(
                                            notesURL = viewModel.notesURL,
                                            activity = activity,
                                            calculate = {
                                                if (viewModel.calculateResult()) {
                                                    // The dialog is driven by this flag rather than
                                                    // shown directly, so it reappears after
                                                    // recomposition until onDismissDialog clears it.
                                                    viewModel.setshowResultDialog(true)
                                                } else if (viewModel.errorMessage.isNotEmpty()) {
                                                    // A non-empty errorMessage means the inputs were
                                                    // present but rejected. The generic message in the
                                                    // last branch covers a failed calculation that left
                                                    // no message.
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        viewModel.errorMessage
                                                    )
                                                } else activity.dialogBoxFunctions.showErrorSnackBar(
                                                    "Check Missing Inputs..!"
                                                )
                                            }
                                        )

                                        // Before this flag is set, calculateResult has already
                                        // filled the titles and result lines, so the dialog reads
                                        // finished values when it first composes.
                                        if (viewModel.showResultDialog) {
                                            JCResultDialog(
                                                activity = activity,
                                                dialogTitle = viewModel.dialogTitle,
                                                subTitle1 = viewModel.subTitle1,
                                                subTitle2 = viewModel.subTitle2,
                                                resultLine1 = viewModel.resultLine1,
                                                resultLine2 = viewModel.resultLine2,
                                                resultLine3 = viewModel.resultLine3,
                                                onDismissDialog = {
                                                    viewModel.setshowResultDialog(false)
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

}
