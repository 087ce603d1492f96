/*
 * Turns sp and dp values into pixels with the display metrics of the given context, and reads the
 * screen width and the height of a line of text.
 */
package `in`.co.obtato.common.support.screen

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Screen measures: unit conversions to pixels, the screen width and the height of a text line.
 */
class FCScreenFunctions {

    fun spToPx(sp: Float, context: Context): Float {
        // Unlike dp, sp also includes the user's font scale, so the same number can give more
        // pixels here.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }

    fun dpToPx(dp: Float, activity: MainActivity): Float {
        // For example, at a density of 2.0, dpToPx(8f) returns 16f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.resources.displayMetrics)
    }

    fun getScreenWidth(activity: MainActivity): Int {
        return activity.resources.displayMetrics.widthPixels
    }

    /**
     * Height of one line of text drawn with this paint, from its font metrics.
     */
    fun getTextHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        // ascent is negative and descent positive, so an ascent of -28 and a descent of 7 give a
        // height of 35.
        return metrics.descent - metrics.ascent
    }
}
