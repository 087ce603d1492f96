/*
 * Draws a page header: the title in small title type, centred in a pill-shaped bar with a
 * primary-coloured ring and a shadow, inset from the screen edges.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

@Composable
fun JCPageHeader(
    title: String
) {
    // Modifier order sets the layers. The theme background sits under 12 dp of side and top
    // padding, with none at the bottom. Next comes a shadowed primary pill, then a
    // primaryContainer pill 3 dp inside it. Last, a 6 dp background-coloured border is painted
    // over the inner pill's edge, leaving a thin primary ring set apart from the fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp, 12.dp, 12.dp, 0.dp)
            .clip(RoundedCornerShape(100))
            .shadow(6.dp)
            .background(
                MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(100)
            )
            .padding(3.dp)
            .background(
                MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(100)
            )
            .clip(RoundedCornerShape(100))
            .border(
                6.dp,
                MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(100)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // onPrimaryContainer is the theme's text colour for the primaryContainer fill.
        Text(
            text = title,
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
