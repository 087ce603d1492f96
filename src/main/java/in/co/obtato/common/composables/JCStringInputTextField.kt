/*
 * Renders a single-line outlined text field with a label, a placeholder and an optional leading
 * icon, keeping the typed text in local Compose state seeded from initialText. Each edit updates
 * that state and is passed straight to getInput. The caller decides validity through invalidInput,
 * which switches the supporting line between errorText in the error colour and a fixed required
 * hint.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun JCStringInputTextField(
    modifier: Modifier,
    labelText: String,
    placeHolderText: String,
    initialText: String = "",
    leadingIcon: (@Composable () -> Unit)?,
    invalidInput: Boolean,
    errorText: String,
    getInput: (String) -> Unit
)
{
    // remember keeps the text across recompositions, so initialText is only read on first
    // composition and later changes to it do not reset the field.
    var inputText by remember { mutableStateOf(initialText) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = inputText,
            onValueChange = remember(getInput) {
                {
                    // The state is set first so the field shows the edit, and getInput then gets
                    // the same value: typing "b" after "a" calls getInput("ab"). The handler is
                    // remembered per getInput instance, so passing a new callback rebuilds it.
                    inputText = it
                    getInput(inputText)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            label = { Text(labelText) },
            placeholder = {Text(placeHolderText)},
            leadingIcon = leadingIcon,
            supportingText = {
                // Show the error message for invalid input, otherwise the required hint
                if (invalidInput) {
                    Text(
                        text = errorText,
                        color = MaterialTheme.colorScheme.error
                    )
                } else {
                    // The hint also shows while the field is empty, unless the caller has set
                    // invalidInput.
                    Text(
                        text = "Required*",
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            },
            isError = invalidInput,
            singleLine = true,
        )
    }
}
