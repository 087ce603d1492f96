/*
 * Shows a screen offering the paid version. Its buy button starts the purchase through
 * FCFreePaidFunctions, and its cancel button reloads the fragment recorded as parent in
 * FCMainData.
 */
package `in`.co.obtato.common.admob

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcBuyProLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions

class FCBuyProFragment : Fragment(R.layout.fc_buy_pro_layout) {
    internal lateinit var activity: MainActivity
    private lateinit var binding: FcBuyProLayoutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcBuyProLayoutBinding.bind(view)

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity

        // The parent must be captured before current is replaced; swapping these two lines would
        // make cancel reload this fragment.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!

        activity.toolbar.title = "Buy Paid Version"

        binding.buyProButton.setOnClickListener {
            FCFreePaidFunctions(activity).buyPro()
        }

        binding.cancelButton.setOnClickListener {
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
        }
    }
}
