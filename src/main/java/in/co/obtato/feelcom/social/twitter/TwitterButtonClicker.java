/*
 * Click listener that opens the app's Twitter account through a FeelComTwitterFunctions built on
 * each click for the given activity.
 */
package in.co.obtato.feelcom.social.twitter;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class TwitterButtonClicker implements View.OnClickListener {
    private MainActivity activity;

    public TwitterButtonClicker(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void onClick(View view) {
        FeelComTwitterFunctions twitterFunctions=new FeelComTwitterFunctions(activity);
        twitterFunctions.visitTwitterAccount();
    }
}
