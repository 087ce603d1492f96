package `in`.co.obtato.common.tools.keyboard

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * WindowInsetsAnimation callback that translates the given view along with the
 * keyboard (IME) insets while they animate, and resets the translation when done.
 */

class InsetsWithKeyboardAnimationCallback(private val view: View) :
        WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
        override fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: List<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat {
            // Keyboard insets beyond the system bars, never negative
            val maxInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val minInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Subtracting the system bars keeps the view from moving for space they already cover;
            // clamping at zero stops a negative shift while the keyboard is smaller than the bars.
            val insetDiff = Insets.max(Insets.subtract(maxInsets, minInsets),
                Insets.NONE)

            view.translationX = (insetDiff.left - insetDiff.right).toFloat()
            // A bottom keyboard gives a negative Y, lifting the view: a 900 px IME over a 100 px
            // navigation bar moves it up by 800 px.
            view.translationY = (insetDiff.top - insetDiff.bottom).toFloat()

            // Insets are returned unchanged so other views still receive them.
            return insets
        }
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Translation is cleared because the final layout already accounts for the keyboard;
        // leaving it would shift the view twice.
        view.translationX = 0f
        view.translationY = 0f
    }
}
