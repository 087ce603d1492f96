package `in`.co.obtato.common.tools.keyboard

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import `in`.co.obtato.common.mainframe.MainActivity

// Keyboard functions are kept in this file so that editing them does not change the main App files.

class FCKeyboardFunctions(private val activity: MainActivity) {
    // Functions supported at present, called from the respective places:
    // hideKeyboard()

    fun hideKeyboard() {
        // Only a focused view has a window token to pass; with nothing focused there is no
        // keyboard request to cancel, so the call is skipped.
        if (activity.currentFocus != null) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }
}
