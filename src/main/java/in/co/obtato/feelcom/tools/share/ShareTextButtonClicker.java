package in.co.obtato.feelcom.tools.share;

import android.view.View;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.mainframe.MainActivity;

/**
 * Click listener for share text button
 */
public class ShareTextButtonClicker implements View.OnClickListener {

    /**
     * Activity used for the app name resource and for starting the share.
     */
    private MainActivity activity;

    public ShareTextButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The shared body is whatever AppStaticGlobals.textToShare holds at click time, followed by a
     * store-link footer.
     */
    @Override
    public void onClick(View v) {

        // To add the footer in every share
        String footer = "\n--------------------------\nGet More in " +
                activity.getResources().getString(R.string.app_name) + " App " +
                "https://play.google.com/store/apps/details?id=" + FreePaid.packageName;

        // Call the function to share the normal text based representation
        new FeelComShareFunctions(activity).shareSimpleText(AppStaticGlobals.textToShare + footer);

    }

}
