/*
 * Wraps the Material 3 AlertDialog so each caller only supplies texts, a title colour, an icon and
 * which buttons to show. The dialog stays up for as long as the caller composes it. The dismiss
 * button, a tap outside and Back all call onDismissRequest, and confirm only calls onConfirmation,
 * so the caller must hide the dialog itself in both callbacks.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Alert dialog with an icon (animated through JCGIFImage when showIcon is set), a coloured title,
 * a text and the buttons the caller asks for.
 */
@Composable
fun JCAlertDialog(
    showIcon: Boolean,
    dialogIconID: Int,
    dialogTitle: String,
    dialogTitleColor: Color,
    dialogText: String,
    dismissText: String,
    confirmText: String,
    showDismissButton: Boolean,
    showConfirmationButton: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // With both buttons hidden, the only way out is a tap outside or Back, which goes through
    // onDismissRequest.
    AlertDialog(
        icon = {
            if (showIcon) {
                // The animated icon is drawn larger, at 48 dp, than the static image at 36 dp.
                JCGIFImage(dialogIconID, Modifier.size(48.dp))
            } else {
                Image(painter = painterResource(dialogIconID), contentDescription = null, modifier = Modifier.size(36.dp))
            }
        },
        title = { Text(text = dialogTitle, color = dialogTitleColor) },
        text = { Text(text = dialogText) },
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            if (showConfirmationButton) {
                TextButton(onClick = { onConfirmation() }) { Text(confirmText) }
            }
        },
        dismissButton = {
            if (showDismissButton) {
                // Shares onDismissRequest with outside taps, so the caller cannot tell the two
                // apart.
                TextButton(onClick = { onDismissRequest() }) { Text(dismissText) }
            }
        }
    )
}
