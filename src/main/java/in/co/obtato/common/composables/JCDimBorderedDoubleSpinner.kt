/*
 * Draws a full-width bordered box holding one row: an optional title chip, a first dropdown
 * selector, and, when asked, a gap, a second title chip and a second dropdown selector. Each
 * selector shows the entry of its list at the index the caller passes in. Tapping a selector
 * toggles its own remembered expanded flag, which opens a DropdownMenu listing every entry.
 * Picking an entry closes that menu and hands its index and text to the matching callback. The
 * selected index is not kept here, so the shown text changes only when the caller recomposes with
 * the new index.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * Creates an improved Spinner that has a bordered background with title/s and single/double spinner.
 *
 * @param showSecondSpinner (optional) The flag to show the second spinner.
 *
 * @param showTitle1 (optional) The flag to show first title.
 * @param title1 (optional) The title for first spinner.
 *
 * @param showTitle2 (optional) The flag to show second title.
 * @param title2 (optional) The title for second spinner.
 *
 * @param list1 The content to be displayed in SpinnerDim.
 * @param list2 The content to be displayed in SpinnerDim.
 *
 * @param selection1Index The default selection index in the SpinnerDim
 * @param selection2Index The default selection index in the SpinnerDim
 *
 * @param getSelection1 The callback to receive user selected SpinnerDim index and string
 * @param getSelection2 The callback to receive user selected SpinnerDim index and string
 *
 */
@ExperimentalMaterial3Api
@Composable
fun JCDimBorderedDoubleSpinner(
    showSecondSpinner: Boolean = false,

    showTitle1: Boolean = false,
    title1: String = "Title",

    showTitle2: Boolean = false,
    title2: String = "X",

    list1: Array<String>,// ["Eventlist","Eventliissst Cmpose",...]
    list2: Array<String>,// ["Eventlist","Eventliissst Cmpose",...]

    selection1Index: Int,
    selection2Index: Int,

    getSelection1: (selectionIndex: Int, selectionValue: String) -> Unit,
    getSelection2: (selectionIndex: Int, selectionValue: String) -> Unit,
) {
    // These flags survive recomposition and control only whether each menu is open. They go back
    // to false on dismiss or on an item click, and they have no effect on which entry is selected.
    var expanded1 by remember { mutableStateOf(false) }
    var expanded2 by remember { mutableStateOf(false) }

    Surface {
        // Modifier order shapes the frame. The first background and padding make a 12dp by 6dp
        // outer margin. The clip, rounded background and border are then drawn inside that margin.
        // The last 6dp padding keeps the content off the border. Moving the first padding after
        // the border would put the border at the outer edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(3.dp)
                )
                .border(
                    width = 1.dp,
                    shape = RoundedCornerShape(3.dp),
                    brush = SolidColor(MaterialTheme.colorScheme.primary)
                )
                .padding(6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // In the title chip, the end padding comes before the background, so the 6dp gap
                // stays outside the coloured chip. The inner start and end padding gives the text
                // room inside it.
                if (showTitle1)
                    Text(
                        title1,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(MaterialTheme.colorScheme.primary)
                            .padding(start = 6.dp, end = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                    )

                // weight(1f) lets the first selector take all the width left over after the title
                // and the second selector. The second selector has no weight and only wraps its
                // content. Because clickable comes before background, the whole row area toggles
                // the menu.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // This toggles rather than sets the flag, so the tap handler flips
                            // whatever state the menu is in.
                            expanded1 = !expanded1
                        }
                        .background(MaterialTheme.colorScheme.background),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // get throws ArrayIndexOutOfBoundsException when selection1Index is outside 0
                    // until list1.size. For example, index 3 on a three-entry list throws, and any
                    // index on an empty list throws.
                    Text(text = list1.get(selection1Index))
                    // The weighted spacer soaks up the free width of this row, which pushes the
                    // arrow icon to the row's right edge.
                    Spacer(Modifier.weight(1f))
                    Icon(Icons.Filled.ArrowDropDown, null/*contentDescription*/)
                    // The menu is declared inside the clickable row, so it anchors to that row.
                    DropdownMenu(
                        expanded = expanded1,
                        onDismissRequest = { expanded1 = false },
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        // Every item gets the same Done icon, whichever entry is current. A click
                        // closes the menu first and then reports the index and value through
                        // getSelection1.
                        list1.forEachIndexed { selectionIndex, selectionValue ->
                            DropdownMenuItem(
                                leadingIcon = {
                                    Icon(
                                        Icons.Filled.Done,
                                        null,/*contentDescription*/
                                    )
                                },
                                text = { Text(selectionValue) },
                                onClick = {
                                    expanded1 = false
                                    getSelection1(selectionIndex, selectionValue)
                                },
                            )
                        }
                    }
                }

                // This gap and the block below are guarded by the same flag. The 10dp gap appears
                // only when the second selector is shown.
                if (showSecondSpinner)
                    Spacer(modifier = Modifier.width(10.dp))

                // When this flag is false, list2 and selection2Index are never read, so a bad
                // index does no harm in that case.
                if (showSecondSpinner) {
                    // showTitle2 is honoured only inside this branch, so the second title never
                    // shows without the second selector.
                    if (showTitle2) {
                        Text(
                            title2,
                            modifier = Modifier
                                .padding(end = 6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(MaterialTheme.colorScheme.primary)
                                .padding(start = 6.dp, end = 6.dp),
                            color = MaterialTheme.colorScheme.onPrimary,
                        )

                    }
                    // This row has no weight and wraps its content. It uses a fixed 20dp spacer
                    // instead of a flexible one, so its arrow sits right after the text.
                    Row(
                        modifier = Modifier
                            .clickable {
                                expanded2 = !expanded2
                            }
                            .background(MaterialTheme.colorScheme.background),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The same bounds rule holds here: selection2Index must lie in 0 until
                        // list2.size, or get throws.
                        Text(text = list2.get(selection2Index))
                        Spacer(modifier = Modifier.width(20.dp))
                        Icon(Icons.Filled.ArrowDropDown, null/*contentDescription*/)
                        DropdownMenu(
                            expanded = expanded2,
                            onDismissRequest = { expanded2 = false },
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            // As with the first list, a click closes this menu and then passes the
                            // index and value to getSelection2. Nothing here changes
                            // selection2Index.
                            list2.forEachIndexed { selectionIndex, selectionValue ->
                                DropdownMenuItem(
                                    leadingIcon = {
                                        Icon(
                                            Icons.Filled.Done,
                                            null,/*contentDescription*/
                                        )
                                    },
                                    text = { Text(selectionValue) },
                                    onClick = {
                                        expanded2 = false
                                        getSelection2(selectionIndex, selectionValue)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}
