/*
 * Builds the screen for a butt-weld elbow weight calculator as a Fragment whose whole view is a
 * Compose tree. The tree reads and writes all its inputs through a
 * JCBWElbowWeightCalculatorViewModel: material, source elbow type, NPD, elbow angle and wall
 * thickness. Picking an elbow type also fills in the angle field. The calculate button asks the
 * view model for a result. On success a result dialog is shown through a state flag; on failure
 * the user sees a snackbar with the view model's error message, or a generic one if that message
 * is empty.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCResultDialog
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.piping.composables.JCPipeThicknessView
import `in`.co.obtato.theme.AppTheme

class JCBWElbowWeightCalculator : Fragment() {
    /**
     * The host activity, set at the start of onCreateView and passed to the composables below. The
     * composition that reads it runs only after that assignment.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The `as` cast throws ClassCastException if the fragment is hosted by any activity other
        // than MainActivity.
        activity = getActivity() as MainActivity
        // Stores this fragment's class name in shared static state before the rest of the setup
        // runs. `!!` throws if the canonical name is null, which does not happen for a named
        // top-level class like this one.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // The feedback subject and the toolbar title use the same text, so feedback sent from this
        // screen is labelled the same as the screen.
        JCFeedBackStatics.commentSubject = "BW Elbow Weight Calculator"
        activity.toolbar.title = "BW Elbow Weight Calculator"
        AppFunctions().setParentFragmentClass()
        JCPipingCalculatorsFunctions(activity).initialSetup()

        // The ComposeView is built from the fragment's context, and its content is only composed
        // once the view is attached. Because of this, the view model and scroll state below are
        // set up during composition, not here.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // viewModels() resolves against the fragment, not the ComposeView, so every
                    // recomposition gets the same instance from the fragment's ViewModelStore. The
                    // inputs therefore survive recomposition and configuration changes.
                    val calculatorsViewModel: JCBWElbowWeightCalculatorViewModel by viewModels()
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            // The outer Column keeps the comment/share bar fixed at the top while
                            // only the inner Column scrolls.
                            Column {
                                JCCommentShareBar(activity = activity)
                                // rememberScrollState keeps the scroll position across
                                // recompositions but not beyond the life of this composition.
                                val scrollState = rememberScrollState()

                                Column(
                                    modifier = Modifier.verticalScroll(scrollState)
                                ) {
                                    // Each choice stores both the index, which drives the
                                    // dropdown's highlighted entry, and the text. The text is what
                                    // JCPipeThicknessView later receives as materialType.
                                    val materialList = arrayOf("Carbon Steel", "Stainless Steel")
                                    JCLargeDropdownMenu(
                                        title = "Material",
                                        list = materialList,
                                        selectionIndex = calculatorsViewModel.selectedMaterialIndex,
                                        getSelection = { index, selectedValue ->
                                            calculatorsViewModel.setselectedMaterialIndex(index)
                                            calculatorsViewModel.setselectedMaterial(selectedValue)
                                        }
                                    )

                                    // BW ELBOW SELECTION
                                    val elbowTypeList =
                                        JCPipingCalculatorsStatics.wcElbowTypes
                                    // After storing the choice, the when reads selectedElbowType
                                    // back, so the setter must update it synchronously. Each
                                    // listed type presets the angle text. For example, "LR 45
                                    // Degree Elbow" writes "45" and "3D 90 Degree Elbow" writes
                                    // "90". Any type not named in the when leaves the angle field
                                    // as it was, because the when has no else branch. The preset
                                    // is only a starting value, and the user can still edit the
                                    // degree field afterwards.
                                    JCLargeDropdownMenu(
                                        title = "Source Elbow",
                                        list = elbowTypeList,
                                        selectionIndex = calculatorsViewModel.selectedElbowTypeIndex,
                                        getSelection = { index, selectedValue ->
                                            calculatorsViewModel.setselectedElbowTypeIndex(index)
                                            calculatorsViewModel.setselectedElbowType(selectedValue)

                                            // Preset the degree field for the chosen elbow type
                                            when (calculatorsViewModel.selectedElbowType) {
                                                "SR 90 Degree Elbow" ->
                                                    calculatorsViewModel.setelbowDegreeInput("90")

                                                "LR 90 Degree Elbow" ->
                                                    calculatorsViewModel.setelbowDegreeInput("90")

                                                "LR 45 Degree Elbow" ->
                                                    calculatorsViewModel.setelbowDegreeInput("45")

                                                "3D 90 Degree Elbow" ->
                                                    calculatorsViewModel.setelbowDegreeInput("90")

                                                "3D 45 Degree Elbow" ->
                                                    calculatorsViewModel.setelbowDegreeInput("45")
                                            }
                                        }
                                    )

                                    // NPD SELECTION IN BW
                                    val npdList =
                                        JCPipingCalculatorsStatics.wcBWNPDList
                                    // The chosen NPD text is passed to the thickness view as
                                    // npdString, together with the material. Changing either one
                                    // changes the context in which a standard wall thickness is
                                    // offered.
                                    JCLargeDropdownMenu(
                                        title = "Elbow NPD",
                                        list = npdList,
                                        selectionIndex = calculatorsViewModel.selectedNPDIndex,
                                        getSelection = { index, selectedValue ->
                                            calculatorsViewModel.setselectedNPDIndex(index)
                                            calculatorsViewModel.setselectedNPD(selectedValue)
                                        },
                                    )

                                    // ELBOW-DEGREES TEXT-FIELD
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Elbow Degrees°",
                                        placeHolderText = "",
                                        value = calculatorsViewModel.elbowDegreeInput,
                                        prefix = "°",
                                        invalidInput = calculatorsViewModel.invalidElbowDegree,
                                        errorText = "Invalid Elbow Angle.",
                                        getInput = { input ->
                                            calculatorsViewModel.setelbowDegreeInput(input)
                                        },
                                    )

                                    // PIPE THICKNESS SELECTION
                                    JCPipeThicknessView(
                                        activity = activity,
                                        title = "Elbow Wall Thickness",
                                        materialType = calculatorsViewModel.selectedMaterial,
                                        npdString = calculatorsViewModel.selectedNPD,
                                        enabled = true,
                                        getThicknessType = { thicknessType ->
                                            calculatorsViewModel.setelbowThicknessType(thicknessType)
                                        },
                                        getStandardThickness = { selectedIndex, selectedValue ->
                                            calculatorsViewModel.setstandardElbowThickness(selectedValue)
                                        },
                                        getThicknessUnit = { _, selectedValue ->
                                            calculatorsViewModel.setelbowThicknessUnit(selectedValue)
                                        },
                                        getThicknessInput = { value ->
                                            calculatorsViewModel.setelbowThicknessInput(value)
                                        }
                                    )

                                    // RESULT CREATION
                                    JCNotesCalculateButtonBar(
                                        notesURL = calculatorsViewModel.notesURL,
                                        activity = activity,
                                        calculate = {
                                            val resultValue =
                                                calculatorsViewModel.calculateResult()
                                            if (resultValue) {
                                                // The dialog is driven by view model state, not
                                                // shown imperatively. Setting this flag recomposes
                                                // the screen and brings JCResultDialog into the
                                                // tree.
                                                calculatorsViewModel.setshowResultDialog(true)
                                            } else {
                                                // calculateResult returning false covers two cases.
                                                // A non-empty errorMessage is shown as-is; an empty
                                                // one is treated as missing inputs and the generic
                                                // prompt is shown instead.
                                                if (calculatorsViewModel.errorMessage.isNotEmpty())
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        calculatorsViewModel.errorMessage
                                                    )
                                                else
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        "Check Missing Inputs..!"
                                                    )
                                            }
                                        })

                                    // RESULT DIALOG VIEW
                                    if (calculatorsViewModel.showResultDialog) {
                                        // The titles and the three result lines all come from the
                                        // view model, filled by the last successful
                                        // calculateResult. Dismissing clears the flag, which
                                        // removes the dialog from composition until the next
                                        // successful calculation.
                                        JCResultDialog(
                                            activity = activity,
                                            dialogTitle = calculatorsViewModel.dialogTitle,
                                            subTitle1 = calculatorsViewModel.subTitle1,
                                            subTitle2 = calculatorsViewModel.subTitle2,
                                            resultLine1 = calculatorsViewModel.resultLine1,
                                            resultLine2 = calculatorsViewModel.resultLine2,
                                            resultLine3 = calculatorsViewModel.resultLine3,
                                            onDismissDialog = {
                                                calculatorsViewModel.setshowResultDialog(false)
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ComposeView is the fragment's entire view hierarchy, since no layout is inflated
        // from the inflater or container.
        return composeView
    }
}
