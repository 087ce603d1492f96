package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Single-line search input field.
 *
 * @param searchText the text entered in the search field.
 * @param onSearchChanged function to call when the text in the input field changes.
 */
@Composable
fun JCSearchInputField(searchText: String, onSearchChanged: (String) -> Unit) {
    // The field is fully controlled: it shows only searchText, so the caller must feed each
    // onSearchChanged value back in or typing has no visible effect. Background is applied before
    // padding, so the 12dp and 6dp margins also take the theme background.
    OutlinedTextField(
        value = searchText,
        onValueChange = onSearchChanged,
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        label = { Text("Search") },
        placeholder = { Text("Search here...") },
        leadingIcon = { Icon(Icons.Default.Search, null) },
        isError = false,
        singleLine = true
    )
}
