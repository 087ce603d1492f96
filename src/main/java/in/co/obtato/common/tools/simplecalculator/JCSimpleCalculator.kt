/*
 * Lays out a calculator keypad as one Compose Column of five Rows, each Row holding four
 * M3CalculatorButton keys with a fixed 75 dp width. The digits 7-8-9, 4-5-6 and 1-2-3 fill the
 * left three columns from top to bottom, and an operator key ends each row on the right.
 * JCSimpleCalculator takes no parameters and keeps no state, so every key is built with a fixed
 * label and its own onClick lambda.
 */
package `in`.co.obtato.common.tools.simplecalculator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.composables.M3CalculatorButton

/**
 * Emits the whole keypad into the caller's composition. The Column gets a bare Modifier, so the
 * parent layout decides where the keypad sits, and the rows inside decide its size.
 */
@Composable
fun JCSimpleCalculator() {
    // Top arrangement with Start alignment stacks the rows from the upper left corner with no
    // spacing set here, so the five rows sit directly under one another.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Start arrangement packs the keys from the left with no gap set here. The 75 dp width on
        // every key keeps the columns lined up across rows, and four keys come to 300 dp of row
        // width.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The order of these calls is the left-to-right column order. Moving a call moves that
            // key to another column.
            M3CalculatorButton(
                text = "7",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "8",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "9",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "%",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            M3CalculatorButton(
                text = "4",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "5",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "6",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            // The multiply key is labelled with the letter x.
            M3CalculatorButton(
                text = "x",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            M3CalculatorButton(
                text = "1",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "2",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "3",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "-",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The bottom digit row puts the decimal point and zero to the left of the B key.
            M3CalculatorButton(
                text = ".",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "0",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "B",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "+",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
        }
        // The last row holds CE, the M+ and MR keys, and the equals key. The equals key completes
        // the right-hand column of %, x, -, + and =.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            M3CalculatorButton(
                text = "CE",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "M+",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "MR",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
            M3CalculatorButton(
                text = "=",
                modifier = Modifier.width(75.dp),
                onClick = {}
            )
        }

    }
}
