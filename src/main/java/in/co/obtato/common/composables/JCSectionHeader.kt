package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Composable to show a section title.
 * Shows a vertical bar, then title text followed by an optional icon.
 *
 * @param title the section title text
 * @param icon Icon from R.drawable, default 0, set to show an icon
 * @param onClick lambda invoked when the icon is clicked
 */
@Composable
fun JCSectionHeader(title: String, icon: Int = 0, onClick: () -> Unit) =
    Row(
        modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp).shadow(6.dp).clip(
                RoundedCornerShape(6.dp)
            )
            .background(MaterialTheme.colorScheme.primaryContainer),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row uses IntrinsicSize.Min height so the bar can size to the title's height.
        // Modifier order matters: outer padding, then shadow and clip, so the rounded container
        // colour draws inside the 12dp margin.
        JCVerticalBar("#FF4D03", 8.dp)
        Text(
            title,
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 6.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium,
        )
        // The weighted spacer takes all space left after the bar and title, pushing the optional
        // icon to the far end of the row.
        Spacer(Modifier.weight(1f))
        // Zero means no icon, since painterResource cannot load resource id 0; onClick is then
        // never reachable.
        if (icon != 0) {
            // Only the icon is clickable, not the whole header row.
            Image(
                painter = painterResource(icon),
                contentDescription = "Action Button",
                modifier = Modifier.padding(end = 12.dp).clickable(onClick = onClick)
            )
        }
    }
