/*
 * Screen offering the paid version: it binds its layout, records itself as the current fragment in
 * FCMainData, and wires two buttons, one starting the purchase and one reloading the fragment that
 * was current before it.
 */
package `in`.co.obtato.common.tools.freepaid

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcBuyProLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCBuyProFragment : Fragment(R.layout.fc_buy_pro_layout) {
    private lateinit var binding: FcBuyProLayoutBinding
    internal lateinit var activity: MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcBuyProLayoutBinding.bind(view)
        // The cast throws if the hosting activity is not a MainActivity.
        activity = getActivity() as MainActivity
        // This must run before currentFragmentClass is overwritten, so that the parent keeps the
        // name of the previously shown fragment for the cancel button.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        activity.toolbar.title = "Buy Paid Version"
        binding.buyProButton.setOnClickListener {
            FCFreePaidFunctions(activity = activity).buyPro()
        }
        binding.cancelButton.setOnClickListener {
            FCFragmentFunctions(activity = activity).loadFragmentByName(FCMainData.parentFragmentClass)
        }
    }
}
