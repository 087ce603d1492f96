/*
 * Draws one tappable card of a simple titles list and, when it is tapped, writes the chosen item
 * into shared state before opening a screen. JCSimpleTitlesRow reads FreePaid.proVersion,
 * FCMainData.currentMainMenuType and JCSimpleTitlesListData.simpleTitlesIndex to decide dimming,
 * the title prefix and the highlight colour. Tapping the card calls onClick, which stores the
 * item's title, filter, deep link, position and entry point in FCMainData, FCDeepLinksData and
 * JCSimpleTitlesListData. These writes come before any fragment is loaded. Locked items open a
 * buy-pro fragment by name, and all other items go through FCAdmobFunctions.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

import coil.compose.AsyncImage

import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.admob.FCAdmobFunctions
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

@Composable
fun JCSimpleTitlesRow(
    activity: MainActivity,
    item: JCSimpleTitlesListItem
) {
    // An item is locked only when the app is not the pro version and its status is exactly "yes".
    // Any other status string leaves it unlocked.
    val isLocked = !FreePaid.proVersion && item.getProStatus() == "yes"
    // Example: with menu type "subject", type "Maths", title "Algebra" and pro status "yes", the
    // result is "Maths : Algebra (Buy Pro)". The suffix depends only on the item's status, so it
    // still shows when proVersion is true.
    val displayTitle = (if (FCMainData.currentMainMenuType == "subject") {
        "${item.getType()} : "
    } else ""
    ) + item.getTitle() + (if (item.getProStatus() == "yes") " (Buy Pro)" else "")
    // The row whose position equals the index stored by onClick gets the background colour. Every
    // other row uses the surface colour.
    val rowBackgroundColor = if (JCSimpleTitlesListData.simpleTitlesIndex == item.getPosition()) {
        MaterialTheme.colorScheme.background
    } else {
        MaterialTheme.colorScheme.surface
    }

    // Modifier order matters here. clickable comes first, so the outer 8dp padding is also
    // tappable. shadow and clip are applied after the padding, and alpha comes last so it dims the
    // whole card. Locked rows stay clickable, and onClick handles them.
    Row(
        modifier = Modifier
            .clickable { onClick(activity, item) }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(rowBackgroundColor)
            .alpha(if (isLocked) 0.5f else 1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Bar colours repeat every five rows. For example, position 7 uses entry 2 of
        // leftBarColors.
        JCVerticalBar(
            hexColor = AppConstants.leftBarColors[item.getPosition() % 5],
            width = 8.dp
        )

        // weight(1f) gives this column all the width left between the two vertical bars.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = displayTitle,
                    modifier = Modifier
                        .padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
                        .weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )

                // Rotating the down arrow by 270 degrees makes it point to the right.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = "View Checklist",
                    modifier = Modifier
                        .rotate(270f)
                        .padding(6.dp)
                )
            }

            Row(
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    model = "file:///android_asset/images/whiteicons/" + item.getWhiteIcon() + ".png",
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                        .size(60.dp)
                        .background(
                            color = Color(AppConstants.iconBgColors[item.getPosition() % 5].toColorInt()),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(12.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit
                )

                Text(
                    text = item.getDetail(),
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // A fixed grey bar marks the right edge of every card.
        JCVerticalBar(
            hexColor = "#666666",
            width = 6.dp
        )
    }
}

/**
 * Writes the tapped item into shared state first, then opens either the buy-pro screen or the
 * item's own target.
 */
private fun onClick(activity: MainActivity, simpleTitleItem: JCSimpleTitlesListItem) {
    FCMainData.currentContentTitle = simpleTitleItem.getTitle()
    FCMainData.currentContentFilter = simpleTitleItem.getFilter()
    FCDeepLinksData.currentDeepLink = simpleTitleItem.getDeepLink()
    FCMainData.currentToolBarTitle = simpleTitleItem.getTitle()
    JCSimpleTitlesListData.simpleTitlesIndex = simpleTitleItem.getPosition()

    val fragmentClazz = simpleTitleItem.getClass()
    JCSimpleTitlesListData.simpleTitlesIndex = simpleTitleItem.getPosition()
    // Stores entry point 3 in FCMainData for code that reads it later.
    FCMainData.entryPoint = 3

    // Repeats the lock test from the composable, evaluated at tap time.
    if (!FreePaid.proVersion && simpleTitleItem.getProStatus() == "yes") {
        val fcFragmentFunctions = FCFragmentFunctions(activity)
        // Loads the buy-pro fragment by its fully qualified class name. The item's own class is
        // not opened in this branch.
        fcFragmentFunctions.loadFragmentByName("in.co.obtato.common.tools.freepaid.JCBuyProFragment")
    } else {
        val fcAdmobFunctions = FCAdmobFunctions(activity)
        // Passes the item's class to showAdOrFragment on a helper created for this activity.
        fcAdmobFunctions.showAdOrFragment(fragmentClazz)
    }
}
