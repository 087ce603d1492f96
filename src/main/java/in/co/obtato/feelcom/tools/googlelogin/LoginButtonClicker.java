package in.co.obtato.feelcom.tools.googlelogin;

import android.view.View;

import in.co.obtato.common.mainframe.MainActivity;

/**
 * Click listener for Login button
 */
public class LoginButtonClicker implements View.OnClickListener {

    /**
     * Held so that login is delegated to a googleSignIn helper on this activity.
     */
    private MainActivity activity;

    public LoginButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the fragment's button, this starts sign-in through googleSignIn.login() and not
        // through a fragment result.
        new FeelComGoogleAuthenticationFunctions(activity).login();
    }
}
