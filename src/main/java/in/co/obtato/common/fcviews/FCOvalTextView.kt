/*
 * A LinearLayout that inflates fcview_oval_text_view into itself and exposes the oval_text_view
 * child as textView, so callers can set the text directly.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import `in`.co.obtato.application.R

/**
 * A text label on an oval background (fcview_oval_text_view); the label is reached through textView.
 */
class FCOvalTextView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.fcview_oval_text_view, this, true)
        // Must come after the inflate call, because the child only exists once the layout has been
        // attached to this view.
        textView = findViewById(R.id.oval_text_view)
    }
}
