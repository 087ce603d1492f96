/*
 * Shows a tappable bar with a calendar icon and either the chosen date or a hint, and opens
 * JCDatePickerDialog when tapped. Three remembered values hold the bar's state across
 * recompositions: the hint text, the selected millis and whether the dialog is visible. A tap sets
 * the visibility flag. Confirming with a date stores it, rewrites the hint, calls onConfirm and
 * hides the dialog, while dismissing only hides it.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.R
import `in`.co.obtato.common.support.time.FCTimeFunctions
import java.util.Calendar

/**
 * Display bar for date selection with calendar icon.
 * Shows selected date or default text ("Select Due Date").
 * Clicking opens the JCDatePickerDialog.
 *
 * @param initialDateMillis Initial date in milliseconds (0 for no date)
 * @param onConfirm Callback when date is confirmed, returns selected date in milliseconds
 */
@Composable
fun JCDateSelectBar(
    initialDateMillis: Long,
    onConfirm: (Long?) -> Unit
) {
    val hintTextMemo = remember { mutableStateOf("Select Due Date") }
    // Remembered without a key, so this keeps its first value even if the caller later passes a
    // different initialDateMillis.
    val selectedDateMillisMemo = remember { mutableLongStateOf(initialDateMillis) }
    val today = Calendar.getInstance()

    // A stored value of 0 means no date, which leaves the "Select Due Date" hint in place; any
    // other value reformats the hint on every recomposition.
    if (selectedDateMillisMemo.longValue != 0L) {
        today.timeInMillis = selectedDateMillisMemo.longValue
        hintTextMemo.value = FCTimeFunctions.convertLongToDate(selectedDateMillisMemo.longValue)
    }

    var showDatePickerDialogMemo by remember {
        mutableStateOf(false)
    }

    // Remembering the lambda hands clickable the same instance on each recomposition.
    val showDateDialog: () -> Unit = remember {
        { showDatePickerDialogMemo = true }
    }

    // Modifier order matters here: the first padding sits outside the shadow and clip, forming a
    // margin on the background colour, while the last padding insets the content inside the
    // rounded primaryContainer card.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .clickable(onClick = showDateDialog)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
            .shadow(elevation = 2.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(12.dp),
    ) {
        Icon(
            painterResource(id = R.drawable.common_calendar_24dp),
            contentDescription = "Date",
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )

        Text(
            text = hintTextMemo.value,
            modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium
        )

        if (showDatePickerDialogMemo) {
            // When the stored millis is 0, the dialog opens on the current time instead.
            JCDatePickerDialog(
                initialDateMillis = selectedDateMillisMemo.longValue,
                onDateSelected = { dateMillis ->
                    if (dateMillis != null) {
                        // A null selection keeps the previous date and hint, but onConfirm still
                        // receives null and the dialog closes.
                        selectedDateMillisMemo.longValue = dateMillis
                        hintTextMemo.value = FCTimeFunctions.convertLongToDate(dateMillis)
                    }
                    onConfirm(dateMillis)
                    showDatePickerDialogMemo = false
                },
                onDismiss = {
                    showDatePickerDialogMemo = false
                }
            )
        }
    }
}
