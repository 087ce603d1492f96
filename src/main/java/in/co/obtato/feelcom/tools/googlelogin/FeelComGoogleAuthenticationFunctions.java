/*
 * Connects Google sign-in to Firebase Authentication for the main activity. signInGoogle builds a
 * client that asks for the user's email. firebaseAuthWithGoogle turns the chosen account's ID
 * token into a Firebase credential, then loads the fragment named in a shared static field on
 * success or shows a toast on failure. logout signs out of Firebase and then of Google, rebuilding
 * the client first so it exists even if signInGoogle never ran on this instance.
 */
package in.co.obtato.feelcom.tools.googlelogin;

import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.support.fragment.FCFragmentFunctions;

/**
 * Google sign-in for Firebase: the sign-in client, the sign-in result and sign-out.
 */
public class FeelComGoogleAuthenticationFunctions {
    private MainActivity activity;
    /**
     * Null until signInGoogle has run on this instance.
     */
    public GoogleSignInClient mGoogleSignInClient;

    public FeelComGoogleAuthenticationFunctions(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets up the Google sign-in client whose intent the login screen starts.
     */
    public void signInGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    /**
     * Opens the login screen.
     */
    public void login() {
        new FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.tools.googlelogin.FeelComGoogleLoginFragment");
    }

    public void logout() {
        FirebaseAuth.getInstance().signOut();
        signInGoogle();
        mGoogleSignInClient.signOut();
    }

    /**
     * Signs the chosen Google account in to Firebase, then opens afterLoginFragment.
     */
    public void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // The second argument is the access token and is passed as null, so only the ID token is
        // used. The listener runs once Firebase finishes, whether sign-in succeeded or failed.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // AppStaticGlobals.afterLoginFragment must hold a fragment class name
                            // by the time sign-in completes.
                            new FCFragmentFunctions(activity).loadFragmentByName(AppStaticGlobals.afterLoginFragment);
                        } else {
                            Toast.makeText(activity, "Login Error Occured.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
