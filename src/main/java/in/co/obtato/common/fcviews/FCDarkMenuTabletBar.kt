/*
 * Builds a horizontal bar of image buttons, inflated from a layout, where each button triggers one
 * app action through the host activity. Construction casts the context to MainActivity, inflates
 * the layout into this view, takes its first child as the button container, then finds each button
 * by id and attaches a click listener. Each listener creates a fresh helper object around the
 * activity when clicked and calls one method on it, so no state is kept between clicks. The buy
 * button is hidden rather than wired when FreePaid.proVersion is true.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.marketing.FCMarketingFunctions
import `in`.co.obtato.common.social.FCSocialFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedbackFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions
import `in`.co.obtato.common.tools.rate.FCRateFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions
import `in`.co.obtato.common.tools.simplecalculator.FCSimpleCalculatorFunctions
import `in`.co.obtato.common.tools.tasks.FCTasksFunctions

internal class FCDarkMenuTabletBar(context: Context, attrs: AttributeSet) : LinearLayout(
    context, attrs) {

    init {
        // The cast throws ClassCastException for any context that is not a MainActivity instance,
        // so this bar can only be inflated inside that activity.
        val activity = context as MainActivity

        // Inflate custom dark menu bar layout from fcview_dark_menu_bar_layout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot set to true adds the inflated root as a child of this LinearLayout, which
        // is what lets getChildAt(0) below find it.
        inflater.inflate(
            R.layout.fcview_dark_menu_bar_layout, this, true)

        // Assumes the layout's root is a LinearLayout and that it is the first child; any other
        // root type makes this cast fail.
        val layout = getChildAt(0) as LinearLayout

        /* Obtain references of all the button id's to perform their
           respective actions */
        val appsButton = layout.findViewById<ImageView>(R.id.appsButton)
        // Every button id below must exist in the layout, since a missing id makes the
        // setOnClickListener call throw a NullPointerException.
        appsButton.setOnClickListener { FCMarketingFunctions(activity).showAppGallery() }

        val simpleCalculatorButton = layout.findViewById<ImageView>(R.id.simpleCalculatorButton)
        simpleCalculatorButton.setOnClickListener { FCSimpleCalculatorFunctions(activity).showSimpleCalculator() }

        val taskManagerButton = layout.findViewById<ImageView>(R.id.taskManagerButton)
        taskManagerButton.setOnClickListener { FCTasksFunctions(activity).showTasks() }

        val feedbackButton = layout.findViewById<ImageView>(R.id.feedbackButton)
        feedbackButton.setOnClickListener { JCFeedbackFunctions(activity).showFeedBack() }

        val buyButton = layout.findViewById<ImageView>(R.id.buyButton)
        // The flag is read only once, at construction, so a later change to it takes effect only
        // after the bar is built again.
        if (FreePaid.proVersion)
            buyButton.visibility = GONE
        else
            buyButton.setOnClickListener { FCFreePaidFunctions(activity).buyPro() }

        val shareButton = layout.findViewById<ImageView>(R.id.shareButton)
        shareButton.setOnClickListener { FCShareFunctions(activity).shareThisApp() }

        val rateButton = layout.findViewById<ImageView>(R.id.rateButton)
        rateButton.setOnClickListener { FCRateFunctions(activity).rateThisApp() }

        // The five social buttons share the FCSocialFunctions helper, but each click still builds
        // its own instance.
        val facebookPageButton = layout.findViewById<ImageView>(R.id.facebookPageButton)
        facebookPageButton.setOnClickListener { FCSocialFunctions(activity).visitFacebookPage() }

        val facebookGroupButton = layout.findViewById<ImageView>(R.id.facebookGroupButton)
        facebookGroupButton.setOnClickListener { FCSocialFunctions(activity).visitFacebookGroup() }

        val instagramButton = layout.findViewById<ImageView>(R.id.instagramButton)
        instagramButton.setOnClickListener { FCSocialFunctions(activity).visitInstagramAccount() }

        val linkedinButton = layout.findViewById<ImageView>(R.id.linkedinButton)
        linkedinButton.setOnClickListener { FCSocialFunctions(activity).visitLinkedinProfile() }

        val twitterButton = layout.findViewById<ImageView>(R.id.twitterButton)
        twitterButton.setOnClickListener { FCSocialFunctions(activity).visitTwitterAccount() }

        val youtubeButton = layout.findViewById<ImageView>(R.id.youtubeButton)
        youtubeButton.setOnClickListener { FCSocialFunctions(activity).openYoutubeChannel() }
    }
}
