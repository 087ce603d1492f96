/*
 * Converts dp values to pixels and measures the usable screen width. The converter scales by the
 * density of the MainActivity passed to the constructor, while the width method measures whichever
 * Activity it is given.
 */
package `in`.co.obtato.common.support.dimensions

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import `in`.co.obtato.common.mainframe.MainActivity
import kotlin.math.roundToInt

class FCDimensionFunctions(val activity: MainActivity) {

    /**
     * Scales by the display density and rounds to the nearest pixel, so at density 2.75 a value of
     * 10 dp becomes 27.5 and rounds to 28 px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * activity.resources.displayMetrics.density).roundToInt()
    }

    /**
     * On API 30 and later this is the window width minus the left and right system-bar insets,
     * counted even while the bars are hidden. Older releases return the default display's full
     * pixel width.
     */
    fun getScreenWidth(activity: Activity): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets =
                windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }
}
