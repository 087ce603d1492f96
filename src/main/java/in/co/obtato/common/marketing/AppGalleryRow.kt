/*
 * Builds one card for a gallery of apps: a bold app name, then a row with the app's icon beside
 * its description, then full-width buttons that each open a store page in the browser. The icon
 * comes from a bundled drawable when one matches app.appIcon; otherwise it is loaded remotely
 * under the same name. Each button appears only when its link field is not the literal "NA", so a
 * card shows zero to three buttons, always in the order iOS, Android paid, Android free.
 */
package `in`.co.obtato.common.marketing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.M3ElevatedButtonWithIcon
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.image.FCImageFunctions

/**
 * The MainActivity serves as the context for two things: looking up the drawable id and launching
 * the browser from each button's click handler.
 */
@Composable
fun AppGalleryRow(app: AppLocalGalleryItem, activity: MainActivity) {
    // The 8dp padding comes before the clip and shadow, so it spaces neighbouring cards apart
    // rather than falling inside the rounded shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(16.dp))
            .shadow(6.dp)
    ) {

        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = app.appName,
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 6.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // 1 Try local drawable first
                val localResId = FCImageFunctions(activity).getDrawableID(app.appIcon)

                // 2 If found, use painterResource(), else AsyncImage
                val painter = if (localResId != 0) {
                    // A nonzero id means the name matched a packaged drawable, since Android never
                    // issues zero as a valid resource id.
                    painterResource(id = localResId)
                } else {
                    // The painter is remembered across recompositions and fetches a PNG named
                    // after app.appIcon.
                    rememberAsyncImagePainter("https://www.appmaker.example/images/app_icons/${app.appIcon}.png")
                }

                // The padding comes after size and clip, so it sits inside the 100dp box. The
                // picture is drawn into 88dp by 88dp, which leaves a 12dp gap to its right and
                // below it.
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(100.dp, 100.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .padding(0.dp, 0.dp, 12.dp, 12.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Crop,
                )
                // The description gets whatever row width is left after the 100dp icon and wraps
                // within it, keeping 12dp clear at its end.
                Text(
                    text = app.appDetails,
                    modifier = Modifier.padding(0.dp, 0.dp, 12.dp, 0.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Only the exact string "NA" hides a button. An empty or blank link still shows one
            // and passes that value to the browser call.
            if (app.iosLink != "NA") {
                val ctaIconID = R.drawable.common_apple_logo
                M3ElevatedButtonWithIcon(
                    title = "iOS Paid App",
                    iconID = ctaIconID,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        val webURL = app.iosLink
                        FCHtmlFunctions().openPageInBrowser(activity, webURL)
                    }
                )
                Spacer(Modifier.width(6.dp))
            }

            // This uses the same "NA" check as the iOS button, with the Android logo and the paid
            // link.
            if (app.androidPaidLink != "NA") {
                val ctaIconID = R.drawable.common_android_logo
                M3ElevatedButtonWithIcon(
                    title = "Android Paid App",
                    iconID = ctaIconID,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        val webURL = app.androidPaidLink
                        FCHtmlFunctions().openPageInBrowser(activity, webURL)
                    }
                )
                Spacer(Modifier.width(6.dp))
            }

            // This button reuses the Android logo, so only its title tells it apart from the paid
            // one. It has no trailing Spacer because it is always last.
            if (app.androidFreeLink != "NA") {
                val ctaIconID = R.drawable.common_android_logo
                M3ElevatedButtonWithIcon(
                    title = "Android Free app",
                    iconID = ctaIconID,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        val webURL = app.androidFreeLink
                        FCHtmlFunctions().openPageInBrowser(activity, webURL)
                    }
                )
            }
        }
    }
}
