/*
 * Hosts the units converter in a Compose view. On creation the fragment records itself as the
 * current fragment, runs the converter's initial setup and then draws JCUnitsConverterContent.
 * Both public update functions take the view model delegate and run the same recalculation.
 */
package `in`.co.obtato.common.tools.unitsconverter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme

/**
 * Hosts the units converter. A from or to unit change looks up the pair's multiplier in the units
 * database and converts the amount again.
 */
class JCUnitsConverterFragment : Fragment() {
    /**
     * Assigned in onCreateView before anything else uses it; being lateinit, reading it earlier
     * throws.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        JCUnitsConverterFunctions(activity).initialSetup()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    JCUnitsConverterContent(this@JCUnitsConverterFragment)
                }
            }
        }
    }

    suspend fun updateFromUnitResult(viewModel: Lazy<JCUnitsConverterViewModel>) {
        updateResult(viewModel.value)
    }

    suspend fun updateToUnitResult(viewModel: Lazy<JCUnitsConverterViewModel>) {
        updateResult(viewModel.value)
    }

    /**
     * Stores the multiplier for the current from and to pair first and only then calls
     * onlyMultiply, so the multiply step runs after the new pair's value is in place.
     */
    private suspend fun updateResult(viewModel: JCUnitsConverterViewModel) {
        viewModel.setmultiplier(JCGetUnitsConverterMultiplier(activity).getMultiplier(viewModel.fromUnit, viewModel.toUnit))
        viewModel.onlyMultiply()
    }
}
