/*
 * Shows a database error screen. On view creation it binds the layout, records itself and a fixed
 * parent fragment in FCMainData, and starts the background animation. Its three buttons open the
 * feedback fragment, call rateThisApp, or finish the activity.
 */
package `in`.co.obtato.common.database

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcDatabaseErrorLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.rate.FCRateFunctions

class FCDBErrorFragment : Fragment(R.layout.fc_database_error_layout) {

    private lateinit var binding: FcDatabaseErrorLayoutBinding

    override fun onViewCreated(
        view: View, savedInstanceState:
        Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = FcDatabaseErrorLayoutBinding.bind(view)
        // The hosting activity must be MainActivity; any other host makes this cast throw.
        val activity = activity as MainActivity

        // Fragments are tracked by fully qualified class name. The parent here is a fixed class
        // and does not depend on which fragment opened this screen.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        activity.toolbar.title = "Database Error"

        // The cast throws if the background set in the layout is not an AnimatedVectorDrawable.
        val feedbackAnimatedVectorDrawable = binding.databaseErrorAnimationView.background
                as AnimatedVectorDrawable
        feedbackAnimatedVectorDrawable.start()

        // The stored title is kept and given a prefix, so the earlier screen's title stays after
        // it.
        FCMainData.currentToolBarTitle = "DB Error:" + FCMainData.currentToolBarTitle

        binding.feedbackButton.setOnClickListener {
            FCFragmentFunctions(activity)
                .loadFragmentByName("in.co.obtato.common.tools.feedback.JCFeedBackFragment")
        }

        binding.locateAppButton.setOnClickListener {
            FCRateFunctions(activity)
                .rateThisApp()
        }

        binding.exitAppButton.setOnClickListener {
            // This closes the whole MainActivity, not just this fragment.
            activity.finish()
        }
    }
}
