package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

internal class JCInsulationThicknessCalculatorContent(
    private val calculator: JCInsulationThicknessCalculator
) {
    @Composable
    operator fun invoke() {
        // viewModels returns a Lazy scoped to the calculator fragment, so each recomposition gets
        // the same ViewModel instance.
        val viewModel = calculator.viewModels<JCInsulationThicknessCalculatorViewModel>()

        // The Scaffold's inner padding is applied to the Surface so the body stays clear of its
        // insets.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            Surface(
                modifier = Modifier
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Reading viewModel.value here creates the ViewModel on first use, which requires
                // the fragment to be attached.
                JCInsulationThicknessCalculatorBody(
                    calculator = calculator,
                    viewModel = viewModel.value
                )
            }
        }
    }
}
