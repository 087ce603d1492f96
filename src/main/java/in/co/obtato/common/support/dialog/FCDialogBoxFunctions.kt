/*
 * Builds and shows the app's dialogs, toasts and snackbars, all tied to the MainActivity passed
 * in. The simple alerts use a themed AlertDialog with a single OK button. The richer dialogs
 * inflate a layout, fill or hide views depending on which strings are empty, and wire email and
 * print buttons. Those buttons check FreePaid.proVersion at click time before calling
 * FCEmailFunctions or FCPrintFunctions. The please-wait dialog is kept on
 * activity.pleaseWaitAlertDialog, so dismissPleaseWaitAlert and its OK button reach it later. The
 * HTML dialog reads FCHtmlData when it is called, so that data must be set first.
 */
package `in`.co.obtato.common.support.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.email.FCEmailFunctions
import `in`.co.obtato.common.support.print.FCPrintFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics

class FCDialogBoxFunctions(private val activity: MainActivity) {

    /**
     * Shows the message under the given title, which defaults to "Message". The exit animation
     * style is set on the window attributes before show().
     */
    fun alert(message: String, title: String = "Message") {
        val alert = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).create()
        alert.setTitle(title)
        alert.setMessage(message)
        // the neutral button closes the dialog on its own
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, "OK" ) { _, _ -> }
        alert.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        alert.show()
    }

    /**
     * Same as alert, except the title has no default and the window background is made
     * transparent, so only the layout's own drawing shows.
     */
    fun showResultDialog(title: String, result: String) {
        val alert = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).create()
        alert.setTitle(title)
        alert.setMessage(result)
        // the neutral button closes the dialog on its own
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, "OK" ) { _, _ -> }
        alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        alert.show()
    }

    /**
     * Every text argument that is empty hides its view with GONE, which also removes its space
     * from the layout. For example, threeLineResultDialog("Tax", "", "", "12.5") shows only the
     * title, one result line and OK. The email button appears only when emailString is non-empty,
     * and the print button only when htmlString is non-empty.
     */
    fun threeLineResultDialog(title: String, subtitle1: String, subtitle2: String,
                              resultLine1: String, resultLine2: String = "",
                              resultLine3: String = "", htmlString: String = "",
                              emailString: String = "") {
        val resultDialog = Dialog(activity, R.style.Dialog)
        resultDialog.setContentView(R.layout.dialog_calculator_result)

        val titleView = resultDialog.findViewById<View>(R.id.titleView) as TextView
        val subtitle1View = resultDialog.findViewById<View>(R.id.subtitle1) as TextView
        val subtitle2View = resultDialog.findViewById<View>(R.id.subtitle2) as TextView

        val resultLine1View = resultDialog.findViewById<View>(R.id.resultLine1) as TextView
        val resultLine2View = resultDialog.findViewById<View>(R.id.resultLine2) as TextView
        val resultLine3View = resultDialog.findViewById<View>(R.id.resultLine3) as TextView

        val emailButton = resultDialog.findViewById<Button>(R.id.emailButton)
        val printButton = resultDialog.findViewById<Button>(R.id.printButton)

        val okButton = resultDialog.findViewById<View>(R.id.okButton) as Button

        titleView.text = title

        // OK is the only control that closes the dialog from inside the layout.
        okButton.setOnClickListener {
            resultDialog.dismiss()
        }

        if (subtitle1.isEmpty())
            subtitle1View.visibility = View.GONE
        else
            subtitle1View.text = subtitle1
        if (subtitle2.isEmpty())
            subtitle2View.visibility = View.GONE
        else
            subtitle2View.text = subtitle2

        if (resultLine1.isEmpty())
            resultLine1View.visibility = View.GONE
        else
            resultLine1View.text = resultLine1
        if (resultLine2.isEmpty())
            resultLine2View.visibility = View.GONE
        else
            resultLine2View.text = resultLine2
        if (resultLine3.isEmpty())
            resultLine3View.visibility = View.GONE
        else
            resultLine3View.text = resultLine3

        // hide the buttons when there is no data for them
        if (emailString.isEmpty()) emailButton.visibility = View.GONE
        else {
            // proVersion is read on each click, not when the dialog is built. In the free version
            // the click sends nothing. It dims the button to half alpha, relabels it "Pro" and
            // shows a toast, and the button stays that way while the dialog is open.
            emailButton.setOnClickListener {
                if (FreePaid.proVersion) {
                    FCEmailFunctions(activity).emailStringData(emailString, title)
                } else {
                    emailButton.alpha = 0.5F
                    emailButton.text = "Pro"
                    fctoast("Pro Feature")
                }
            }
        }
        if (htmlString.isEmpty()) printButton.visibility = View.GONE
        else {
            // Mirrors the email button: pro users get a print job of htmlString titled with the
            // dialog title, and free users get the dimmed "Pro" button and a toast.
            printButton.setOnClickListener {
                if (FreePaid.proVersion) {
                    FCPrintFunctions(activity).createPrintJob(htmlString, title)
                } else {
                    printButton.alpha = 0.5F
                    printButton.text = "Pro"
                    fctoast("Pro Feature")
                }
            }
        }

        // Animation and transparent background are applied before show() so the first appearance
        // already uses them.
        resultDialog.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        resultDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        resultDialog.show()
    }

    /**
     * The three message arguments pick the state, and they are checked in the order wait, success,
     * error. When more than one is non-empty, the later block wins for every view it touches. If
     * all three are empty, no block runs and the layout's default visibilities show with only the
     * title filled. The wait block leaves the progress bar as the layout has it and hides OK. The
     * success and error blocks hide the progress bar but leave OK as it was. For example,
     * ("Saving", "", "Saved", "") shows the title and "Saved" with the wait text and progress bar
     * hidden.
     */
    internal fun showPleaseWaitAlert(title: String, waitMessage: String, successMessage: String, errorMessage: String) {
        // Each call creates a new dialog and replaces the reference stored on the activity, which
        // dismissPleaseWaitAlert and the OK button both read.
        activity.pleaseWaitAlertDialog = Dialog(activity, R.style.MyAlertDialogTheme)
        activity.pleaseWaitAlertDialog?.setContentView(R.layout.dialog_please_wait_alert)

        val titleViewParent = activity.pleaseWaitAlertDialog?.findViewById<LinearLayout>(R.id.title_view_parent)
        val errorViewParent = activity.pleaseWaitAlertDialog?.findViewById<LinearLayout>(R.id.error_view_parent)

        val titleView = activity.pleaseWaitAlertDialog?.findViewById<TextView>(R.id.title_view)
        val errorTitleView = activity.pleaseWaitAlertDialog?.findViewById<TextView>(R.id.error_title_view)

        titleView?.text = title
        // The title is written into both headers because either the normal parent or the error
        // parent may end up visible.
        errorTitleView?.text = title

        val progressBar = activity.pleaseWaitAlertDialog?.findViewById<ProgressBar>(R.id.progress_circle)
        val waitView = activity.pleaseWaitAlertDialog?.findViewById<TextView>(R.id.wait_view)
        val successView = activity.pleaseWaitAlertDialog?.findViewById<TextView>(R.id.success_view)
        val errorView = activity.pleaseWaitAlertDialog?.findViewById<TextView>(R.id.error_view)
        val okButton = activity.pleaseWaitAlertDialog?.findViewById<Button>(R.id.ok_button)

        // The activity field is read when OK is clicked, so the button dismisses whichever dialog
        // the field holds at that moment.
        okButton?.setOnClickListener {
            activity.pleaseWaitAlertDialog?.dismiss()
        }

        if (waitMessage.isNotEmpty()) {
            errorViewParent?.visibility = View.GONE
            titleViewParent?.visibility = View.VISIBLE
            waitView?.visibility = View.VISIBLE
            waitView?.text = waitMessage
            errorView?.visibility = View.GONE
            successView?.visibility = View.GONE
            okButton?.visibility = View.GONE
        }

        if (successMessage.isNotEmpty()) {
            errorViewParent?.visibility = View.GONE
            titleViewParent?.visibility = View.VISIBLE
            waitView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            errorView?.visibility = View.GONE
            successView?.visibility = View.VISIBLE
            successView?.text = successMessage
        }
        if (errorMessage.isNotEmpty()) {
            errorViewParent?.visibility = View.VISIBLE
            titleViewParent?.visibility = View.VISIBLE
            errorView?.visibility = View.VISIBLE
            errorView?.text = errorMessage
            waitView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            successView?.visibility = View.GONE
        }

        activity.pleaseWaitAlertDialog?.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        activity.pleaseWaitAlertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activity.pleaseWaitAlertDialog?.show()
    }

    /**
     * Does nothing when no please-wait dialog has been stored.
     */
    internal fun dismissPleaseWaitAlert() {
        activity.pleaseWaitAlertDialog?.dismiss()
    }

    /**
     * The resource id is resolved to text at call time. The title is always "Message", and the
     * window is transparent as in showResultDialog.
     */
    fun alertStringResource(stringResource: Int) {
        val alert = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).create()
        alert.setTitle("Message")
        alert.setMessage(activity.resources.getString(stringResource))
        // the neutral button closes the dialog on its own
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, "OK" ) { _, _ -> }
        alert.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.show()
    }

    /**
     * Logs under the tag "ERROR : ", then shows the same text prefixed with "Error: " in an alert
     * titled "Message".
     */
    fun complain(message: String) {
        Log.e("ERROR : " , message)
        alert("Error: $message")
    }

    /**
     * Looks the resource up twice, once for the log and once for the alert, both under the same
     * "Error: " convention as complain.
     */
    fun complainStringResource(stringResource: Int) {
        Log.e("ERROR : " , activity.resources.getString(stringResource))
        alert("Error: " + activity.resources.getString(stringResource))
    }

    /**
     * Short toast shown over the activity.
     */
    internal fun fctoast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    internal fun fcToastResourceString(resourceName: Int) {
        Toast.makeText(activity, activity.resources.getString(resourceName), Toast.LENGTH_SHORT).show()
    }

    /**
     * Attaches to activity.container and stays for the long snackbar duration.
     */
    internal fun showSnackBar(message: String) {
        val snack = Snackbar.make(activity.container, message, Snackbar.LENGTH_LONG)
        snack.show()
    }
    /**
     * Uses a white background and error-colored text to set it apart from showSnackBar.
     */
    internal fun showErrorSnackBar(message: String) {
        val snack = Snackbar.make(activity.container, message, Snackbar.LENGTH_LONG)
        snack.setBackgroundTint(ContextCompat.getColor(activity, R.color.colorWhite))
        snack.setTextColor(ContextCompat.getColor(activity, R.color.colorError))
        snack.show()
    }
    /**
     * Uses the Snackbar.make overload that takes a string resource id rather than text.
     */
    internal fun showResourceSnackBar(resourceString: Int) {
        val snack = Snackbar.make(activity.container, resourceString, Snackbar.LENGTH_LONG)
        snack.show()
    }

    /**
     * Full-screen dialog whose WebView renders FCHtmlData.HTMLString, with print and email buttons
     * gated on the pro flag.
     */
    fun calculatorHTMLResultDialog() {
        val calculatorHTMLResultDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        calculatorHTMLResultDialog.setContentView(R.layout.fc_webview_string_print_email_dialog)
        val resultDialogWebView = calculatorHTMLResultDialog.findViewById<View>(R.id.infowebview) as WebView
        val printButton = calculatorHTMLResultDialog.findViewById<Button>(R.id.print_button)
        val emailButton = calculatorHTMLResultDialog.findViewById<Button>(R.id.email_button)
        val xButton = calculatorHTMLResultDialog.findViewById<ImageButton>(R.id.dismissButton)
        xButton.setOnClickListener {
            calculatorHTMLResultDialog.dismiss()
        }
        resultDialogWebView.setBackgroundResource(R.color.colorPrimaryLight)
        resultDialogWebView.loadDataWithBaseURL("file:///android_asset/html/", "<html><head><link href='style.css' rel='stylesheet' type='text/css' /></head><body>" + FCHtmlData.HTMLString  + "</body></html>", "text/html", "UTF-8", null)

        // enable buttons in the pro version
        if (FreePaid.proVersion) {
            // Only the pro version overrides the buttons' alpha and labels; the free version keeps
            // whatever the layout sets.
            printButton.alpha = 1.0f
            emailButton.alpha = 1.0f
            printButton.text = "Print"
            emailButton.text = "Email"
        }
        // Prints the WebView's rendered content for pro users, and shows the pleasebuypro toast
        // otherwise.
        printButton.setOnClickListener {
            if (FreePaid.proVersion) {
                FCPrintFunctions(activity).createWebViewPrintJob(resultDialogWebView)
            } else {
                fcToastResourceString(R.string.pleasebuypro)
            }
        }
        // The email body is FCHtmlData.emailString, not the HTML shown in the WebView. The subject
        // comes from JCFeedBackStatics.commentSubject.
        emailButton.setOnClickListener {
            if (FreePaid.proVersion) {
                val subject = JCFeedBackStatics.commentSubject
                FCEmailFunctions(activity).emailStringData(FCHtmlData.emailString, subject)
            } else {
                fcToastResourceString(R.string.pleasebuypro)
            }
        }
        // Sets the same animation and transparent background as the other dialogs before showing.
        calculatorHTMLResultDialog.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        calculatorHTMLResultDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        calculatorHTMLResultDialog.show()
    }
}
