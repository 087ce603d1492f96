/*
 * Draws one calculator key as a Material 3 button with a fixed dark container, 8 dp corners and an
 * 18 sp single-line label. The label colour comes from a hex string.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One key of the simple calculator: a dark rounded button whose label is drawn in textColor (hex).
 */
@Composable
fun M3CalculatorButton(
    buttonText: String,
    textColor: String = "#FFFFFF",
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The 3 dp padding comes after the caller's modifier, so the gap between keys is taken out of
    // whatever size the caller sets.
    Button(
        onClick = onClick,
        modifier = modifier.padding(3.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF252525))
    ) {
        // textColor goes through android.graphics.Color.parseColor, so it must be a form such as
        // "#RRGGBB" or "#AARRGGBB"; any other string throws IllegalArgumentException.
        Text(
            text = buttonText,
            color = Color(android.graphics.Color.parseColor(textColor)),
            fontSize = 18.sp,
            maxLines = 1
        )
    }
}
