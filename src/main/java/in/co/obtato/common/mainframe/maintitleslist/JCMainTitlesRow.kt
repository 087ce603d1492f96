/*
 * Draws one clickable card in the main titles list and handles taps on it. The card shows an
 * accent bar picked by the item's position, the title, a bundled thumbnail and the detail text,
 * and it is faded and labelled when the item is pro-only on the free build. A tap writes the
 * item's title, filter, deep link and position into shared static state before any fragment is
 * loaded, so the next screen can read that state. The card whose position equals mainTitlesIndex
 * is drawn with the highlight colour.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.admob.FCAdmobFunctions
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

@Composable
fun JCMainTitlesRow(activity: MainActivity, item: JCMainTitlesListItem) {

    // The palette is indexed by position modulo 5, so its length must stay five. For example,
    // position 7 gives index 2, which is "#668DE5".
    val cssa = arrayOf("#FFDC89","#FF89B5","#668DE5","#5AD0E5","#CFF381")

    // If not pro version and Pro Only item, dim the entry and add (Pro Only) suffix
    val isProOnly = !FreePaid.proVersion && item.getProStatus() == "yes"
    val displayTitle = if (isProOnly) "${item.getTitle()} (Pro Only)" else item.getTitle()

    // Padding comes before shadow and clip, so the shadow and rounded corners sit inside the 8dp
    // outer gap between cards.
    Row(modifier = Modifier
        .clickable(onClick = { onClick(activity,item) })
        .height(IntrinsicSize.Min)
        .fillMaxWidth()
        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
        .shadow(elevation = 6.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(if (JCMainTitlesData.mainTitlesIndex == item.getPosition()) {
            // The selected card uses the background colour, which sets it apart from the
            // unselected cards drawn with the surface colour.
            MaterialTheme.colorScheme.background }
        else {
            MaterialTheme.colorScheme.surface
        })
        .alpha(if (isProOnly) 0.5f else 1f),

        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The left accent colour repeats every five rows.
        JCVerticalBar(cssa[item.getPosition() % 5], width = 8.dp)
        Column(modifier = Modifier.weight(1f),verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,verticalAlignment = Alignment.Top) {
                Text(text = displayTitle,modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp).weight(1f),
                    color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
                // Rotating the down arrow by 270 degrees makes it point to the right.
                Icon(modifier = Modifier.rotate(270F).padding(6.dp), imageVector = Icons.Default.KeyboardArrowDown,contentDescription="View Checklist")
            }
            Row(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 6.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                AsyncImage(model= "file:///android_asset/images/${item.getIconFolder()}/${item.getDeepLink()}-thumb.${item.getIconExtension()}", modifier = Modifier.size(100.dp).padding(start = 12.dp,top = 0.dp,end = 12.dp,bottom = 12.dp).clip(
                    RoundedCornerShape(16.dp)),alignment = Alignment.CenterStart,contentScale = ContentScale.Fit, contentDescription = "")
                Text(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),text = item.getDetail(),color = MaterialTheme.colorScheme.onSurface,style = MaterialTheme.typography.bodyMedium)
            }
        }
        // A fixed grey bar closes the right edge of every card.
        JCVerticalBar("#666666", width = 6.dp)
    }
}

/**
 * All shared state is set before any fragment is loaded, so the destination screen sees this
 * item's values.
 */
private fun onClick(activity: MainActivity,mainTitleItem: JCMainTitlesListItem) {
    FCMainData.currentContentTitle = mainTitleItem.getTitle()
    FCMainData.currentContentFilter = mainTitleItem.getFilter()
    FCDeepLinksData.currentDeepLink = mainTitleItem.getDeepLink()
    FCMainData.currentToolBarTitle = mainTitleItem.getTitle()
    // Storing the position here moves the highlight to this card when the list is drawn again.
    JCMainTitlesData.mainTitlesIndex = mainTitleItem.getPosition()
    val fragmentName = mainTitleItem.getClass()
    FCMainData.entryPoint = 2
    // For Pro Only items on free version, redirect to Buy Pro screen
    if (!FreePaid.proVersion && mainTitleItem.getProStatus() == "yes") {
        // Pro-only items on the free build skip the ad path and open the buy-pro screen by its
        // class name.
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.freepaid.JCBuyProFragment")
    } else {
        // Otherwise, the fragment named by the item's class goes through showAdOrFragment.
        FCAdmobFunctions(activity).showAdOrFragment(fragmentName)
    }
}
