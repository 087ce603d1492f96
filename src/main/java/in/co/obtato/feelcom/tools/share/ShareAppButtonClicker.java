/*
 * Shares the app's store link on click. Each click builds a fresh FeelComShareFunctions around the
 * held activity and calls its shareThisApp, so no state is kept between clicks.
 */
package in.co.obtato.feelcom.tools.share;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

/**
 * Click listener for Share this app button
 */
public class ShareAppButtonClicker implements View.OnClickListener{

    private MainActivity activity;

    public ShareAppButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        FeelComShareFunctions shareFunctions = new FeelComShareFunctions(activity);

        // Share this app
        shareFunctions.shareThisApp();

    }
}
