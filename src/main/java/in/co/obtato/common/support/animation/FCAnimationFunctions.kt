/*
 * Stateless helpers that animate Android views: rotations, grow and shrink effects, staggered
 * RecyclerView item entrances, and a counting text. Each public method starts its own animation.
 * The grow and shrink helpers rewrite layout params every frame and call requestLayout. Their
 * duration is the target size in dp, used as milliseconds.
 */
package `in`.co.obtato.common.support.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView

class FCAnimationFunctions {

    /**
     * Rotates from 90 to 0 degrees about the view's centre over 300 ms, and fillAfter keeps the
     * end pose; a null view does nothing.
     */
    fun rotateClockwise90(view: ImageView?) {
        val anim = RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.interpolator = DecelerateInterpolator()
        anim.repeatCount = 0
        anim.duration = 300
        anim.fillAfter = true
        view?.startAnimation(anim)
    }

    fun rotateAntiClockwise90(view: ImageView?) {
        val anim = RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.interpolator = DecelerateInterpolator()
        anim.repeatCount = 0
        anim.duration = 300
        anim.fillAfter = true
        view?.startAnimation(anim)
    }

    /**
     * Turns the view to 180 degrees when isExpanded is true and back to 0 otherwise, over 200 ms,
     * and returns isExpanded unchanged.
     */
    fun toggleArrow(view: View, isExpanded:Boolean):Boolean {
        return if (isExpanded) {
            view.animate().setDuration(200).rotation(180f)
            true
        } else {
            view.animate().setDuration(200).rotation(0f)
            false
        }
    }

    fun expand(view: View) {
        view.startAnimation(expandAction(view))
    }

    /**
     * Starts the animation itself and also returns it. The view is first set to height 0 and made
     * visible, so growth begins from nothing.
     */
    private fun expandAction(view: View):Animation {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val realHeight = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animator: Animation = object :Animation(){
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The final frame switches to WRAP_CONTENT, so later content changes can resize
                // the view instead of leaving it at the measured height.
                view.layoutParams.height = if (interpolatedTime == 1F) ViewGroup.LayoutParams.WRAP_CONTENT else (realHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        // Pixels divided by density gives dp, used as milliseconds: 240 px at density 2 runs 120
        // ms.
        animator.duration = (realHeight/view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animator)
        return animator
    }

    fun expandX(view: View, fraction:Float) {
        view.startAnimation(barExpandXAction(view, fraction))
    }

    private fun barExpandXAction(view: View, fraction:Float):Animation {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The target is a fraction of the measured width, e.g. 300 px at 0.5 gives 150 px, and the
        // final frame keeps this fixed size.
        val realWidth = (view.measuredWidth*fraction).toFloat()
        view.layoutParams.width = 0
        view.visibility = View.VISIBLE
        val animator: Animation = object :Animation(){
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.width = if (interpolatedTime == 1F) realWidth.toInt() else (realWidth * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        animator.duration = (realWidth/view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animator)
        return animator
    }

    fun expandY(view: View, fraction: Float) {
        view.startAnimation(barExpandYAction(view, fraction))
    }

    private fun barExpandYAction(view: View, fraction:Float):Animation {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val realHeight = (view.measuredHeight*fraction).toFloat()
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animator: Animation = object :Animation(){
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height = if (interpolatedTime == 1F) realHeight.toInt() else (realHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        animator.duration = (realHeight/view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animator)
        return animator
    }

    fun collapse(view: View) {
        // Uses the current measured height, so the view must already be laid out; at time 0.25, a
        // 200 px view is set to 150 px.
        val realHeight = view.measuredHeight
        val animator: Animation = object :Animation(){
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The final frame hides the view with GONE, and its layout height stays at the
                // last value set.
                if (interpolatedTime == 1F) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = realHeight - (realHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        animator.duration = (realHeight/view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animator)
    }

    fun setRecyclerViewFadeAnimation(itemView: View, mI: Int, onAttach: Boolean, duration:Long) {
        var iPos = mI
        // Items not being attached get -1 and take the fixed-delay branch; adding 1 makes position
        // 0 wait one step rather than none.
        iPos = if (onAttach) iPos else -1
        val iNoPosition = if (iPos == -1) 1 else 0
        iPos += 1
        itemView.alpha = 0f
        val animation = AnimatorSet()
        val objectAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0.0f, 0.5f, 1.0f)
        ObjectAnimator.ofFloat(itemView, "alpha",  0.0f).start()
        // With duration 300, position 2 waits 3*300/3 = 300 ms, while an item without a position
        // waits 150 ms; the fade always lasts 500 ms.
        objectAnimator.startDelay = if (iNoPosition != 0) duration / 2 else iPos * duration / 3
        objectAnimator.duration = 500
        animation.play(objectAnimator)
        objectAnimator.start()
    }

    fun setRecyclerViewLeftToRightAnimation(itemView: View, mI: Int, onAttach: Boolean, duration:Long) {
        var iPos = mI
        iPos = if (onAttach) iPos else -1
        val iNoPosition = if (iPos == -1) 1 else 0
        iPos += 1
        // The item starts 400 px left and transparent; the alpha animator has no delay, so the
        // fade starts before the slide.
        itemView.translationX = -400f
        itemView.alpha = 0f
        val animation = AnimatorSet()
        val animatorY = ObjectAnimator.ofFloat(itemView, "translationX", -400f, 0f)
        val animatorA = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f)
        ObjectAnimator.ofFloat(itemView, "alpha",  0.0f).start()
        // With duration 100 and position 1, the slide waits 200 ms and runs 100 ms; without a
        // position, it waits 100 ms and runs 200 ms.
        animatorY.startDelay = if (iNoPosition != 0) duration else iPos * duration
        animatorY.duration = if (iNoPosition != 0) 2*duration else duration
        animation.playTogether(animatorY, animatorA)
        animation.start()
    }

    fun setRecyclerViewRightToLeftAnimation(itemView: View, mI: Int, onAttach: Boolean, duration:Long) {
        var iPos = mI
        iPos = if (onAttach) iPos else -1
        val iNoPosition = if (iPos == -1) 1 else 0
        iPos += 1
        // The offset is the view's x plus 400 px, read once at call time, and the same value
        // starts the animator.
        itemView.translationX = (itemView.x + 400f)
        itemView.alpha = 0f
        val animation = AnimatorSet()
        val animatorY = ObjectAnimator.ofFloat(itemView, "translationX", (itemView.x + 400f), 0f)
        val animatorA = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f)
        ObjectAnimator.ofFloat(itemView, "alpha",  0.0f).start()
        animatorY.startDelay = if (iNoPosition != 0) duration else iPos * duration
        animatorY.duration = if (iNoPosition != 0) 2*duration else duration
        animation.playTogether(animatorY, animatorA)
        animation.start()
    }

    /**
     * Counts from initialValue to finalValue over duration ms; each frame writes suffix, then the
     * value, then prefix, so "x", 5 and "%" give "x5%".
     */
    fun startCountAnimation(textView: TextView, initialValue:Int, finalValue: Int, duration: Long, suffix:String, prefix: String) {
        val animator = ValueAnimator.ofInt(initialValue, finalValue)
        animator.duration = duration
        animator.addUpdateListener {
            textView.text = suffix+it.animatedValue+prefix
        }
        animator.start()
    }
}
