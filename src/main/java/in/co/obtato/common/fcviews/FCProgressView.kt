/*
 * A LinearLayout that fills itself with fcview_progress_view when it is built and has no other
 * behaviour.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import `in`.co.obtato.application.R

/**
 * A "loading" line with its animation image.
 */
class FCProgressView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot = true adds the inflated views as children of this layout.
        mInflater.inflate(R.layout.fcview_progress_view, this, true)
    }
}
