/*
 * Sends the user to the quick chat screen, or first to the Google login screen when no Firebase
 * user is signed in.
 */
package in.co.obtato.feelcom.tools.chat;

import com.google.firebase.auth.FirebaseAuth;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.support.fragment.FCFragmentFunctions;

public class FeelComChatFunctions {
    private MainActivity activity;
    public FeelComChatFunctions(MainActivity givenActivity)
    {
        this.activity = givenActivity;
    }
    public void showQuickChat()
    {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The signed-in user is looked up fresh on each call, and that alone decides which
        // fragment loads; both fragments are loaded by fully qualified class name.
        if(auth.getCurrentUser() != null)
        {
            FCFragmentFunctions fragmentFunctions = new FCFragmentFunctions(activity);
            fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.tools.chat.FeelComQuickChatFragment");
        }
        else
        {
            // Saved in a shared static before the login fragment loads; on this path the chat is
            // not opened, only named for later.
            AppStaticGlobals.afterLoginFragment = "in.co.obtato.feelcom.tools.chat.FeelComQuickChatFragment";
            FCFragmentFunctions fragmentFunctions = new FCFragmentFunctions(activity);
            fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.tools.googlelogin.FeelComGoogleLoginFragment");
        }
    }
}
