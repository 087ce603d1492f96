/*
 * Shows the feedback screen for the given fragment by placing its feedback body inside a themed
 * scaffold, using a view model scoped to that fragment.
 */
package `in`.co.obtato.common.tools.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels

class FeedBackScreen(
    private val fragment: JCFeedBackFragment
) {
    @Composable
    operator fun invoke() {
        // The delegate is scoped to the fragment, so recompositions reuse the same view model
        // instance while the fragment lives.
        val viewModel by fragment.viewModels<JCFeedBackViewModel>()

        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
            content = { innerPadding ->
                Surface(
                    modifier = Modifier
                        .padding(innerPadding)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    FeedBackBody(viewModel, fragment)
                }
            }
        )
    }
}
