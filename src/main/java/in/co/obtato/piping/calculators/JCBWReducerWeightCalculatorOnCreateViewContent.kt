/*
 * Supplies the composable content for the calculator fragment: it gets the fragment's view model
 * and places the reducer weight body inside a themed Scaffold and Surface.
 */
package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

internal class JCBWReducerWeightCalculatorOnCreateViewContent(
    private val calculator: JCBWReducerWeightCalculator,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The view model is scoped to the calculator fragment, so each recomposition gets the same
        // instance instead of a new one.
        val viewModel: JCBWReducerWeightCalculatorViewModel by calculator.viewModels()
        // The Scaffold's padding is applied to the Surface so the body stays clear of the
        // scaffold's insets.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
        ) { paddingValues ->
            Surface(
                modifier =
                    Modifier
                        .padding(paddingValues)
                        .background(MaterialTheme.colorScheme.background),
            ) {
                JCBWReducerWeightCalculatorBody(calculator, viewModel)
            }
        }
    }
}
