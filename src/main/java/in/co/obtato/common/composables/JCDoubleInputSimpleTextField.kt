/*
 * Renders a single-line numeric text field with a label, placeholder, prefix and a supporting line
 * that shows either an error or a required marker. It holds no state: each edit goes to getInput,
 * and the caller must pass the new text back as value for the field to change.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier is extended rather than replaced, so its sizing combines with the fixed
 * background and the 12dp horizontal, 6dp vertical padding.
 */
@Composable
fun JCDoubleInputSimpleTextField(
    enabled: Boolean = true,
    modifier: Modifier,
    labelText: String,
    placeHolderText: String,
    value: String = "",
    prefix: String,
    invalidInput: Boolean,
    errorText: String,
    getInput: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Number only chooses the soft keyboard, so any pasted text still reaches getInput
        // unchanged.
        val options = KeyboardOptions(
            keyboardType = KeyboardType.Number
        )
        TextField(
            value = value,
            onValueChange = { getInput(it) },
            modifier = modifier
                .background(color = MaterialTheme.colorScheme.background)
                .padding(start = 12.dp, top = 6.dp, bottom = 6.dp, end = 12.dp),
            enabled = enabled,
            readOnly = false,
            label = { Text(text = labelText) },
            placeholder = { Text(text = placeHolderText) },
            prefix = { Text(text = prefix) },
            supportingText = {
                when (invalidInput) {
                    // invalidInput drives both this text and isError, so the error message and
                    // error styling always appear together.
                    true -> Text(
                        text = errorText, color = MaterialTheme.colorScheme.error
                    )

                    else -> Text(
                        text = "Required*",
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            },
            isError = invalidInput,
            keyboardOptions = options,
            singleLine = true
        )
    }
}
