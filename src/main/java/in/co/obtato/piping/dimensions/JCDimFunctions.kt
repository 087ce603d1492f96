/*
 * Builds a pipe drawing with its dimensions printed on it, and loads the unit and pipe-size
 * preferences into app-wide statics. getDimensionedBitmap decodes the drawing and checks that the
 * text and coordinate arrays have the same length. It then draws every entry through
 * drawDimOnCanvas, which sets the text alignment from the anchor, rotates the canvas for vertical
 * text and hands the text to drawMultilineDim. One Paint and one Canvas are shared by all entries,
 * so each call inherits the alignment left by the one before. Each vertical entry must also undo
 * its rotation before the next entry is drawn.
 */
package `in`.co.obtato.piping.dimensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import `in`.co.obtato.application.JCAppStatics
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions

import kotlin.math.roundToInt

class JCDimFunctions {
    /**
     * Both values go into JCAppStatics, where other code reads them. The default passed to the
     * preference call and the elvis fallback give the same value, "mm" or "NPS", so a missing or
     * null preference still sets a usable string.
     */
    fun setupDimPreferences(activity: MainActivity) {
        JCAppStatics.currentUnits =
            FCPreferencesFunctions(activity).getStringPreference("dimensionunits", "mm") ?: "mm"
        JCAppStatics.currentPipeSizeStandard =
            FCPreferencesFunctions(activity).getStringPreference("pipesizestandard", "NPS") ?: "NPS"
    }

    /**
     * Only the dimensions, xLocations and yLocations counts are compared. Any exception while
     * drawing, such as an anchorLocations array shorter than the others, is caught, and the bitmap
     * comes back with whatever had been drawn so far. An empty dimensions array passes the check,
     * then throws at dimensions[-1] and returns the undrawn copy.
     */
    fun getDimensionedBitmap(activity: MainActivity, dimImageData: JCDimImageData): Bitmap {
        val resources: Resources = activity.resources
        // Locations and text size are given in density-independent units and multiplied by this
        // factor. For example, x = 100 at density 2.0 lands at pixel 200.
        val scale = resources.displayMetrics.density
        var bitmap = BitmapFactory.decodeResource(resources, dimImageData.imageResource)

        val totalDims = dimImageData.dimensions.size

        if ((totalDims != dimImageData.xLocations.size) || (totalDims != dimImageData.yLocations.size)) {
            activity.dialogBoxFunctions.fctoast("Mismatch in number of values")
            return bitmap
        }

        try {
            // Decoded resource bitmaps are not mutable, and a Canvas needs a mutable bitmap, so
            // the drawing is done on an ARGB_8888 copy.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.rgb(110, 110, 110)
            // The size is truncated to a whole pixel: the default 30 at density 2.625 gives 78.75,
            // which becomes 78.
            paint.textSize = (dimImageData.dimTextSize * scale).toInt().toFloat()
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)


            // Every entry but the last is drawn here; the last entry is drawn separately below
            // and is skipped when it is "-".
            for (i in 0 until totalDims - 1) {
                drawDimOnCanvas(
                    false,
                    scale,
                    canvas,
                    paint,
                    dimImageData.dimensions[i],
                    dimImageData.xLocations[i],
                    dimImageData.yLocations[i],
                    dimImageData.anchorLocations[i],
                    dimImageData.directions[i]
                )
            }

            if (dimImageData.dimensions[totalDims - 1] != "-") {
                drawDimOnCanvas(
                    false,
                    scale,
                    canvas,
                    paint,
                    dimImageData.dimensions[totalDims - 1],
                    dimImageData.xLocations[totalDims - 1],
                    dimImageData.yLocations[totalDims - 1],
                    dimImageData.anchorLocations[totalDims - 1],
                    dimImageData.directions[totalDims - 1]
                )
            }
        } catch (e: Exception) {
        }

