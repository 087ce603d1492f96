/*
 * Hosts the bolt length calculator and the lookup that drives its calculation. onCreateView sets
 * the shared screen state and creates the view model delegate. Composition adds a coroutine scope
 * and a remembered flangeDBResult, and all three go to JCBoltLengthCalculatorContent.
 * lookupFlangeDB stores the lookup pair in flangeDBResult and copies its text into the view model
 * before running the calculation, so calculateResult always sees the length just read.
 */
package `in`.co.obtato.piping.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCBoltLengthCalculator : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Bolt Length Calculator"
        activity.toolbar.title = "Bolt Length Calculator"
        AppFunctions().setParentFragmentClass()
        val viewModel: Lazy<JCBoltLengthCalculatorViewModel> = viewModels()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // This scope is tied to the composition, so lookups started in it are
                    // cancelled when the composition leaves.
                    val coroutineScope = rememberCoroutineScope()
                    // Starts as false with no text until the first lookup replaces it.
                    val flangeDBResult = remember { mutableStateOf(Pair(false, "")) }
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { padding ->
                        Surface(modifier = Modifier.padding(padding).background(MaterialTheme.colorScheme.background)) {
                            JCBoltLengthCalculatorContent(this@JCBoltLengthCalculator, viewModel, coroutineScope, flangeDBResult)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reads the tabulated bolt length for the chosen facing, size and rating, then calculates and
 * shows the result dialog, or the view model's message in a snackbar.
 */
internal suspend fun lookupFlangeDB(
    calculator: JCBoltLengthCalculator,
    viewModel: Lazy<JCBoltLengthCalculatorViewModel>,
    flangeDBResult: MutableState<Pair<Boolean, String>>
) {
    val model = viewModel.value
    // The facing index selects the column name, so boltLengthColumnNamesArray needs an entry for
    // every facing index; an index past its end throws.
    flangeDBResult.value = JCBoltLengthCoroutine(
        calculator.activity,
        model.boltLengthColumnNamesArray[model.selectedFlangeFacingIndex],
        model.selectedNPD,
        model.selectedRating
    ).getBoltLengthFromDB()
    // Only the text half of the pair goes to the view model; the Boolean is kept only in
    // flangeDBResult.
    model.setboltLengthFromDBString(flangeDBResult.value.second)
    // Runs after the length is stored, so the calculation uses this lookup's value rather than the
    // previous one.
    if (model.calculateResult()) {
        model.setshowResultDialog(true)
    } else if (model.errorMessage.isNotEmpty()) {
        calculator.activity.dialogBoxFunctions.showErrorSnackBar(model.errorMessage)
    } else {
        calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
    }
}
