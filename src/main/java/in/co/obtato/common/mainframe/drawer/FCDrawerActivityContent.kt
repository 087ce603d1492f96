/*
 * A MotionLayout whose animation follows the navigation drawer. Once attached, it registers itself
 * as a listener on its parent if that parent is a DrawerLayout, and turns each slide offset into
 * motion progress.
 */
package `in`.co.obtato.common.mainframe.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.drawerlayout.widget.DrawerLayout

class FCDrawerActivityContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), DrawerLayout.DrawerListener {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the parent is anything other than a DrawerLayout, no listener is added and progress
        // never moves.
        val drawerLayoutCheck: DrawerLayout? = parent?.let {
            it as? DrawerLayout
        }
        drawerLayoutCheck?.addDrawerListener(this)
    }
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // The drawer reports 0 when closed and 1 when fully open, so a half-open drawer puts the
        // transition at its midpoint.
        progress = slideOffset
    }
    override fun onDrawerOpened(drawerView: View) {
        //CALLBACK OF DRAWER OPEN
    }
    override fun onDrawerClosed(drawerView: View) {
        //CALLBACK OF DRAWER CLOSED
    }
    override fun onDrawerStateChanged(newState: Int) {
        //CALLBACK OF DRAWER STATE CHANGED
    }
}