        return bitmap
    }

    /**
     * Anchor 1 aligns the text left, 2 centres it and 3 aligns it right. Any other anchor moves
     * the text to the origin (0, 0) and keeps whatever alignment the shared Paint already had.
     */
    private fun drawDimOnCanvas(
        discardUnits: Boolean,
        scale: Float,
        canvas: Canvas,
        paint: Paint,
        dim: String,
        x: Int,
        y: Int,
        anchor: Int,
        direction: Int
    ) {
        var x1 = x
        var y1 = y

        var dim1 = dim

        val textBounds = Rect()
        val shadowRect = Rect(0, 0, 0, 0)

        paint.getTextBounds(dim1, 0, dim1.length, textBounds)
        // anchor: 1 = top left, 2 = center, 3 = top right; direction 1 = vertical
        when (anchor) {
            1 -> {
                paint.textAlign = Paint.Align.LEFT

                if (direction == 1) {
                    shadowRect.top =
                        (y1.toFloat() * scale - textBounds.height() - 48f).roundToInt()
                    shadowRect.left = (x1.toFloat() * scale - 36).roundToInt()

                    shadowRect.bottom = (y1.toFloat() * scale + 48).roundToInt()
                    shadowRect.right =
                        (x1.toFloat() * scale + textBounds.width() + 48f).roundToInt()
                } else {
                    shadowRect.left = (x1.toFloat() * scale - 48).roundToInt()
                    shadowRect.top =
                        (y1.toFloat() * scale - textBounds.height() - 36f).roundToInt()
                    shadowRect.right =
                        (x1.toFloat() * scale + textBounds.width() + 48f).roundToInt()
                    shadowRect.bottom = (y1.toFloat() * scale + 48).roundToInt()
                }
            }
            2 -> {
                paint.textAlign = Paint.Align.CENTER

                if (direction != 1) {
                    shadowRect.left =
                        (x1.toFloat() * scale - 48f - textBounds.width() / 2).roundToInt()
                    shadowRect.top =
                        (y1.toFloat() * scale - textBounds.height() - 36f).roundToInt()

                    shadowRect.right =
                        (x1.toFloat() * scale + textBounds.width() / 2 + 48f).roundToInt()
                    shadowRect.bottom = (y1.toFloat() * scale + 48).roundToInt()
                }
            }
            3 -> {
                paint.textAlign = Paint.Align.RIGHT
                shadowRect.left =
                    (x1.toFloat() * scale - textBounds.width() - 48f).roundToInt()
                shadowRect.top =
                    (y1.toFloat() * scale - textBounds.height() - 36f).roundToInt()
                shadowRect.right = (x1.toFloat() * scale + 48).roundToInt()
                shadowRect.bottom = (y1.toFloat() * scale + 40).roundToInt()
            }
            else -> {
                x1 = 0
                y1 = 0
            }
        }

        // The canvas is rotated -90 degrees about the text's own anchor point, so vertical text
        // reads from bottom to top and starts at the same spot.
        if (direction == 1) {
            canvas.rotate(-90f, x1.toFloat() * scale, y1.toFloat() * scale)
        }

        if (!discardUnits) {

            drawMultilineDim(
                dim1,
                (x1.toFloat() * scale),
                (y1.toFloat() * scale),
                paint,
                canvas
            )

            // The rotation is undone here because the canvas is shared. Without this step, every
            // later entry would be drawn rotated.
            if (direction == 1) {
                canvas.rotate(90f, x1.toFloat() * scale, y1.toFloat() * scale)
            }
        }
    }

    // function to handle multiline dimension string (lines separated by '*') in the geometry image
    private fun drawMultilineDim(str: String, x: Float, y: Float, paint: Paint, canvas: Canvas) {
        val bounds: Rect = Rect()
        // An asterisk starts a new line: "150*NB" draws "150" with "NB" beneath it. Trailing empty
        // pieces are dropped, so "150**" draws only one line.
        val strings = str.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Measuring "Ig" covers both the tallest letters and the letters that drop below the line.
        // The line step is that height times 1.2, truncated: a 40 px measure gives 48 px between
        // baselines, with lines stacked downward from y.
        paint.getTextBounds("Ig", 0, 2, bounds);
        val height = (bounds.height() * 1.2).toInt();

        var currentHeight = 0;
        for (line in strings) {
            canvas.drawText(line, x, y + currentHeight, paint);
            currentHeight += height;
        }
    }
}
