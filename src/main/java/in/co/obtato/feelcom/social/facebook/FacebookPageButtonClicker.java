/*
 * Click listener that opens the app's Facebook page through a FeelComFacebookFunctions built on
 * each click for the given activity.
 */
package in.co.obtato.feelcom.social.facebook;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class FacebookPageButtonClicker implements View.OnClickListener {
    private MainActivity activity;

    public FacebookPageButtonClicker(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void onClick(View view) {
        FeelComFacebookFunctions facebookFunctions=new FeelComFacebookFunctions(activity);
        facebookFunctions.visitFacebookPage();
    }
}
