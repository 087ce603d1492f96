/*
 * Shows a premium-feature screen, built with Jetpack Compose inside a Fragment, that offers to buy
 * the paid version or go back to the previous screen. onCreateView records the back target in the
 * shared FCMainData fields before it draws the Compose content, and the Cancel button later
 * reloads that target by its class name. The class also holds a feedback path: sendFeedback checks
 * connectivity, then sendEmail posts form fields with Volley and judges the server's reply text.
 * On success it reloads the same parent fragment.
 */
package `in`.co.obtato.common.tools.freepaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.M3ElevatedButtonWithIcon
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.internet.FCInternetFunctions
import `in`.co.obtato.theme.AppTheme
import java.util.Hashtable

class JCBuyProFragment : Fragment() {
    /**
     * Assigned in onCreateView; the button handlers and both feedback methods read it, so they
     * depend on onCreateView having run first.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        activity = getActivity() as MainActivity

        // The order matters: the old current class must be copied into parentFragmentClass before
        // the next line overwrites it, otherwise Cancel and a successful feedback send would
        // reload this same fragment.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass // Set Back Fragment
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        activity.toolbar.title = "Premium Feature"

        val context = requireContext()

        // A ComposeView that we can return
        val composeView = ComposeView(context)
        composeView.apply {

            setContent {
                AppTheme()
                {
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background // This sets the background of the Scaffold content area
                    )  { paddingValues ->

                        Surface(
                            modifier = Modifier
                                .padding(paddingValues)
                                .background(MaterialTheme.colorScheme.background)
                        ) {

                            Column(
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // This spacer and the one at the end of the Column share the free
                                // height equally, which centres the image, text and buttons
                                // vertically.
                                Spacer(modifier = Modifier.weight(1f))
                                Image(painterResource(id = R.drawable.common_paid_feature), contentDescription = "", modifier = Modifier.size(150.dp))
                                Text(text = "This is a premium feature. To use it, please buy the paid version of this app.", Modifier.padding(16.dp))

                                // Each tap builds a new FCFreePaidFunctions around the host
                                // activity and asks it to start the purchase.
                                M3ElevatedButtonWithIcon(title = "Buy Paid Version.", iconID = R.drawable.common_buy_24dp, modifier = Modifier.border(4.dp, Color.White, RoundedCornerShape(50)), onClick = {
                                    FCFreePaidFunctions(activity).buyPro()
                                })
                                Text(text = "Not Interested?", Modifier.padding(16.dp))

                                // Goes back to whatever class name was stored in
                                // parentFragmentClass when this fragment was created.
                                M3ElevatedButtonWithIcon(title = "Cancel.", iconID = R.drawable.common_cancel_24dp, modifier = Modifier.border(4.dp, Color.White, RoundedCornerShape(50)), onClick = {
                                    FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
                                })
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }

            }
        }

        return composeView
    }


/**
 * Without an internet connection, an alert is shown and no request is built or queued.
 */
private fun sendFeedback(userName: String, userEmail: String, userComments: String)
{
    if (FCHtmlFunctions().isInternetAvailable(activity))
    {
        sendEmail(userName, userEmail, userComments)
    }
    else
    {
        activity.dialogBoxFunctions.showPleaseWaitAlert("Error !", "", "", "Internet Connection Not Available.")
    }
}


private fun sendEmail(userName: String, userEmail: String, userComments: String)
{
    // This wait alert stays up until one of the two Volley listeners below dismisses it.
    activity.dialogBoxFunctions.showPleaseWaitAlert("Your Feedback", "Please wait. Sending your feedback.", "", "")

    val sendMail = FCInternetFunctions.serviceUrl("https://www.appmaker.example/api/email/app_feedback_email.php")
    val responseListener = Response.Listener<String> { response ->
        activity.dialogBoxFunctions.dismissPleaseWaitAlert()
        // Success depends only on the reply body containing "Thank you"; any other body, even from
        // a successful HTTP response, is treated as a failed send.
        if (response.contains("Thank you"))
        {
            activity.dialogBoxFunctions.showPleaseWaitAlert("Success !", "", activity.resources.getString(R.string.thankyouforfeedback), "")
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
        } else
        {
            activity.dialogBoxFunctions.alertStringResource(R.string.couldnotsendfeedback)
        }
    }
    // Volley calls this for network failures and error status codes; the wait alert is dismissed
    // before the error alert is shown.
    val errorListener = Response.ErrorListener {
        // Handle error
        activity.dialogBoxFunctions.dismissPleaseWaitAlert()
        activity.dialogBoxFunctions.showPleaseWaitAlert("Error !", "", "", activity.resources.getString(R.string.couldnotsendfeedback))
    }
    val sendMailRequest = object : StringRequest(Request.Method.POST, sendMail, responseListener, errorListener)
    {
        // Volley sends this map as the form-encoded POST body; Hashtable throws on a null key or
        // value, so each value must be non-null when the request is sent.
        override fun getParams(): Map<String, String>
        {
            val params = Hashtable<String, String>()
            params["feelcom_app_name"] = "Piping Calculators"
            params["feelcom_full_name"] = userName
            params["feelcom_email_address"] = userEmail
            // The subject is read from the shared toolbar title when Volley builds the body, not
            // when sendEmail is called.
            params["feelcom_subject"] = FCMainData.currentToolBarTitle
            params["feelcom_message"] = userComments
            return params
        }
    }
    // A new request queue is created on every send instead of reusing a shared one.
    val queue = Volley.newRequestQueue(activity)
    queue.add(sendMailRequest)
}
}
