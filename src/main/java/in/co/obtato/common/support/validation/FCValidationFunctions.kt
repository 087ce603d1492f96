/*
 * Checks an email address against Android's EMAIL_ADDRESS pattern.
 */
package `in`.co.obtato.common.support.validation

import android.util.Patterns

/**
 * Input checks shared by the feedback and user details forms.
 */
object FCValidationFunctions {

    fun isValidEmail(email: String): Boolean {
        // matches() needs the whole string to fit, so a leading or trailing space fails; an empty
        // string is turned down before the pattern runs.
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
