/*
 * Handles a click by building a new FeelComImageFunctions over the held activity and calling its
 * shareScreenShot, so this listener keeps only the activity reference.
 */
package in.co.obtato.feelcom.tools.share;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

/**
 * Click listener for share pagescreenshot button
 */
public class ShareScreenShotButtonClicker implements View.OnClickListener{

    private MainActivity activity;

    public ShareScreenShotButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        new FeelComImageFunctions(activity).shareScreenShot();
    }
}
