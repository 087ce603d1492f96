/*
 * Draws swipe-to-delete feedback under RecyclerView rows. Only leftward swipes are allowed and
 * dragging is refused. A swipe counts once the row has moved seven tenths of its width. While the
 * row moves, onChildDraw paints a red strip over the uncovered area, centres the delete icon in
 * it, writes a white label beside the icon, and then lets ItemTouchHelper move the row itself. The
 * icon and its size are loaded once in init, so the drawable must resolve from the context passed
 * in.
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

/**
 * Swipe-left-to-delete for the completed tasks list: paints a red strip with a delete icon and a
 * "Delete" label under the row. Subclasses implement onSwiped.
 */
abstract class FCTasksItemDeleteTouchCallback(context: Context) : ItemTouchHelper.Callback() {
    var mContext: Context = context
    private val mBackground: ColorDrawable = ColorDrawable()
    private val backgroundColor: Int = Color.parseColor("#b80f0a")
    private val deleteDrawable: Drawable
    private val intrinsicWidth: Int
    private val intrinsicHeight: Int
    /**
     * Gets the CLEAR transfer mode in init, so drawing with it erases pixels instead of painting a
     * colour.
     */
    private val mClearPaint: Paint = Paint()

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onMove(recyclerView: RecyclerView, sourceViewHolder: RecyclerView.ViewHolder, targetViewHolder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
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
        val itemView: View = viewHolder.itemView
        val height: Int = itemView.height

        // Returning here skips the strip, icon and label, so a row that has settled with no touch
        // is drawn without them.
        if (dX == 0f && !isCurrentlyActive) {
            c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), mClearPaint)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        mBackground.color = backgroundColor
        // dX is negative on a left swipe, so the strip runs from right + dX to the right edge; a
        // row with right 1080 swiped by -300 gets a strip from 780 to 1080.
        mBackground.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        mBackground.draw(c)

        val deleteIconTop = itemView.top + (height - intrinsicHeight) / 2
        // The icon sits as far in from the strip's left edge as it is down from the row's top; a
        // 96 px row with a 24 px icon gives a 36 px margin both ways.
        val variableDiff = (height - intrinsicHeight) / 2
        val deleteIconLeft = itemView.right + dX.toInt() + variableDiff
        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconLeft + intrinsicWidth, deleteIconTop + intrinsicHeight)
        deleteDrawable.draw(c)

        val paint = Paint()
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = FCScreenFunctions().spToPx(16.toFloat(), mContext)
        // The label starts half a margin right of the icon. Its baseline is the icon's vertical
        // centre plus a third of the text height, which lowers the text so it looks centred on the
        // icon.
        c.drawText("Delete", deleteIconLeft + (variableDiff / 2) + intrinsicWidth.toFloat(), deleteIconTop + intrinsicHeight / 2 +
                (FCScreenFunctions().getTextHeight(paint) / 3), paint)
        // Called last, so the default drawing moves the row over the strip just painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    init {
        mClearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The !! throws if the drawable cannot be loaded, which makes building the callback fail.
        deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_delete_24dp)!!
        intrinsicWidth = deleteDrawable.intrinsicWidth
        intrinsicHeight = deleteDrawable.intrinsicHeight
    }
}
