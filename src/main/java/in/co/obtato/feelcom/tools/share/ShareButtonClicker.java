package in.co.obtato.feelcom.tools.share;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

/**
 * Click listener for Share deeplink button
 */
public class ShareButtonClicker implements View.OnClickListener{

    /**
     * Activity needed to build and start the deep-link share.
     */
    private MainActivity activity;

    public ShareButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        // The shared link reflects the global deep-link state when the button is clicked, not when
        // the listener was created.
        FeelComShareFunctions shareFunctions = new FeelComShareFunctions(activity);

        // Generate dynamic link and share it
        shareFunctions.shareCurrentDeepLink();

    }
}
