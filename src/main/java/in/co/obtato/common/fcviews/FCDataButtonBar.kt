/*
 * A card-shaped bar holding a start icon, a message text and an end icon, filled from XML
 * attributes and changeable later through setters. Construction inflates the layout into this
 * view, finds the card as its first child, looks up the child views, then reads the
 * FCDataButtonBar styleable attributes and applies them. The message text, end icon and bar parent
 * are public, while the start icon is reached only through the setters and the show and hide
 * methods.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

internal class FCDataButtonBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs){
    private val startImageView: ImageView
    val messageTextView  : TextView
    val endImageView     : ImageView
    val buttonBarParent  : LinearLayout

    init {
        val activity = context as MainActivity
        // The !! makes construction throw if no inflater service is returned.
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        inflater!!.inflate(
                R.layout.fcview_set_data_button_bar, this, true)

        val parentCardView = getChildAt(0) as CardView
        startImageView     = parentCardView.findViewById(R.id.start_image_view)
        messageTextView    = parentCardView.findViewById(R.id.message_text_view)
        endImageView       = parentCardView.findViewById(R.id.end_image_view)
        buttonBarParent    = parentCardView.findViewById(R.id.data_button_bar_parent)

        // Obtain styled attributes
        val a = context.obtainStyledAttributes(attrs,R.styleable.FCDataButtonBar)

        // Initialize start and end icons and the default text
        var startImageIcon: Drawable? = null
        var endImageIcon: Drawable? = null
        var defaultText: String? = null

        // Set the corresponding values to attribute declared in attrs.xml
        val n = a.indexCount
        // indexCount only covers attributes actually set in XML, so an unset icon or text stays
        // null, which leaves the image empty and the text blank.
        for (i in 0 until n) {
            val attr = a.getIndex(i)
            if (attr == R.styleable.FCDataButtonBar_fdbb_startImage)
                startImageIcon = a.getDrawable(attr)
            else if (attr == R.styleable.FCDataButtonBar_fdbb_endImage)
                endImageIcon = a.getDrawable(attr)
            else if (attr == R.styleable.FCDataButtonBar_fdbb_defaultText)
                defaultText = a.getString(attr)
        }

        // Recycled only after every value has been read; the TypedArray must not be used after
        // this point.
        a.recycle()

        startImageView.setImageDrawable(startImageIcon)
        endImageView.setImageDrawable(endImageIcon)
        messageTextView.text = defaultText
    }

    fun setMessageText(message : String){
        messageTextView.text = message
    }

    /**
     * Takes a drawable resource id, not a Drawable object.
     */
    fun setStartImageIcon(drawable: Int){
        startImageView.setImageResource(drawable)
    }

    fun setEndImageIcon(drawable: Int){
        endImageView.setImageResource(drawable)
    }

    /**
     * GONE also removes the icon's space from the layout, so the message widens to fill it.
     */
    fun hideEndImageIcon(){
        endImageView.visibility = GONE
    }

    fun hideStartImageIcon(){
        startImageView.visibility = GONE
    }

    fun showEndImageIcon(){
        endImageView.visibility = VISIBLE
    }

    fun showStartImageIcon(){
        startImageView.visibility = VISIBLE
    }
}
