/*
 * A dropdown picker that shows the current choice in a read-only outlined text field and opens a
 * dialog listing every option when the field is tapped. The local expanded flag toggles the
 * dialog. Picking an item reports its index and text through getSelection and closes the dialog.
 * The caller owns selectionIndex and must pass the new value back before the field changes. Rows
 * are drawn by the replaceable drawItem lambda, which defaults to LargeDropdownMenuItem.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun JCLargeDropdownMenu(
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	title: String,
	notSetLabel: String? = null,
	list: Array<String>,
	selectionIndex: Int = -1,
	getSelection: (Int, String) -> Unit,
	displayText: (String) -> String = { s -> s },
	drawItem: @Composable (String, Boolean, Boolean, () -> Unit) -> Unit = { s, isSelected, isDropdown, onClick ->
		LargeDropdownMenuItem(s, isSelected, isDropdown) {
			onClick()
		}
	}
) {

	// Kept local to this composable, so only the overlay tap, a dialog dismissal or an item pick
	// changes it.
	var expanded by remember { mutableStateOf(false) }

	Box(
		contentAlignment = Alignment.TopStart,
		modifier = modifier
			.height(IntrinsicSize.Min)
			.background(MaterialTheme.colorScheme.background)
			.padding(12.dp, 12.dp, 12.dp, 0.dp),
	) {
		// getOrNull yields null for -1 or any out-of-range index, so selectionIndex 5 with three
		// items shows an empty field instead of throwing.
		OutlinedTextField(
			value = list.getOrNull(selectionIndex)?.run(displayText) ?: "",
			onValueChange = { },
			modifier = Modifier.fillMaxWidth(),
			enabled = enabled,
			readOnly = true,
			label = { Text(title) },
			trailingIcon = {
				Icon(
					if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.ArrowDropDown,
					""
				)
			}
		)
		// Transparent overlay that opens the dialog when the read-only field is tapped
		Surface(
			modifier = Modifier
				.fillMaxSize()
				.padding(top = 8.dp)
				.clip(MaterialTheme.shapes.extraSmall)
				.clickable(enabled) {
					expanded = true
				},
			color = Color.Transparent
		) { }
	}

	if (expanded) {
		Dialog(onDismissRequest = { expanded = false }) {
			MaterialTheme {
				Surface(shape = RoundedCornerShape(12.dp)) {
					val listState =
						rememberLazyListState()
					if (selectionIndex > -1) {
						// The constant key makes this run once each time the dialog enters
						// composition, not on every recomposition, so the list jumps to the
						// selection only when the dialog opens.
						LaunchedEffect("ScrollToSelected") {
							listState.scrollToItem(index = selectionIndex)
						}
					}
					LazyColumn(
						state = listState,
						modifier = Modifier.fillMaxWidth()
					) {
						// The not-set row is disabled and has an empty click handler, so it labels
						// the empty choice but can never be picked.
						if (notSetLabel != null) {
							item {
								LargeDropdownMenuItem(
									text = notSetLabel,
									selected = false,
									enabled = false
								) {
								}
							}
						}
						itemsIndexed(list) { index, text ->
							drawItem(text, index == selectionIndex, true) {
								// The selection is reported before the dialog closes.
								getSelection(index, text)
								expanded = false
							}
							// Dividers go only between rows, so three items get two dividers.
							if (index < list.lastIndex) HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp), color = MaterialTheme.colorScheme.secondary)
						}
					}
				}
			}
		}
	}
}

@Composable
fun LargeDropdownMenuItem(
	text: String,
	selected: Boolean,
	enabled: Boolean,
	onClick: () -> Unit
) {
	// Disabled rows use onSurface at 38% alpha, the selected row uses primary, and other rows use
	// plain onSurface.
	val color =
		if (!enabled) {
			MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
		} else {
			if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 1f)
			else MaterialTheme.colorScheme.onSurface.copy(alpha = 1f)
		}

	// Providing the color as LocalContentColor lets the Text below pick it up without an explicit
	// color.
	CompositionLocalProvider(LocalContentColor provides color) {
		// clickable comes before padding, so the whole padded row takes taps, not just the text.
		Box(
			contentAlignment = Alignment.TopStart,
			modifier = Modifier
				.clickable(
					enabled = enabled,
					onClick = onClick
				)
				.fillMaxWidth()
				.background(MaterialTheme.colorScheme.background)
				.padding(12.dp)
		) {
			Text(
				text = text,
				style = MaterialTheme.typography.titleSmall
			)
		}
	}
}
