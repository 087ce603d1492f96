/*
 * Builds the weight calculator screen as a composable extension on the fragment: it takes the
 * fragment-scoped view model and passes it into the content composable inside a themed scaffold.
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

@Composable
fun JCLJSEWeightCalculator.JCLJSEWeightCalculatorScreen() {
    // The delegate resolves through the fragment's ViewModelStore, so each recomposition gets the
    // same view model instance.
    val viewModel: JCLJSEWeightCalculatorViewModel by viewModels()

    // The scaffold's inner padding goes onto the Surface so the content stays clear of the
    // scaffold's slots.
    Scaffold(containerColor = MaterialTheme.colorScheme.background) { paddingValues ->
        Surface(
            modifier = Modifier
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background)
        ) {
            JCLJSEWeightCalculatorContent(
                viewModel = viewModel
            )
        }
    }
}
