/*
 * Draws one horizontal bar holding an optional leading icon, a title and an optional trailing
 * icon, all centred vertically. The row sits inside a margin painted in the theme background, with
 * a shadowed white card drawn inside that margin. An icon argument of 0 leaves that icon out.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun JCDataButtonBar(
    title: String,
    leadingIcon: Int,
    trailingIcon: Int
) {

    // Modifier order matters here: the first background fills the whole slot, and the padding then
    // insets everything after it. So the shadow, clip and white background cover only the inner
    // area, leaving a 12dp theme-coloured margin at the sides and bottom.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
            .shadow(elevation = 2.dp)
            .clip(shape = RoundedCornerShape(1.dp))
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (leadingIcon != 0)
            Image(
                painter = painterResource(id = leadingIcon),
                contentDescription = "Pipe 2",
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            )

        Text(
            text = title, modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 10.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        if (trailingIcon != 0)
            // The 12dp bottom padding makes the image 12dp taller, so when it is centred
            // vertically its drawing sits 6dp above the row's midline.
            Image(
                painter = painterResource(id = trailingIcon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.dp)
            )

    }
}
