/*
 * Builds a Compose modifier that paints a repeating graph-paper bitmap behind the content. When
 * the window width is not compact, it also adds a 12 dp shadow and clips to 12 dp rounded corners.
 * On compact widths, both the shadow and the corner radius are zero.
 */
package `in`.co.obtato.common.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import `in`.co.obtato.application.R

@Composable
fun Modifier.tabletGraphBackground(): Modifier {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // Only the width size class is checked, and any class other than COMPACT gets the card
    // styling.
    val isCompactDevice = windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
    val cardPadding = 12.dp
    val graphPaper = ImageBitmap.imageResource(id = R.drawable.common_graph_paper)
    // The brush is keyed on the bitmap, so the shader is rebuilt only when the image changes;
    // tiling in both directions fills any size.
    val backgroundBrush = remember(graphPaper) {
        ShaderBrush(
            ImageShader(
                graphPaper,
                TileMode.Repeated,
                TileMode.Repeated
            )
        )
    }
    return this
        .background(brush = backgroundBrush)
        .shadow(elevation = if (!isCompactDevice) cardPadding else 0.dp)
        .clip(RoundedCornerShape(if (!isCompactDevice) cardPadding else 0.dp))
}
