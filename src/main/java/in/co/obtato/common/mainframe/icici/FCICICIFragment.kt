/*
 * Builds the front screen when its view is created. It binds the layout, then calls fragmentInit
 * to configure the window, toolbar, shared FCMainData state, banner and remote-config message
 * views. After that it sets the grid's column count, wires up the profile image, and starts
 * loading the grid contents on a background coroutine. binding and mainActivity are lateinit and
 * are assigned first, because every later step reads them.
 */
package `in`.co.obtato.common.mainframe.icici

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import de.hdodenhof.circleimageview.CircleImageView

import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcMainIciciFragmentBinding
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.html.ArticleOfTheDayClicker
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.image.FCImageFunctions
import `in`.co.obtato.common.support.remoteconfig.MessageButtonClicker
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passing the layout id to Fragment makes the framework inflate the view, and onViewCreated only
 * binds to it.
 */
class FCICICIFragment : Fragment(R.layout.fc_main_icici_fragment) {

    private lateinit var mainActivity: MainActivity
    private lateinit var binding: FcMainIciciFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FcMainIciciFragmentBinding.bind(view)

        mainActivity = (activity as MainActivity)
        // called and home hold the same text. fragmentInit sets the toolbar title twice, and the
        // later value, home, is the one that stays.
        val called = "Piping Calculators"
        val home = "Piping Calculators"
        val parent = "none"

        fragmentInit(mainActivity, called, home, parent)

        FCMainData.entryPoint = 0
        setUpGridLayout()
        setUpProfileImage()
        fetchAndLoadContent()
    }

    private fun fetchAndLoadContent() {
        // showICICIGridView runs on Dispatchers.IO rather than the main thread. Each call creates
        // a fresh CoroutineScope.
        CoroutineScope(Dispatchers.IO).launch {
            val coroutine = FCICICIGridLoadCoroutine(mainActivity, binding.mainGridView)
            coroutine.showICICIGridView()
        }
    }

    private fun setUpGridLayout() {
        // A deviceType of exactly "tablet-10" gives 4 columns. Any other value gives 3.
        val frontGridColumns = if (FCMainData.deviceType == "tablet-10") 4 else 3
        val gridManager = GridLayoutManager(mainActivity, frontGridColumns)
        binding.mainGridView.layoutManager = gridManager
    }

    private fun setUpProfileImage() {
        val frontProfileImage: CircleImageView = binding.frontProfileImage
        // Tapping the profile image loads a fragment by its class name through
        // FCFragmentFunctions.
        frontProfileImage.setOnClickListener(ProfileButtonClicker(mainActivity))
        FCImageFunctions(mainActivity).loadProfileImage(frontProfileImage)
    }

    private inner class ProfileButtonClicker(private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.feedback.JCUserDetailsFragment")
        }
    }

    private fun fragmentInit(activity: MainActivity, called: String, home: String, parent: String) {
        // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        activity.toolbar.title = called
        JCFeedBackStatics.commentSubject = called
        // Every time this view is created, backpressCount restarts from zero and the app state is
        // reset before the current fragment is recorded.
        FCMainData.backpressCount = 0
        AppFunctions().resetApp()
        // canonicalName is non-null for this named class. The recorded parent is the literal
        // string "none".
        FCMainData.currentFragmentClass = this::class.java.canonicalName!!
        FCMainData.parentFragmentClass = parent
        activity.toolbar.title = home
        // The banner is only made visible for the free version. This code never hides it.
        if (!FreePaid.proVersion) activity.bannerAdContainer.visibility = View.VISIBLE
        binding.articleOfTheDayParentView.setOnClickListener(ArticleOfTheDayClicker(activity))
        val mfcRemoteConfig = activity.mFCRemoteConfig
        mfcRemoteConfig.setRemoteConfiguration(activity, binding.remoteMessageView, binding.updateView)
        // Horizontal scrolling plus selection are what a TextView needs to run a marquee, if its
        // layout enables one.
        binding.remoteMessageView.setHorizontallyScrolling(true)
        binding.remoteMessageView.isSelected = true
        binding.remoteMessageView.setOnClickListener(MessageButtonClicker(activity, called))
    }
}
