package `in`.co.obtato.common.composables

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.Calendar

/**
 * Date picker dialog for selecting a date.
 * Uses Material3 DatePicker with confirm/dismiss buttons.
 *
 * @param initialDateMillis Initial date in milliseconds (defaults to current date if 0)
 * @param onDateSelected Callback when date is confirmed, returns selected date in milliseconds
 * @param onDismiss Callback when dialog is dismissed without selection
 */
@Composable
fun JCDatePickerDialog(
    initialDateMillis: Long,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit
) {
    // The initial value is read only on first composition; rememberDatePickerState keeps its own
    // state, so later changes to initialDateMillis do not move the selection.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = if (initialDateMillis == 0L) {
            Calendar.getInstance().timeInMillis
        } else {
            initialDateMillis
        }
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = remember(onDateSelected, datePickerState, onDismiss) {
                {
                    // selectedDateMillis can be null when nothing is picked, so the callback
                    // receives null rather than a date.
                    onDateSelected(datePickerState.selectedDateMillis)
                    // Confirming also dismisses, so callers get onDismiss after onDateSelected on
                    // every OK.
                    onDismiss()
                }
            }) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        }
    ) {
        DatePicker(state = datePickerState)
    }
}
