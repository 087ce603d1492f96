/*
 * Builds the Compose screen for a units converter fragment. It gets the fragment's
 * JCUnitsConverterViewModel and a coroutine scope tied to the composition. It then lays out a
 * scrolling column with a share bar, the model's title and description, and an elevated card whose
 * body comes from UnitsConverterCardContent, which is given the view model delegate, the scope and
 * the fragment.
 */
package `in`.co.obtato.common.tools.unitsconverter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels

import `in`.co.obtato.common.composables.JCCommentShareBar

@Composable
fun JCUnitsConverterContent(fragment: JCUnitsConverterFragment) {
    // With delegated access, the model is resolved on its first read, at the title below, from the
    // fragment's own ViewModelStore.
    val model by fragment.viewModels<JCUnitsConverterViewModel>()
    // The scope is cancelled when this composable leaves the composition, so work launched through
    // it by the card content ends with the screen.
    val scope = rememberCoroutineScope()
    // Scaffold's paddingValues go onto the Surface so the content stays inside the area the
    // Scaffold reserves.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        content = { paddingValues ->
            Surface(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // The remembered scroll state keeps the position across recompositions, and the
                // share bar scrolls with the rest of the content.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .background(MaterialTheme.colorScheme.background),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    JCCommentShareBar(fragment.activity)
                    Column(
                        modifier = Modifier.padding(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                        Text(
                            text = model.title,
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.padding(bottom = 6.dp)
                        )
                        Text(
                            text = model.desc,
                            style = MaterialTheme.typography.bodySmall,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(bottom = 12.dp)
                        )
                        ElevatedCard(
                            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),

                            ) {
                            // The lazy delegate itself is passed, not the resolved model; with the
                            // same class and default key it yields the same instance as model.
                            // Content() runs with the card-content object as its receiver.
                            with(UnitsConverterCardContent(fragment.viewModels<JCUnitsConverterViewModel>(), scope, fragment)) { Content() }
                        }
                    }
                }
            }
        })
}
