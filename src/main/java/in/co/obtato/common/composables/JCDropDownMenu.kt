/*
 * Shows a read-only outlined field with a dropdown list of strings that opens below it at the
 * field's measured width. The field always displays list[selectedIndex] as given by the caller, so
 * the shown text only changes when the caller passes a new index after getSelection reports the
 * tapped item. Tapping the field or its arrow icon toggles the shared expanded state, and picking
 * an item or dismissing the menu closes it.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

/**
 * selectedIndex must be a valid index into list, so an empty list fails even with the default of
 * 0.
 */
@Composable
fun JCDropDownMenu(
	modifier: Modifier,
	title: String,
	list: Array<String>,
	selectedIndex: Int = 0,
	getSelection: (Int, String) -> Unit,
) {
	var expanded by remember { mutableStateOf(false) }
	var textValue by remember { mutableStateOf("") }
	// The field's last measured size in pixels, which stays Size.Zero until the first layout pass.
	var size by remember { mutableStateOf(Size.Zero) }

	// Up Icon when expanded and down icon when collapsed
	val icon = (if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown)

	Column(
		modifier
			.background(MaterialTheme.colorScheme.background)
			.padding(start = 16.dp, end = 16.dp),
		Arrangement.Top,
		Alignment.Start
	)
	{
		val selectText = list[selectedIndex]

		// With enabled set to false the field takes no text input and opens no keyboard, so taps
		// are handled by the noRippleClickable modifier instead.
		OutlinedTextField(
			readOnly = true,
			enabled = false,
			value = selectText,
			onValueChange = { textValue = it },
			modifier = Modifier
				.noRippleClickable {
					expanded = !expanded
				}
				.fillMaxWidth()
				.onGloballyPositioned { coordinates ->
					size = coordinates.size.toSize()
				},
			label = { Text(title) },
			trailingIcon = {
				Icon(
					icon,
					contentDescription = "contentDescription",
					Modifier.clickable { expanded = !expanded })
			},
			// The field is disabled, so its disabled colors are set to look like an enabled one
			colors = OutlinedTextFieldDefaults.colors(
				disabledTextColor = MaterialTheme.colorScheme.onSurface,
				disabledBorderColor = MaterialTheme.colorScheme.outline,
				disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
				disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
				disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
				disabledPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
			)
		)

		// Density turns the measured pixel width into dp so the menu matches the field, for
		// example 1080 px at density 3.0 gives 360 dp.
		val density = LocalDensity.current
		DropdownMenu(
			expanded = expanded,
			onDismissRequest = { expanded = false },
			modifier = Modifier
				.width(with(density) { size.width.toDp() })
		) {
			// Each item sends its index and label to getSelection and then closes the menu.
			list.forEachIndexed { index, label ->
				DropdownMenuItem(
					text = { Text(label) },
					onClick = {
						getSelection(index, label)
						textValue = list[index]
						expanded = false
					}
				)
			}
		}
	}
}

/**
 * Makes an element clickable without a ripple by passing a null indication, and composed lets
 * remember keep one interaction source for each place the modifier is used.
 */
@Composable
inline fun Modifier.noRippleClickable(
	crossinline onClick: () -> Unit,
): Modifier = composed {
	clickable(enabled = true,
		interactionSource = remember { MutableInteractionSource() },
		indication = null,
		onClick = { onClick() })
}
