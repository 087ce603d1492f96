package in.co.obtato.feelcom.tools.googlelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.Task;

import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;

/**
 * Fragment class for the Google login page
 */
public class FeelComGoogleLoginFragment extends Fragment {

    /**
     * Set in onCreateView; onActivityResult and the click listener rely on it, so they must not
     * run before the view is created.
     */
    View fragmentView;
    public MainActivity activity;
    FeelComGoogleAuthenticationFunctions googleSignIn;
    SignInButton googleLoginButton;
    /**
     * Request code passed to startActivityForResult; onActivityResult here does not check it
     * against requestCode.
     */
    private static final int RC_SIGN_IN = 9001;
    LinearLayout loginOptionsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.feelcom_google_login_layout, container, false);

        // First, of course, get the object through which we can access activity-level resources
        activity = (MainActivity) getActivity();

        // Second, set the headers of the screen
        activity.toolbar.setTitle("Login");

        // Set the last created fragment name to the one who might open this up
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment";
        FCMainData.currentFragmentClass = this.getClass().getCanonicalName();

        // The Google sign-in client that the login button starts
        googleSignIn = new FeelComGoogleAuthenticationFunctions(activity);
        googleSignIn.signInGoogle();

        // Get the layout containing the navigation buttons
        loginOptionsLayout = (LinearLayout) fragmentView.findViewById(R.id.login_options_view);

        // Get the Login Button and set its click listener
        googleLoginButton = (SignInButton) fragmentView.findViewById(R.id.google_login_button);
        // SIZE_STANDARD is the default button size of the Google Sign-In library.
        googleLoginButton.setSize(SignInButton.SIZE_STANDARD);
        googleLoginButton.setOnClickListener(new Google_Login_Button_Clicker());

        return fragmentView;

    }

    /**
     * Handles every result delivered to this fragment, whatever the request code, and treats it as
     * a sign-in result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent();
        Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A cancelled sign-in also ends up in the failure branch and shows the error toast.
        if (result.isSuccessful()) {
            // Google Sign In was successful, authenticate with Firebase
            GoogleSignInAccount account = result.getResult();
            // The Firebase credential exchange is handed off to the googleSignIn helper, so this
            // fragment keeps no account state.
            googleSignIn.firebaseAuthWithGoogle(account);
        } else {
            // Google Sign In failed
            Toast.makeText(activity, "Login Error Occured.", Toast.LENGTH_SHORT).show();
        }

    }

    // click listener for Login button
    private class Google_Login_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The sign-in intent comes from the client set up in onCreateView;
            // startActivityForResult is called on the fragment so the result comes back to this
            // fragment's onActivityResult.
            Intent signInIntent = googleSignIn.mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

}
