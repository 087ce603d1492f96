package `in`.co.obtato.piping.calculators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

/**
 * Implementing the composable function type lets an instance be passed directly wherever a
 * composable content lambda is expected.
 */
class JCHydrotestVolumeCalculatorScreen(
    private val calculator: JCHydrotestVolumeCalculator
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The delegate is re-created on every recomposition, but viewModels() resolves through the
        // fragment's ViewModelStore, so each call returns the same view model for as long as the
        // fragment keeps that store.
        val viewModel: JCHydrotestVolumeCalculatorViewModel by calculator.viewModels()
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            Surface(
                modifier = Modifier
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                JCHydrotestVolumeCalculatorInnerContent(calculator, viewModel)
            }
        }
    }
}

@Composable
private fun JCHydrotestVolumeCalculatorInnerContent(
    screen: JCHydrotestVolumeCalculator,
    viewModel: JCHydrotestVolumeCalculatorViewModel
) {

}
