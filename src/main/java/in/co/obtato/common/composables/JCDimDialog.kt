/*
 * Shows a dimension drawing and its specification text inside a card in a dialog. The picture's
 * pixel width and aspect ratio go to JCDimCanvas, followed by the text and an OK button. OK, Back
 * and a tap outside all call onDismiss.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.piping.dimensions.JCDimImageData

/**
 * Shows the dimensioned picture of dimImageData with specText under it. The caller owns
 * visibility and must stop composing this dialog in onDismiss.
 */
@Composable
fun JCDimDialog(activity: MainActivity, dimImageData: JCDimImageData, specText: String, onDismiss: () -> Unit) {
    // usePlatformDefaultWidth = false drops the platform's fixed dialog width, so the card's width
    // follows its content and the drawing is not squeezed.
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Card(modifier = Modifier.padding(12.dp), shape = RoundedCornerShape(16.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The label locations are in pixels of the picture, so the canvas is scaled by
                // the picture's own width and keeps its aspect ratio.
                val image = ImageBitmap.imageResource(dimImageData.imageResource)
                // The width is made a Float before dividing, so the ratio keeps its fraction: an
                // 800 × 600 picture gives 1.333, where Int division would give 1.
                JCDimCanvas(
                    activity = activity,
                    dataSet = true,
                    dimImageData = dimImageData,
                    imageWidth = image.width.toFloat(),
                    aspectRatio = image.width.toFloat() / image.height
                )
                Text(
                    text = specText,
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                // OK only calls onDismiss; the dialog stays on screen until the caller stops
                // composing it.
                TextButton(onClick = { onDismiss() }) {
                    Text("OK")
                }
            }
        }
    }
}
