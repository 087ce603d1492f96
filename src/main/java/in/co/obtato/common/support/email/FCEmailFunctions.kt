/*
 * Builds a mail intent carrying a subject and a body and lets the user choose the mail app.
 */
package `in`.co.obtato.common.support.email

import android.content.Intent
import android.net.Uri
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Hands a text to the user's mail app.
 */
class FCEmailFunctions(private val activity: MainActivity) {

    fun emailStringData(text: String, subject: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps and leaves the
        // recipient for the user to fill in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The subject doubles as the chooser's title.
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}
