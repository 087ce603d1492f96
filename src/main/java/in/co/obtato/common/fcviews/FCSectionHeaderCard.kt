/*
 * Shows a section title and an image button from an inflated layout. The title comes from an XML
 * attribute at construction and can be replaced later with setHeaderTitle. showButton makes the
 * button visible, and getButton hands it to callers so they can attach a click handler.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import `in`.co.obtato.application.R

class FCSectionHeaderCard(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var headerTextView: TextView
    private var buttonImageView: ImageView

    init
    {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.fcview_section_header_card, this, true)

        val mLinearLayout : LinearLayout = getChildAt(0) as LinearLayout
        headerTextView = mLinearLayout.findViewById<View>(R.id.header_text_view) as TextView
        buttonImageView = mLinearLayout.findViewById<View>(R.id.button_image_view) as ImageView

        val mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FCSectionHeaderCard)

        // Read Features
        val indexCt = mTypedArray.indexCount

        // This placeholder is shown when the header attribute is missing from the XML.
        var headerMessage = "Header Attribute Empty"

        for(i in 0 until indexCt)
        {
            val attr = mTypedArray.getIndex(i)

            when(attr)
            {
                R.styleable.FCSectionHeaderCard_fcshc_header ->
                {
                    headerMessage = mTypedArray.getString(attr).toString()
                }
            }

        }

        // Applied before the TypedArray is recycled, and it is the only attribute this view reads.
        headerTextView.text = headerMessage

        mTypedArray.recycle()
    }


    fun setHeaderTitle(title: String)
    {
        headerTextView.text = title
    }

    /**
     * Only makes the button visible. Nothing here hides it again, and its starting visibility
     * comes from the layout.
     */
    fun showButton()
    {
        buttonImageView.visibility = View.VISIBLE
    }

    /**
     * Callers attach the click listener to the returned ImageView themselves.
     */
    fun getButton(): ImageView
    {
        return buttonImageView
    }
}
