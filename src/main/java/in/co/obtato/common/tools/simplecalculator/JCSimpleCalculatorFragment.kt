/*
 * Shows the simple calculator in a bottom sheet built from a Compose view rather than an inflated
 * layout. The fragment hands its view model delegate and itself to CalculatorContent, whose
 * Content is drawn inside a dark grey column under the app theme.
 */
package `in`.co.obtato.common.tools.simplecalculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.co.obtato.theme.AppTheme

/**
 * The simple calculator, shown as a bottom sheet over the current screen.
 */
class JCSimpleCalculatorFragment : BottomSheetDialogFragment() {

    /**
     * Kept as the Lazy delegate, so the model is created only when CalculatorContent first reads
     * it.
     */
    private val viewModel = viewModels<JCSimpleCalculatorViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    with(CalculatorContent(viewModel, this@JCSimpleCalculatorFragment)) {
                        Column(modifier = Modifier.background(Color(0xFF3A3A3A))) { Content() }
                    }
                }
            }
        }
    }
}
