package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.screen.FCScreenFunctions

/**
 * Labelled bar whose fill width and label count up together when animated.
 */
internal class FCHorizontalGraphBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs){
    /**
     * Host activity of the graph bar
     */
    val activity : MainActivity

    /**
     * Label text view corresponding to the graph bar
     */
    internal val labelTextView  : TextView

    /**
     * Bar parent layout corresponding to the graph bar
     */
    private val barParentView    : RelativeLayout

    /**
     * Bar foreground layout corresponding to the graph bar
     */
    private val barForeGroundView : View

    /**
     * Bar background layout corresponding to the graph bar
     */
    private val barBackGroundView: View

    /**
     * Variable: Title prefix corresponding to the value graphValue
     */
    var titlePrefix: String = ""

    /**
     * Variable Title suffix corresponding to the sample graphValue
     */
    var titleSuffix: String = ""

    /**
     * The value corresponding to the bar graph
     */
    internal var graphValue = 0

    /**
     * The value shown in the current animation frame
     */
    internal var currentFrameValue = 0

    /**
     * Variable: Bar thickness in pixels
     */
    var barThicknessPX = 50f

    init {
        // Cast fails outside MainActivity; the activity is needed later for dp conversion and
        // screen width.
        activity = context as MainActivity

        // Inflate fcview_horizontal_graph_bar layout
        val inflater       = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fcview_horizontal_graph_bar, this, true)

        // Get the primary layout of the XML
        val layout = getChildAt(0) as LinearLayout

        // Get corresponding view id references from the layout
        labelTextView = layout.findViewById(R.id.label_text_view)
        barParentView  = layout.findViewById(R.id.bar_parent_view)
        barForeGroundView = layout.findViewById(R.id.bar_foreground_view)
        barBackGroundView = layout.findViewById(R.id.bar_background_view)

        // Obtain styled attributes
        val a = context.obtainStyledAttributes(attrs,R.styleable.FCHorizontalGraphBar)

        // Initialize the attribute variables with default value
        var barColor = 0

        // Set the corresponding values to attribute declared in attrs.xml
        val n = a.indexCount
        for (i in 0 until n) {
            when (a.getIndex(i)) {
                // The fallback 223344 is a plain decimal int, not a hex colour, and it is used
                // only if the attribute cannot be read.
                R.styleable.FCHorizontalGraphBar_fhgb_barColor        -> barColor        = a.getColor(a.getIndex(i),223344)
                // toString on a null string yields the text "null", so an empty-valued attribute
                // shows literally.
                R.styleable.FCHorizontalGraphBar_fhgb_titlePrefix     -> titlePrefix     = a.getString(a.getIndex(i)).toString()
                R.styleable.FCHorizontalGraphBar_fhgb_titleSuffix     -> titleSuffix     = a.getString(a.getIndex(i)).toString()
                // getDimension returns pixels already converted from the declared unit.
                R.styleable.FCHorizontalGraphBar_fhgb_barThickness    -> barThicknessPX  = a.getDimension(a.getIndex(i),50f)
            }
        }

        // If no colour attribute is given, barColor stays 0, which is fully transparent.
        barForeGroundView.setBackgroundColor(barColor)
        // Sets the parent's height before any layout pass, so the thickness applies on first draw.
        barParentView.layoutParams.height = barThicknessPX.toInt()

        a.recycle()
    }

    /**
     * Method to set graph sample graphValue
     * @param gValue Graph sample graphValue
     */
    fun setBarValue(gValue : Int){
        // Only stores the value; the label updates only while an animation runs.
        graphValue = gValue
    }

    /**
     * Method to start graph expansion according to value graphValue
     * @param fraction data fraction to be visualized
     */
    fun startBarAnimation(fraction: Float, totalScreenMargin : Float){
        // Add animation to bar foreground view
        val barFillAnim = barExpandAction(barForeGroundView,fraction,totalScreenMargin)
        // Start bar foreground view animation
        barForeGroundView.startAnimation(barFillAnim)
    }

    /**
     * Animation method for expanding bar graph
     * @param view Target view whose view is to be animated
     * @param fraction data fraction to be visualized
     * @param viewParentMargin margin from the receiver view parent
     * @return Animation
     */
    private fun barExpandAction(view: View, fraction : Float, viewParentMargin: Float): Animation {
        // Measure spec passed here is a raw value rather than a MeasureSpec; the later width comes
        // from targetWidth, not from this measure.
        barForeGroundView.measure(ViewGroup.LayoutParams.MATCH_PARENT, barThicknessPX.toInt())
        // The margin is given in dp, while the screen width is in pixels, so it is converted
        // before subtracting.
        val marginPX = FCScreenFunctions().dpToPx(viewParentMargin, activity)// Calculated margin value
        val screenWidth = FCScreenFunctions().getScreenWidth(activity) // Get screen width

        // Target width for view to expand
        val targetWidth = (screenWidth - marginPX) * fraction

        // Width is reset to zero so every animation restarts from empty.
        view.layoutParams.width = 0                 // set target view width to zero
        view.visibility = View.VISIBLE              // show the animating view
        // The width is set by layout params each frame instead of scaling, so the child content
        // reflows rather than stretches.
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.width =                   // Set view layout width after animation application
                    if (interpolatedTime != 1f)             // Scale the width while the animation is running
                        (targetWidth * interpolatedTime).toInt()  // Set view layout width to the corresponding frame value
                    else
                        targetWidth.toInt()                 // Final width once the animation ends

                // The count is truncated each frame and set exactly at the end. For example, with
                // graphValue 80 and a time of 0.5, the label shows 40.
                currentFrameValue = if(interpolatedTime != 1f){
                        (graphValue * interpolatedTime).toInt()
                    } else
                        graphValue

                labelTextView.text = titlePrefix+currentFrameValue+titleSuffix
                view.requestLayout()                        // Apply the new width
            }
        }
        // Duration grows with the target width
        a.duration = (targetWidth / view.context.resources.displayMetrics.density).toLong()*6
        // The animation is started here, and startBarAnimation starts it again on the same view.
        view.startAnimation(a)
        return a
    }
}
