/*
 * Builds the body of a units converter card as a stack of Compose controls: a heading showing the
 * view model's result string, a category menu, a "From Unit" menu, an amount field and a "To Unit"
 * menu. Every control reads its shown value from JCUnitsConverterViewModel and writes user changes
 * back through its setters. Category and amount changes end in a direct onlyMultiply call, while
 * unit changes pass the work to the fragment in a coroutine launched on the given scope. The Lazy
 * delegate is first read when Content composes, not when the class is built.
 */
package `in`.co.obtato.common.tools.unitsconverter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCDropDownMenu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnitsConverterCardContent(
    private val viewModelDelegate: Lazy<JCUnitsConverterViewModel>,
    private val scope: CoroutineScope,
    private val fragment: JCUnitsConverterFragment

) {
    /**
     * As an extension on ColumnScope it can only be called inside a Column, which places the
     * children top to bottom in the order written.
     */
    @Composable
    fun ColumnScope.Content() {
        val viewModel = viewModelDelegate.value

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    start = 12.dp,
                    end = 12.dp,
                    top = 12.dp,
                ),
            text = viewModel.resultString,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        // The callback is remembered per viewModelDelegate, so recompositions reuse one lambda
        // object that holds the viewModel read when it was created.
        JCDropDownMenu(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    top = 12.dp,
                    bottom = 8.dp
                ),
            title = "Select Unit Category",
            list = JCUnitsConverterStatics.unitCategories,
            selectedIndex = viewModel.unitCategoryIndex,
            getSelection = remember(viewModelDelegate) {
                { index, item ->
                    viewModel.setunitCategory(item)
                    viewModel.setunitCategoryIndex(index)
                    // Both unit indexes are set up from the category index, not from a unit
                    // position; the resulting values depend on the view model.
                    viewModel.setupFromUnitIndex(index)
                    viewModel.setupToUnitIndex(index)
                    // onlyMultiply runs only after the category and both unit indexes are stored,
                    // so the calculation sees the new selection.
                    viewModel.onlyMultiply()
                }
            }
        )
        // The list is fetched again from unitCategoryIndex on each recomposition, so a category
        // change also refreshes this menu's entries.
        JCDropDownMenu(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    top = 6.dp,
                    bottom = 6.dp
                ),
            title = "From Unit",
            list = viewModel.getUnitsArray(viewModel.unitCategoryIndex),
            selectedIndex = viewModel.fromUnitIndex,
            getSelection = remember(viewModelDelegate, scope, fragment) {
                { index, item ->
                    viewModel.setfromUnit(item)
                    viewModel.setfromUnitIndex(index)
                    // launch returns at once, so updateFromUnitResult runs after this callback has
                    // finished. It receives the delegate rather than the resolved view model.
                    scope.launch {
                        fragment.updateFromUnitResult(viewModelDelegate)
                    }
                }
            }
        )

        JCDoubleInputTextField(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    top = 6.dp
                ),
            labelText = "Amount",
            placeHolderText = "",
            value = viewModel.inputString,
            errorText = "",
            invalidInput = false,
            prefix = "",
            getInput = remember(viewModelDelegate) {
                { text: String ->
                    viewModel.setinputString(text)
                    // Each keystroke stores the raw text and then recalculates. invalidInput is
                    // passed as false and errorText as empty, so no error is signalled from this
                    // screen.
                    viewModel.onlyMultiply()
                }
            }
        )

        JCDropDownMenu(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    top = 6.dp,
                    bottom = 12.dp
                ),
            title = "To Unit",
            list = viewModel.getUnitsArray(viewModel.unitCategoryIndex),
            selectedIndex = viewModel.toUnitIndex,
            getSelection = remember(viewModelDelegate, scope, fragment) {
                { index, item ->
                    viewModel.settoUnit(item)
                    viewModel.settoUnitIndex(index)
                    // This follows the From menu: the To unit is stored synchronously, and
                    // updateToUnitResult is then queued on the scope.
                    scope.launch {
                        fragment.updateToUnitResult(viewModelDelegate)
                    }

                }
            }
        )

    }
}
