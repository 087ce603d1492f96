/*
 * Displays one string as full-width body text inside a 1 dp primary-colored border with 12 dp
 * rounded corners, using the theme's background and onBackground colors.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun JCRoundedRectangleText(
    text: String
) {
    // The two padding calls play different roles because of their position in the chain. The first
    // keeps the border away from the surrounding layout, and the second keeps the text away from
    // the border, so the text sits 24 dp in from each side edge.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyLarge
    )
}
