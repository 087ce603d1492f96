/*
 * A labelled drop-down row whose title and entries come from XML attributes. The constructor
 * inflates the row layout into this view, finds the title text and the spinner inside it, then
 * reads the title and entries from the styled attributes. After construction, callers read and
 * move the selection through the three accessors, which all go straight to the exposed spinner.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

class FCTitleSpinnerHorizontal : LinearLayout {
    private lateinit var titleTextView: TextView
    lateinit var spinnerView: Spinner
        private set

    fun getSelectionText() : String {
        // Needs the spinner to have an adapter and a selected item, and an adapter is set only
        // when the entries attribute is present.
        return spinnerView.selectedItem.toString()
    }

    fun setSelectionIndex(index: Int) {
        spinnerView.setSelection(index)
    }

    fun getSelectionIndex() : Int {
        return spinnerView.selectedItemPosition
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // The cast throws ClassCastException unless the view is inflated with a MainActivity
        // context.
        val activity = context as MainActivity
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.fcview_title_spinner_horizontal_layout, this, true)
        // With attachToRoot true, the layout's root is added to this view as child 0, and the
        // title and spinner are looked up inside it.
        val linearLayout = (this as ViewGroup).getChildAt(0) as LinearLayout
        titleTextView = linearLayout.findViewById(R.id.title_view)
        spinnerView = linearLayout.findViewById(R.id.spinner_view)
        context.obtainStyledAttributes(attrs, R.styleable.FCTitleSpinnerHorizontal).apply {
            var spinnerEntries: Array<CharSequence>? = null
            var attrTitle = "Missing Title"
            for (i in 0 until this.indexCount) {
                val cIndex = this.getIndex(i)

                if (cIndex == R.styleable.FCTitleSpinnerHorizontal_ftsh_title) {
                    // A string template turns a null getString result into the text "null".
                    attrTitle = "${this.getString(cIndex)}"

                } else if (cIndex == R.styleable.FCTitleSpinnerHorizontal_ftsh_spinnerEntries) {
                    spinnerEntries = this.getTextArray(cIndex)
                }
            }
            if (spinnerEntries != null) {
                // The dropdown item layout is used for both the closed spinner and its open list.
                spinnerView.adapter = ArrayAdapter(activity,
                    android.R.layout.simple_spinner_dropdown_item, spinnerEntries)
            }

            titleTextView.text = attrTitle
            // Returns the TypedArray to its pool, so it must come after every read above.
            this.recycle()
        }
    }

}
