/*
 * Swipe handling for task rows; onSwiped is left to subclasses. Rows can only be swiped left, and
 * long-press drag is on, but onMove returns false, so rows are never reordered. While a row is
 * swiped, onChildDraw paints a green strip in the space it uncovers on the right, with the
 * completed-task icon and the text "Mark as Done". When the row is at rest, that area is drawn
 * with a CLEAR paint instead. The icon and its intrinsic size are loaded once in init.
 */
package `in`.co.obtato.common.tools.tasks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.application.R
import `in`.co.obtato.common.support.screen.FCScreenFunctions

abstract class FCTasksItemCompleteTouchCallback(context: Context) : ItemTouchHelper.Callback() {
    /**
     * Public and mutable, so which drag directions are reported can be changed after construction.
     */
    var dragFlags = (ItemTouchHelper.UP or ItemTouchHelper.DOWN)
    var mContext: Context = context
    private val mBackground: ColorDrawable = ColorDrawable()
    private val backgroundColor: Int = Color.parseColor("#066b06")
    private val deleteDrawable: Drawable
    private val intrinsicWidth: Int
    private val intrinsicHeight: Int
    /**
     * Gets a CLEAR transfer mode in init, so drawing with it erases pixels.
     */
    private val mClearPaint: Paint = Paint()

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // LEFT is the only swipe direction reported.
        return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT)
    }

    override fun onMove(recyclerView: RecyclerView, sourceViewHolder: RecyclerView.ViewHolder, targetViewHolder: RecyclerView.ViewHolder): Boolean {
        // Returning false means a dragged row is never moved in the adapter.
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // The row must travel 70% of its width before the swipe counts.
        return .7f
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView: View = viewHolder.itemView
        val height: Int = itemView.height

        // Row not offset and not held: the area is erased and the method returns without drawing
        // the strip.
        if (dX == 0f && !isCurrentlyActive) {
            clearCanvas(c, itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        mBackground.color = backgroundColor
        // dX is negative on a left swipe, so the strip spans the uncovered area; right 1080 and dX
        // -300 give 780 to 1080.
        mBackground.setBounds(itemView.right + dX.toInt(), itemView.top,
            itemView.right, itemView.bottom)
        mBackground.draw(c)

        // Centres the icon vertically, and the same margin is used as the horizontal inset. Height
        // 72 with a 24 icon gives margin 24, so the icon starts 24 px into the strip.
        val deleteIconTop = itemView.top + (height - intrinsicHeight) / 2
        val variableDiff = (height - intrinsicHeight) / 2
        val deleteIconLeft = itemView.right + dX.toInt() + variableDiff
        val deleteIconRight = itemView.right + dX.toInt() + variableDiff + intrinsicWidth
        val deleteIconBottom = deleteIconTop + intrinsicHeight

        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop,
            deleteIconRight, deleteIconBottom)

        deleteDrawable.draw(c)

        val paint = Paint()
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.LEFT
        // 16 sp converted to pixels for the current screen.
        paint.textSize = FCScreenFunctions().spToPx(16.toFloat(), mContext)
        // The text starts half a margin past the icon's right edge, and its baseline sits a third
        // of the text height below the icon's centre.
        c.drawText("Mark as Done", deleteIconLeft + (variableDiff / 2) + intrinsicWidth.toFloat(), deleteIconTop + intrinsicHeight / 2 +
                (FCScreenFunctions().getTextHeight(paint)/3), paint)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun clearCanvas(c: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        c.drawRect(left, top, right, bottom, mClearPaint)
    }

    init {
        mClearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The !! throws if the drawable cannot be loaded, and the intrinsic sizes are cached for
        // every draw.
        deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_completed_tasks_24dp)!!
        intrinsicWidth = deleteDrawable.intrinsicWidth
        intrinsicHeight = deleteDrawable.intrinsicHeight
    }
}
