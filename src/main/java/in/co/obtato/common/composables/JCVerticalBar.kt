/*
 * Draws a solid vertical bar that fills its parent's height, with optional horizontal margins,
 * coloured from a hex string passed to parseColor. That call throws IllegalArgumentException for
 * any string it cannot parse.
 */
package `in`.co.obtato.common.composables

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun JCVerticalBar(
    hexColor: String,
    width: Dp,
    start: Dp = 0.dp,
    end: Dp = 0.dp
) {

    // Padding comes before width and background, so the colour covers only the inner bar while the
    // space taken is start + width + end; for example, 2 dp with start 4 dp takes 6 dp.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = start, end = end)
            .width(width = width)
            .clip(RectangleShape)
            .background(color = Color(parseColor(hexColor)))
    )
}
