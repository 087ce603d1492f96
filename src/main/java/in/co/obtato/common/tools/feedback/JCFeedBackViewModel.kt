/*
 * Holds the Compose-observable state of a feedback form and of one shared result dialog, and posts
 * the form to a web service. Each public property reads from a private mutableStateOf, so
 * composables that read it recompose when it changes, and outside code writes it only through the
 * set... functions. sendFeedback validates the fields, checks connectivity, then either queues a
 * Volley POST or shows the no-internet dialog. Every show...Dialog method overwrites the same
 * dialog fields, so whichever ran last decides what the dialog displays.
 */
package `in`.co.obtato.common.tools.feedback

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.internet.FCInternetFunctions
import `in`.co.obtato.common.support.validation.FCValidationFunctions
import java.util.Hashtable

class JCFeedBackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The start value is copied once from JCFeedBackStatics when the view model is built, so later
     * changes to the statics are not picked up.
     */
    private val userNameState = mutableStateOf(JCFeedBackStatics.userName)
    /**
     * Public read with a private setter, the pattern every property below follows; outside callers
     * go through setuserName.
     */
    var userName: String
        get() = userNameState.value
        private set(value) {
            userNameState.value = value
        }
    fun setuserName(mUserName:String){
        userName = mUserName
    }

    private val userEmailState = mutableStateOf(JCFeedBackStatics.userEmail)
    var userEmail: String
        get() = userEmailState.value
        private set(value) {
            userEmailState.value = value
        }
    fun setuserEmail(mUserEmail:String){
        userEmail = mUserEmail
    }

    private val userCommentsState = mutableStateOf("")
    var userComments: String
        get() = userCommentsState.value
        private set(value) {
            userCommentsState.value = value
        }


    private val invalidEmailState = mutableStateOf(false)
    var invalidEmail: Boolean
        get() = invalidEmailState.value
        private set(value) {
            invalidEmailState.value = value
        }


    private val invalidNameState = mutableStateOf(false)
    var invalidName: Boolean
        get() = invalidNameState.value
        private set(value) {
            invalidNameState.value = value
        }

    private val invalidFeedbackState = mutableStateOf(false)
    var invalidFeedback: Boolean
        get() = invalidFeedbackState.value
        private set(value) {
            invalidFeedbackState.value = value
        }

    private val showDialogState = mutableStateOf(false)
    var showDialog: Boolean
        get() = showDialogState.value
        private set(value) {
            showDialogState.value = value
        }

    fun setshowDialog( mShowDialog: Boolean){
        showDialog = mShowDialog
    }

    private val showDismissButtonState = mutableStateOf(false)
    var showDismissButton: Boolean
        get() = showDismissButtonState.value
        private set(value) {
            showDismissButtonState.value = value
        }

    private val showConfirmationButtonState = mutableStateOf(false)
    var showConfirmationButton: Boolean
        get() = showConfirmationButtonState.value
        private set(value) {
            showConfirmationButtonState.value = value
        }

    private val showAnimatedIconState = mutableStateOf(false)
    var showAnimatedIcon: Boolean
        get() = showAnimatedIconState.value
        private set(value) {
            showAnimatedIconState.value = value
        }

    /**
     * Int-specialised state avoids boxing; it shows the email icon until a show...Dialog method
     * replaces it.
     */
    private val dialogIconIdState = mutableIntStateOf(R.drawable.common_email_24dp)
    var dialogIconID: Int
        get() = dialogIconIdState.intValue
        private set(value) {
            dialogIconIdState.intValue = value
        }
    private val dialogTitleState = mutableStateOf("")
    var dialogTitle:String
        get() = dialogTitleState.value
        private set(value) {
            dialogTitleState.value = value
        }
    private val dialogTitleColorState = mutableStateOf(Color(Color.Green.value))
    var dialogTitleColor:Color
        get() = dialogTitleColorState.value
        private set(value) {
            dialogTitleColorState.value = value
        }
    private val dialogTextState = mutableStateOf("")
    var dialogText:String
        get() = dialogTextState.value
        private set(value) {
            dialogTextState.value = value
        }
    private val dismissTextState = mutableStateOf("")
    var dismissText:String
        get() = dismissTextState.value
        private set(value) {
            dismissTextState.value = value
        }
    private val confirmTextState = mutableStateOf("")
    var confirmText:String
        get() = confirmTextState.value
        private set(value) {
            confirmTextState.value = value
        }



    fun setinvalidEmail( mInvalidEmail: Boolean){
        invalidEmail = mInvalidEmail
    }
    fun setinvalidFeedback( mInvalidFeedback: Boolean){
        invalidFeedback = mInvalidFeedback
    }
    fun setinvalidName( mInvalidName: Boolean){
        invalidName = mInvalidName
    }
    fun setuserComments(mComment: String) {
        userComments = mComment
    }

    /**
     * Recomputes all three flags on every call, so an error clears once its field is fixed. A name
     * or comment needs at least 3 characters: "Al" (length 2) sets the flag, "Ali" passes. If any
     * flag is set, only the flags change and nothing is sent.
     */
    fun sendFeedback() {
        invalidEmail = !FCValidationFunctions.isValidEmail(userEmail)
        invalidName = userName.length <= 2
        invalidFeedback = userComments.length <= 2

        if(!invalidEmail && !invalidName && !invalidFeedback){
            val mHtmlFunctions = FCHtmlFunctions()
            // Checking first gives the user an immediate dialog instead of waiting for the request
            // to fail.
            val isNetworkAvailable = mHtmlFunctions.isInternetAvailable(getApplication())
            if(isNetworkAvailable){
                sendEmail()
            }else{
                showNoInternetDialog()
            }
        }
    }

    /**
     * The wait dialog goes up before the request is queued; the listeners below later replace its
     * content.
     */
    private fun sendEmail(){

        showWaitDialog()

        val requestQueue: RequestQueue
        val  url = FCInternetFunctions.serviceUrl("https://www.feedback-host.example/api/email/app_feedback_email.php")

        // Volley calls this on the main thread. It hides the wait dialog, then shows the thank-you
        // dialog only when the body contains "Thank you".
        val jsonListener: Response.Listener<String?> =
            Response.Listener { response ->
                showDialog = false
                if( response!!.contains("Thank you") ){
                    showThankYouDialog()
                }
            }

        // Any network or HTTP failure replaces the wait dialog's content; showDialog is already
        // true, so the dialog stays open with the error text.
        val errorListener: Response.ErrorListener = Response.ErrorListener {
            showErrorDialog()
        }

        val stringRequest: StringRequest =
            object : StringRequest(Request.Method.POST, url, jsonListener, errorListener) {
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {

                    // Hashtable throws on null keys or values; every value here is a non-null
                    // String.
                    val params: MutableMap<String, String> = Hashtable()
                    params["feelcom_app_name"] = "Piping Calculators"
                    params["feelcom_full_name"] = userName
                    params["feelcom_email_address"]  = userEmail
                    params["feelcom_subject"] = JCFeedBackStatics.commentSubject
                    params["feelcom_message"] = userComments

                    return params
                }
            }
        // A new queue is created on each send, and the request starts as soon as it is added.
        requestQueue = Volley.newRequestQueue(getApplication<Application>())
        requestQueue.add(stringRequest)
    }

    /**
     * Only the confirm button is visible; dismissText is set but its button stays hidden.
     */
    fun showNoInternetDialog(){
        dialogIconID = R.drawable.common_error_24dp
        dialogTitleColor = Color.Red
        dialogTitle = "Error !"
        dialogText = "Internet connection not available. Please check your mobile data or WIFI connection."
        dismissText = "Dismiss"
        confirmText = "OK"
        showDismissButton = false
        showConfirmationButton = true
        showDialog = true
    }

    /**
     * With both buttons hidden, the user cannot close this dialog; it stays until a response or an
     * error listener changes it.
     */
    fun showWaitDialog(){
        showAnimatedIcon = true
        dialogIconID = R.drawable.common_wait_circle
        dialogTitle = "Please Wait.."
        dialogTitleColor = Color.DarkGray
        dialogText = "Sending your feedback."
        dismissText = "Dismiss"
        confirmText = "OK"
        showDismissButton = false
        showConfirmationButton = false
        showDialog = true
    }

    /**
     * The message comes from JCFeedBackStatics, so it is empty unless initialSetup ran first.
     */
    fun showThankYouDialog(){
        showAnimatedIcon = true
        dialogIconID = R.drawable.common_mailbox
        dialogTitleColor = Color.DarkGray
        dialogTitle = "Thank you."
        dialogText = JCFeedBackStatics.thankYouMessage
        dismissText = "Dismiss"
        confirmText = "OK"
        showDismissButton = false
        showConfirmationButton = true
        showDialog = true
    }

    /**
     * Uses the same layout as the no-internet dialog, with the stored error message from
     * JCFeedBackStatics.
     */
    fun showErrorDialog(){
        dialogIconID = R.drawable.common_error_24dp
        dialogTitleColor = Color.Red
        dialogTitle = "Error Occurred"
        dialogText = JCFeedBackStatics.errorMessage
        dismissText = "Dismiss"
        confirmText = "OK"
        showDismissButton = false
        showConfirmationButton = true
        showDialog = true
    }

}
