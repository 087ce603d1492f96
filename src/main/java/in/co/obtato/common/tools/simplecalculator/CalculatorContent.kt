/*
 * Draws a calculator's display and keypad in Compose and sends every key press to the view model,
 * while the two text panels take their strings from it each time they compose. The class holds a
 * lazily resolved view model and the hosting fragment and keeps no calculator state of its own.
 * Content is an extension on ColumnScope, so it can only be called inside a Column. The layout
 * runs top to bottom: an AC button beside a one-line message strip, a one-line input display, then
 * six rows of buttons.
 */
package `in`.co.obtato.common.tools.simplecalculator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.co.obtato.common.composables.M3CalculatorButton

/**
 * The view model comes in as a Lazy, and every handler below reads viewModel.value at click or
 * compose time, so it is resolved on first use rather than when this object is built. The fragment
 * is used only by the Exit button.
 */
internal class CalculatorContent(
    private val viewModel: Lazy<JCSimpleCalculatorViewModel>,
    private val fragment: JCSimpleCalculatorFragment
) {

    /**
     * Composable functions are named in upper case by convention, so the function-name lint
     * warning is suppressed. Being a ColumnScope extension only limits where it may be called; the
     * inner Column below sets its own arrangement and does not use that outer scope.
     */
    @Suppress("FunctionName")
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Inside this Row, weights split the width left over after padding: AC has weight 1
            // and the message has weight 2. For example, with 300 dp free, AC gets 100 dp (less
            // its 6 dp end padding) and the message gets 200 dp.
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                M3CalculatorButton(
                    "AC",
                    "#FFEA00",
                    Modifier
                        .weight(1F)
                        .padding(end = 6.dp)
                ) {
                    viewModel.value.onACButtonClick()
                }

                // Background and border come before the inner 6 dp padding, so the padding sits
                // inside the bordered box. A message too long for one line is cut off with an
                // ellipsis. The weight decides the width inside the Row, even though fillMaxWidth
                // is also applied.
                Text(
                    text = viewModel.value.getMessageViewString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2F)
                        .background(Color(android.graphics.Color.parseColor("#84C196")))
                        .border(
                            2.dp,
                            Color(android.graphics.Color.parseColor("#252525"))
                        )
                        .padding(6.dp),
                    color = Color(android.graphics.Color.parseColor("#081707")),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The bottom padding is applied before the background, so the 6 dp gap falls outside
            // the coloured box, while the 12 dp padding after the border sits inside it. Only
            // maxLines is set, with no overflow argument, so a long input is limited to one line
            // without an ellipsis.
            Text(
                text = viewModel.value.getInputViewString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp)
                    .background(Color(android.graphics.Color.parseColor("#84C196")))
                    .border(
                        2.dp,
                        Color(android.graphics.Color.parseColor("#252525"))
                    )
                    .padding(12.dp),
                color = Color(android.graphics.Color.parseColor("#081707")),
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1
            )
            // Each keypad row gives its four buttons weight 1, so each takes a quarter of the
            // width. A digit key passes its own character as a string, for example "7" here.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                M3CalculatorButton("7", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("7")
                }
                M3CalculatorButton("8", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("8")
                }
                M3CalculatorButton("9", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("9")
                }
                M3CalculatorButton(
                    buttonText = "➗",
                    textColor = "#1DE9B6",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onDivideButtonClick()
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                M3CalculatorButton("4", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("4")
                }
                M3CalculatorButton("5", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("5")
                }
                M3CalculatorButton("6", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("6")
                }
                M3CalculatorButton(
                    buttonText = "✖",
                    textColor = "#1DE9B6",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onMultiplyButtonClick()
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                M3CalculatorButton("1", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("1")
                }
                M3CalculatorButton("2", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("2")
                }
                M3CalculatorButton("3", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("3")
                }
                M3CalculatorButton(
                    buttonText = "➖",
                    textColor = "#1DE9B6",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onSubtractButtonClick()
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This row mixes the decimal point, zero, backspace and addition. The point key is
                // drawn as a filled circle glyph but calls the dedicated dot handler instead of
                // passing a character.
                M3CalculatorButton("⬤", modifier = Modifier.weight(1F)) {
                    viewModel.value.onDotButtonClick()
                }
                M3CalculatorButton("0", modifier = Modifier.weight(1F)) {
                    viewModel.value.onNumberButtonClick("0")
                }
                M3CalculatorButton(
                    buttonText = "⌫",
                    textColor = "#FF7DAB",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onBackSpaceButtonClick()
                }
                M3CalculatorButton(
                    buttonText = "➕",
                    textColor = "#1DE9B6",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onAddButtonClick()
                }
            }
            // With three buttons of weight 1, each takes a third of the width, so these keys do
            // not line up with the four-column rows above.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                M3CalculatorButton(
                    buttonText = "CE",
                    textColor = "#76FF03",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onCEButtonClick()
                }
                M3CalculatorButton(
                    buttonText = "M+",
                    textColor = "#00E5FF",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onMemoryAddButtonClick()
                }
                M3CalculatorButton(
                    buttonText = "MR",
                    textColor = "#00E5FF",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onMemoryRecallButtonClick()
                }
            }
            // Two buttons of weight 1 split this row in half. Exit calls the fragment directly and
            // never reaches the view model; equals asks the view model to evaluate.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                M3CalculatorButton(
                    buttonText = "Exit",
                    textColor = "#ffffff",
                    modifier = Modifier.weight(1F)
                ) {
                    // The screen is closed through the fragment, and no view model handler runs
                    // first.
                    fragment.dismiss()
                }
                M3CalculatorButton(
                    buttonText = "＝",
                    textColor = "#00E5FF",
                    modifier = Modifier.weight(1F)
                ) {
                    viewModel.value.onEqualToButtonClick()
                }
            }
        }
    }

}
