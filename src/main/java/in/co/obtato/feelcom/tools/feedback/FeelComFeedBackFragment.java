/*
 * Collects a name, email and comment and posts them as form fields to a mail endpoint with Volley.
 * onCreateView records this fragment as current in AppStaticGlobals and keeps the previous one as
 * parent. It also pre-fills name and email from the signed-in Firebase user and fixes the subject
 * from the shared flag. The send listener validates the fields, send_feedback checks connectivity,
 * and sendEmail queues the POST; a reply containing Thank you returns to the parent fragment.
 */
package in.co.obtato.feelcom.tools.feedback;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.validation.FeelComValidationFunctions;

import java.util.Hashtable;
import java.util.Map;

public  class FeelComFeedBackFragment extends Fragment
{
	MainActivity activity;
	View fragmentView;
	EditText userNameView;
	EditText userEmailView;
	EditText userCommentsView;
	TextView subjectView;
	Button sendButton;
	String commentsSubject;
	String userName;
    String userEmail;
	String userComments;
	/**
	 * Results of the last validation pass; every send-button click rewrites them.
	 */
	boolean validEmail = false;
	boolean validName = false;
	boolean validFeedback = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		fragmentView = inflater.inflate(R.layout.feelcom_feedback, container, false);
        activity = (MainActivity) getActivity();
        // The parent saved here is where the success handler later returns, so it must be copied
        // before current is overwritten.
        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        activity.toolbar.setTitle("Comments/Feedback");
		userNameView = (EditText) fragmentView.findViewById(R.id.name_entry_view);
		userEmailView = (EditText) fragmentView.findViewById(R.id.email_entry_view);
		userCommentsView = (EditText) fragmentView.findViewById(R.id.feedback_entry_view);
		sendButton = (Button) fragmentView.findViewById(R.id.feedback_Send);
		subjectView = (TextView) fragmentView.findViewById(R.id.subject_view);
		sendButton.setOnClickListener(new Send_Button_Clicker());

		// Auto Popluate Google Account details
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		// Pre-filled values stay editable and are validated like typed input.
		if(user != null)
		{
			if(user.getDisplayName() != null)
				userNameView.setText(user.getDisplayName());
			if(user.getEmail() != null)
				userEmailView.setText(user.getEmail());
		}

		// Set the comment subject
        if(AppStaticGlobals.subjectSet)
        {
            commentsSubject = AppStaticGlobals.commentSubject;
        }
        else
        {
            commentsSubject = "Piping Calculators App";
        }

		String subjectText = "Subject : " + commentsSubject;
		subjectView.setText(subjectText);


		return fragmentView;
	}
	/**
	 * Sends only when the active network reports connected; otherwise the user gets an alert and
	 * nothing is queued. The fields are read again here, so the values sent match the views at
	 * this moment.
	 */
	public void send_feedback() 
	{
		// first of all check if internet connectivity is present
		ConnectivityManager connectionManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectionManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // Check whether internet is present or not
        if(isConnected)
		{

			userName = userNameView.getText().toString();
			userEmail = userEmailView.getText().toString();
			userComments = userCommentsView.getText().toString();

			sendEmail();
        }
        else
        {
        	// show alert message that Internet connectivity is not available
        	activity.dialogBoxFunctions.alert("Internet connection not available");
        }
	}
	private void sendEmail()
	{
		// Showing progress dialog while the connection is established.
		activity.dialogBoxFunctions.showProgressDialog("Please wait..Sending your feedback.");
		// Creating string request with post method.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.mailer.example/api/email/app_feedback_email.php",
                new Response.Listener<String>() 
                		{
            		        @Override
            		        public void onResponse(String ServerResponse) 
            		        {
            		        	activity.dialogBoxFunctions.hideProgressDialog();
								// Success is judged only by the reply text containing Thank you;
								// any other successful body, including an empty one, is reported
								// as a failure.
								if(ServerResponse.contains("Thank you"))
		            		     {
                					// alert user about email status
                		            activity.dialogBoxFunctions.alert("Thank you for your feedback");
                		            // Return to calling fragment
                					FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                                    // Returns to the fragment that was current before this one
                                    // opened, as recorded in onCreateView.
                                    fragmentFunctions.loadFragmentByName(AppStaticGlobals.parentFragmentClass);
		            		     }   
		            		     else
		            		     {
		            		    	 // alert user about email status
		                		     activity.dialogBoxFunctions.alert("Could not send your feedback now.");
		            		      }
            		         }
                		}, 
                
                new Response.ErrorListener() 
                {
        		@Override
        		public void onErrorResponse(VolleyError volleyError) {
        			// Hide progress dialog.
					activity.dialogBoxFunctions.hideProgressDialog();
					// alert user about email status
        		     activity.dialogBoxFunctions.alert("Could not send your feedback now.");           
        			}
                }
			) 
			{
				@Override
				protected Map<String, String> getParams() throws AuthFailureError 
				{
					// Creating Map String Params.
					Map<String, String> params = new Hashtable<String, String>();
	
					// Adding All values to Params.
					params.put("feelcom_app_name", "Piping Calculators");
					params.put("feelcom_full_name", userName);
					params.put("feelcom_email_address", userEmail);
					params.put("feelcom_subject", commentsSubject);
					params.put("feelcom_message", userComments);
					return params;
				}
			};
	
			// Creating RequestQueue.
			RequestQueue requestQueue = Volley.newRequestQueue(activity);
			// Adding the StringRequest object into requestQueue.
			requestQueue.add(stringRequest);
	}
	// OnClickListener class for send button
	class Send_Button_Clicker implements View.OnClickListener
	{
		/**
		 * Validates all three fields before any network check: the email must pass isValidEmail,
		 * and the name and comment need at least 2 characters. The subjectSet flag is cleared
		 * after every click, whether or not the fields were valid.
		 */
		@Override
		public void onClick(View view) 
		{
			// Email validator.
			userEmail = (userEmailView.getText().toString());
			if (FeelComValidationFunctions.isValidEmail(userEmail) == true)
				validEmail = true;
			else 
				validEmail = false;

			//check for user name
			userName = userNameView.getText().toString();
			if(userName.length() >= 2)
				validName = true;
			else
				validName = false;
			
			// check for user comments
			userComments = userCommentsView.getText().toString();
			if(userComments.length() >= 2)
				validFeedback = true;
			else
				validFeedback = false;
			
			// Every failing field is reported in one alert, in the order email, name, feedback.
			// For example, a one-letter name with a bad email gives Invalid Email ID, then Invalid
			// Name, each on its own line.
			if(validEmail == false || validName == false || validFeedback == false)
			{
				// give the alert of whatever is wrong
                String errorMessage = "";
				if(validEmail == false)
					errorMessage = errorMessage + "Invalid Email ID\n";
				if(validName == false)
					errorMessage = errorMessage + "Invalid Name\n";
				if(validFeedback == false)
					errorMessage = errorMessage + "Invalid Feedback\n";
                activity.dialogBoxFunctions.alert(errorMessage);

			}
			else
			{
				//send a email containing the feedback.
				send_feedback();
			}
			// Reset the flag indicating that the comment subject has been set
            AppStaticGlobals.subjectSet = false;
		}
	}
	
}
