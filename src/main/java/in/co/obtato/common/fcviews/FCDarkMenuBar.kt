/*
 * A menu bar view inflated from its layout. Each button's tap creates a helper bound to the
 * hosting MainActivity and calls one action: the app gallery, the simple calculator, tasks,
 * feedback, buying pro, sharing or rating. The buy button is hidden in the pro version.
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
import `in`.co.obtato.common.tools.feedback.JCFeedbackFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions
import `in`.co.obtato.common.tools.rate.FCRateFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions
import `in`.co.obtato.common.tools.simplecalculator.FCSimpleCalculatorFunctions
import `in`.co.obtato.common.tools.tasks.FCTasksFunctions

class FCDarkMenuBar : LinearLayout{
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The view must sit inside a MainActivity, since every helper below takes one.
        val activity = context as MainActivity

        val layoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        layoutInflater.inflate(R.layout.fcview_dark_menu_bar_layout, this, true)
        // The inflated layout is the first child and must be a LinearLayout, or this cast throws.
        val rootView = this.getChildAt(0) as LinearLayout

        val appsButton: ImageView = rootView.findViewById(R.id.appsButton)
        // Each tap builds a fresh helper object, so nothing is shared between taps here.
        appsButton.setOnClickListener {
            FCMarketingFunctions(activity).showAppGallery()
        }
        val simpleCalculatorButton: ImageView = rootView.findViewById(
            R.id.simpleCalculatorButton
        )
        simpleCalculatorButton.setOnClickListener {
            FCSimpleCalculatorFunctions(activity).showSimpleCalculator()
        }
        val taskManagerButton: ImageView = rootView.findViewById(R.id.taskManagerButton)
        taskManagerButton.setOnClickListener {
            FCTasksFunctions(activity).showTasks()
        }
        val feedbackButton: ImageView = rootView.findViewById(R.id.feedbackButton)
        feedbackButton.setOnClickListener {
            JCFeedbackFunctions(activity).showFeedBack()
        }

        val buyButton: ImageView = rootView.findViewById(R.id.buyButton)
        // FreePaid.proVersion is read only once, when the view is built. A later change shows or
        // hides the buy button only after the bar is created again; GONE is View.GONE, inherited
        // through LinearLayout.
        if (FreePaid.proVersion) {
            buyButton.visibility = GONE
        } else {
            buyButton.setOnClickListener {
                    FCFreePaidFunctions(activity).buyPro()
                }
        }
        val shareButton:ImageView = rootView.findViewById(R.id.shareButton)
        shareButton.setOnClickListener {
            FCShareFunctions(activity).shareThisApp()
        }
        val rateButton: ImageView = rootView.findViewById(R.id.rateButton)
        rateButton.setOnClickListener {
            FCRateFunctions(activity).rateThisApp()
        }
    }
}
