/*
 * Draws a titled horizontal bar that fills from empty to a given fraction of its width. A boolean
 * state switches to true half a second after the bar first appears, which moves the animation
 * target from 0 to value. The bar then eases over one second, and both the percentage label and
 * the coloured width read the same animated number. The coloured bar is laid over a full-width
 * grey track inside a Box.
 */
package `in`.co.obtato.common.composables

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun JCBarGraph(title: String, value: Float, height: Dp, barColor: Color) {

    // Starting false makes the first target 0, so the bar begins empty; once true, a later change
    // to value animates straight from the current width with no delay.
    val targetValue = remember { mutableStateOf(false) }
    val animatedValue = animateFloatAsState(
        targetValue = if (targetValue.value) value else 0f,
        animationSpec = tween(1000, 0, FastOutSlowInEasing), label = "BarGraph"
    )

    // Start the bar animation after a short delay
    LaunchedEffect(targetValue.value) {
        delay(500)
        targetValue.value = true
    }

    // The padding before the border leaves a margin outside the rounded outline, and the padding
    // after it spaces the content inside the outline.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp, 6.dp, 12.dp, 6.dp)
            .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12.dp))
            .padding(12.dp, 6.dp, 12.dp, 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fraction is scaled by 100 and truncated, so value 0.756 ends as "(75%)".
        Text(
            text = "$title (${(animatedValue.value*100).toInt()}%)",
            modifier = Modifier.background(MaterialTheme.colorScheme.background).padding(bottom = 12.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            // Box draws its children in order, so this grey track is drawn first and the coloured
            // bar covers it from the start edge.
            Box(
                modifier = Modifier.height(height)
                    .fillMaxWidth()
                    .clip(RectangleShape)
                    .background(Color.LightGray)
            )
            Box(
                modifier = Modifier.height(height)
                    .fillMaxWidth(animatedValue.value)
                    .clip(RectangleShape)
                    .background(barColor)
            )
        }
    }
}
