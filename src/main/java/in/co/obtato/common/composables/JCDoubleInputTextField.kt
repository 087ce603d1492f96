/*
 * Renders a single-line outlined text input whose text is owned by the caller. Each edit, and the
 * clear action, is only reported through getInput, and the field shows whatever value is passed
 * back on the next recomposition. Focus is the one piece of state kept locally, and together with
 * a non-empty value it decides whether the clear icon appears. The invalidInput flag puts the
 * field into its error styling and swaps the supporting line from the fixed required marker to
 * errorText.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.R

/**
 * Callers must feed the string given to getInput back as value. If they ignore it, typing has no
 * visible effect, because the field never holds text of its own. enabled is the only parameter
 * with a default.
 */
@Composable
fun JCDoubleInputTextField(
    enabled: Boolean = true,
    modifier: Modifier,
    labelText: String,
    placeHolderText: String,
    value: String,
    prefix: String,
    invalidInput: Boolean,
    errorText: String,
    getInput: (value: String) -> Unit
) {

    // Starts false, so the clear icon stays hidden until the field first gains focus. It survives
    // recompositions but is reset if this composable leaves the composition.
    var isFocused by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        OutlinedTextField(
            value = value,

            onValueChange = { value -> getInput(value) },

            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 12.dp, end = 12.dp, top = 6.dp)
                .onFocusChanged { isFocused = it.isFocused },

            enabled = enabled,

            label = { Text(text = labelText) },

            placeholder = {
                Text(text = placeHolderText)
            },

            trailingIcon = {
                if (value.isNotEmpty() && isFocused) {
                    // Tapping the icon sends an empty string through getInput rather than clearing
                    // anything itself, so the caller's state decides the result.
                    Image(
                        painter = painterResource(id = R.drawable.common_cancel_24dp),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .size(20.dp, 20.dp)
                            .clickable { getInput("") },
                        colorFilter = ColorFilter.tint(Color.DarkGray)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
            },

            prefix = { Text(text = prefix) },

            supportingText = {
                if (invalidInput) {
                    Text(text = errorText, color = MaterialTheme.colorScheme.error)
                } else
                    Text(text = "Required*", color = MaterialTheme.colorScheme.onBackground)
            },

            isError = invalidInput,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}
