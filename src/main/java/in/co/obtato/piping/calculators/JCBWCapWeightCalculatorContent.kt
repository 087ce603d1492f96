/*
 * Renders a calculator screen for a JCBWCapWeightCalculator fragment. Calling the instance as a
 * composable function gets the fragment-scoped view model, sets up a themed Scaffold and Surface,
 * and hands the fragment and view model to CalculatorBody.
 */
package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

class JCBWCapWeightCalculatorContent(private val calculator: JCBWCapWeightCalculator) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The delegate resolves lazily from the fragment's ViewModelStore, so recompositions reuse
        // the instance the fragment already holds instead of creating a new one.
        val calculatorViewModel by calculator.viewModels<JCBWCapWeightCalculatorViewModel>()
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
            content = { padding ->
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier
                        .padding(padding)
                        .background(MaterialTheme.colorScheme.background),
                ) {
                    // The body gets both the fragment and its view model, so it can reach either
                    // one.
                    CalculatorBody(calculator = calculator, viewModel = calculatorViewModel)
                }

            }
        )
    }
}
