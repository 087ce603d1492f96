/*
 * Draws a picture from a resource on a canvas and overlays text labels at per-label pixel
 * positions taken from JCDimImageData. Before composing anything, it checks that the x and y
 * location arrays exist and match the label count. If they don't, it shows a toast through the
 * activity and composes nothing. The canvas width is the screen width capped at 480dp, and its
 * height is that width divided by aspectRatio. The picture and the labels share one scale
 * transform, so label positions are in the picture's own pixels, and imageWidth must be that
 * picture's width for them to line up.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.piping.dimensions.JCDimImageData

@Composable
fun JCDimCanvas(
    activity: MainActivity,
    dataSet: Boolean,
    dimImageData: JCDimImageData,
    imageWidth: Float,
    aspectRatio: Float
) {
    var image: ImageBitmap
    var  xWidth = 0f  // Desired width in DP

    // A null dimensions array throws here, before the check below.
    val numberOfDims: Int = dimImageData.dimensions!!.size
    val xList: Array<Int>? = dimImageData.xLocations
    val yList: Array<Int>? = dimImageData.yLocations

    // For example, three labels with only two x locations shows the toast and returns.
    if (xList == null || numberOfDims != xList.size || yList == null || numberOfDims != yList.size) {
        activity.dialogBoxFunctions.fctoast("Mismatch in number of values")
        return
    }

    image = ImageBitmap.imageResource(dimImageData.imageResource)
    val surfaceColour = MaterialTheme.colorScheme.background
    val canvasColor = surfaceColour
   val metrics = activity.resources.displayMetrics

    // Dividing pixels by density gives dp: 1080px at density 2.75 is about 393dp, which is under
    // the cap and used as is.
    val screenWidthdp = metrics.widthPixels/ metrics.density

    // Cap the canvas width at 480dp
    if (screenWidthdp > 480) {
        xWidth = 480f

    } else {
        xWidth = screenWidthdp
    }



    // The measurer is remembered across recompositions and used inside the draw block to lay out
    // each label.
    val ts = rememberTextMeasurer()
        Surface() {


            // The labels are drawn, not composed, so they are also given as the picture's
            // description.
            Canvas(
                contentDescription = dimImageData.dimensions.filter { it != "-" }.joinToString(" | "),
                modifier = Modifier
                    .width(xWidth.dp)
                    .height((xWidth / aspectRatio).dp)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(12.dp)
            ) {
                val widthCanvas = this.size.width
                // The scale maps picture pixels to canvas pixels: an 800px-wide picture on a
                // 1000px-wide canvas gives 1.25.
                val scale = widthCanvas / imageWidth

                drawRect(canvasColor, size = this.size)

                val p = Offset(0F, 0F)
                val transformations: DrawTransform = this.drawContext.transform
                val clipSize: Size = this.drawContext.size
                // Saving before the scale lets the restore in finally undo it even if drawing
                // throws.
                this.drawContext.canvas.save()
                try {
                    with(transformations) {
                        scale(scale, scale, p)
                    }
                    drawImage(image)
                    // Each label is placed at its x/y in picture pixels: anchor 1 starts at x, 2 is
                    // centred on x, 3 ends at x, with y at the foot of the text; direction 1 turns
                    // it to read upwards. "-" marks a slot with nothing to draw, and '*' breaks a
                    // line.
                    val style = TextStyle(fontSize = dimImageData.dimTextSize.toFloat().toSp(), color = Color.DarkGray)
                    for (i in 0 until numberOfDims) {
                        if (dimImageData.dimensions[i] == "-") continue
                        // A label such as "12*mm" is measured as two lines.
                        val layout = ts.measure(dimImageData.dimensions[i].replace('*', '\n'), style)
                        val x = xList[i].toFloat()
                        val y = yList[i].toFloat()
                        // Missing anchor entries default to 1. For x = 200 and a 60px-wide label,
                        // anchor 2 gives left = 170 and anchor 3 gives left = 140.
                        val left = when (dimImageData.anchorLocations.getOrElse(i) { 1 }) {
                            2 -> x - layout.size.width / 2f
                            3 -> x - layout.size.width
                            else -> x
                        }
                        withTransform({
                            // The turn is a quarter turn against the clock about (x, y), so a
                            // turned label reads upwards from its anchor point.
                            if (dimImageData.directions.getOrElse(i) { 0 } == 1) rotate(-90f, Offset(x, y))
                        }) {
                            // Subtracting the height puts the foot of the text on y.
                            drawText(layout, topLeft = Offset(left, y - layout.size.height))
                        }
                    }
                } finally {
                    this.drawContext.canvas.restore()
                    // This puts back the draw size captured before the transform was applied.
                    this.drawContext.size = clipSize
                }
            }



        }





}
