/*
 * Wraps an inflated layout with an EditText placed between two optional image views, set up from
 * XML attributes at construction. A hint and start and end drawables are read from the styled
 * attributes. Each image view is shown with its drawable only when one was supplied, and is
 * otherwise removed from the layout. Callers reach the text field through getInputView.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import `in`.co.obtato.application.R

class FCOvalEditView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var inputView: EditText
    private var startImageView: ImageView
    private var endImageView: ImageView

    /**
     * No cast to an activity is made here, so any Context can host this view.
     */
    init
    {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.fcview_oval_edit_view, this, true)

        // The inflate call attached the layout to this view, so its root is child 0 and is
        // expected to be a LinearLayout.
        val mLinearLayout : LinearLayout = getChildAt(0) as LinearLayout
        inputView = mLinearLayout.findViewById<View>(R.id.input_view) as EditText
        startImageView = mLinearLayout.findViewById<View>(R.id.start_image_view) as ImageView
        endImageView = mLinearLayout.findViewById<View>(R.id.end_image_view) as ImageView

        val mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FCOvalEditView)

        // Read Features
        val indexCt = mTypedArray.indexCount

        // With no attributes, the hint is empty and both drawables stay null, so both image views
        // end up GONE.
        var editHint = ""
        var startImage: Drawable? = null
        var endImage: Drawable? = null

        for(i in 0 until indexCt)
        {
            val attr = mTypedArray.getIndex(i)

            when(attr)
            {
                R.styleable.FCOvalEditView_fcoev_hint ->
                {
                    editHint = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCOvalEditView_fcoev_startImage ->
                {
                    startImage = mTypedArray.getDrawable(attr)
                }

                R.styleable.FCOvalEditView_fcoev_endImage ->
                {
                    endImage = mTypedArray.getDrawable(attr)
                }
            }

        }

        // VISIBLE is set explicitly, so the layout's own visibility for the image does not matter.
        // GONE rather than INVISIBLE means a missing image takes no space.
        if(startImage != null)
        {
            startImageView.visibility = View.VISIBLE
            startImageView.setImageDrawable(startImage)
        }
        else startImageView.visibility = View.GONE

        if(endImage != null)
        {
            endImageView.visibility = View.VISIBLE
            endImageView.setImageDrawable(endImage)
        }
        else endImageView.visibility = View.GONE

        inputView.hint = editHint

        // Released after the last attribute read.
        mTypedArray.recycle()
    }

    /**
     * Returns the EditText itself, so callers read its text and attach listeners directly.
     */
    fun getInputView(): EditText
    {
        return inputView
    }
}
