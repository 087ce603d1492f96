/*
 * Gives touch-down and release haptic feedback and fires the view's click when the finger lifts.
 */
package `in`.co.obtato.common.support.haptics

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

class HapticTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // performClick runs on every up event, wherever the finger lifts, because the
                // position is not checked. Cancel and move events are ignored.
                MotionEvent.ACTION_UP -> {
                    view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                    view?.performClick()
                }
            }
        }
        // Returning true consumes every event, so the view's own touch handling never runs. The
        // click on release comes only from performClick above.
        return true
    }
}
