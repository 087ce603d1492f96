/*
 * Draws the feedback form and the hint line under its text box from the view model's state.
 */
package `in`.co.obtato.common.tools.feedback

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The feedback form of FeedBackScreen.
 */
@Composable
fun FeedBackBody(viewModel: JCFeedBackViewModel, fragment: JCFeedBackFragment) {
    // lazyOf wraps the view model that already exists, because FeedBackContent takes a Lazy.
    FeedBackContent(lazyOf(viewModel), fragment).Content()
}

/**
 * The line under the feedback box: the error when the text is too short, else the required hint.
 */
@Composable
fun FeedBackSupportingText(viewModel: Lazy<JCFeedBackViewModel>) {
    // The message names a three-character minimum, but the flag itself is set by the view model.
    if (viewModel.value.invalidFeedback) {
        Text(text = "Minimum 3 Characters Required.", color = MaterialTheme.colorScheme.error)
    } else {
        Text(text = "Required*", color = MaterialTheme.colorScheme.onBackground)
    }
}
