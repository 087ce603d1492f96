/*
 * Opens the settings screen on click by having a new FeelComFragmentFunctions load the
 * FeelComSettings fragment for the held activity.
 */
package in.co.obtato.feelcom.tools.settings;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

/**
 * Click listener for Settings button
 */
public class SettingsButtonClicker implements View.OnClickListener{

    private MainActivity activity;

    public SettingsButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The fragment is found by name, so this string must match FeelComSettings' package and
        // class.
        new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.tools.settings.FeelComSettings");
    }
}
