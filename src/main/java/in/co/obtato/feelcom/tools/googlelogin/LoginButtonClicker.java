package in.co.obtato.feelcom.tools.googlelogin;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

/**
 * Click listener for Login button
 */
public class LoginButtonClicker implements View.OnClickListener {

    /**
     * Held so that login is delegated to the activity's googleSignIn helper.
     */
    private MainActivity activity;

    public LoginButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the fragment's button, this starts sign-in through googleSignIn.login() and not
        // through a fragment result.
        activity.googleSignIn.login();
    }
}
