/*
 * A bar that pairs a notes button with a calculate button whose caption comes from XML. The
 * constructor inflates the layout, reads the optional web page and button title attributes over
 * their defaults, and wires the notes button. It then recycles the attributes and starts one
 * animation on each button. The notes click also writes the page into the shared FCHtmlData, so
 * other views that read internetWebPage later open the same page. Callers attach their own
 * calculate logic through the exposed calculateButton.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout

import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity

class FCWebNotesCalculateButtonBar : LinearLayout{
    private  val activity: MainActivity
    /**
     * The default page, kept when the fcwnb_webpage attribute is absent.
     */
    private var webPage = "https://www.pipingsite.example"
    private var calculateButtonTitle = "Calculate"
    private lateinit var notesButton: Button
    lateinit var calculateButton: Button
        private set
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        activity = context as MainActivity
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.fcview_webnotes_calculate_buttonbar, this, true)
        val linearLayout = (this as ViewGroup).getChildAt(0) as LinearLayout
        notesButton = linearLayout.findViewById(R.id.notes_button)
        calculateButton = linearLayout.findViewById(R.id.calculate_button)
        context.obtainStyledAttributes(attrs, R.styleable.FCWebNotesCalculateButtonBar).apply {
            for (i in 0 until this.indexCount) {
                val cIndex = this.getIndex(i)

                if (cIndex == R.styleable.FCWebNotesCalculateButtonBar_fcwnb_webpage) {
                    // A null attribute value becomes the literal text "null" through the template.
                    webPage = "${this.getString(cIndex)}"

                } else if (cIndex == R.styleable.FCWebNotesCalculateButtonBar_fcwnb_calbtntitle) {
                    calculateButtonTitle = "${this.getString(cIndex)}"
                }
            }

            // Each click gives haptic feedback, stores this bar's page as the shared internet
            // page, and then opens that shared value in a browser.
            notesButton.setOnClickListener {
                this@FCWebNotesCalculateButtonBar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                FCHtmlData.internetWebPage = webPage
                FCHtmlFunctions().openPageInBrowser(activity, FCHtmlData.internetWebPage)
            }
            calculateButton.text = calculateButtonTitle

            // Recycling comes after all attribute reads. The animations below use only the
            // activity, so they can run afterward.
            this.recycle()
            val animation1 = AnimationUtils.loadAnimation(activity, R.anim.accelerate_decelerate_right)
            val animation2 = AnimationUtils.loadAnimation(activity, R.anim.accelerate_decelerate_left)
            // Each button starts its animation once, during construction.
            notesButton.startAnimation(animation1)
            calculateButton.startAnimation(animation2)
        }
    }

}
