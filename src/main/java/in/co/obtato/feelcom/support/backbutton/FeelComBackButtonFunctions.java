/*
 * Carries out the back action once the webview has no history left, using shared navigation state
 * in AppStaticGlobals. The free path moves to parentFragmentClass, can show an interstitial ad,
 * and can quit. The pro path asks for a second press before quitting.
 */
package in.co.obtato.feelcom.support.backbutton;

import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class FeelComBackButtonFunctions {
    private MainActivity activity;

    public FeelComBackButtonFunctions(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Does nothing while backPressLocked is set. "none" as the parent closes the activity. When
     * the parent is the ICICI fragment, a loaded interstitial is shown instead of navigating;
     * otherwise the parent is loaded. parentFragmentClass must be non-null.
     */
    public void goFreeBack(){
        if (!AppStaticGlobals.backPressLocked) {
            if (AppStaticGlobals.parentFragmentClass.equals("in.co.obtato.feelcom.mainframe.FeelComICICIFragment")) {
                if (activity.admobFunctions.mInterstitialAd.isLoaded()) {
                    activity.admobFunctions.mInterstitialAd.show();
                } else {
                    FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                    fragmentFunctions.loadFragmentByName(AppStaticGlobals.parentFragmentClass);
                }
            } else if (AppStaticGlobals.parentFragmentClass.equals("none")) {
                activity.finish();
            } else {
                FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                fragmentFunctions.loadFragmentByName(AppStaticGlobals.parentFragmentClass);
            }
        }
    }

    /**
     * On the ICICI fragment with backpressCount at 0, the first press shows a toast and raises the
     * count to 1, and the next press finishes the activity. On any other fragment the parent is
     * loaded.
     */
    public void goProBack(){
        if (AppStaticGlobals.currentFragmentClass.equals("in.co.obtato.feelcom.mainframe.FeelComICICIFragment")) {
            if (AppStaticGlobals.backpressCount == 1) {
                activity.finish();
            } else {
                Toast.makeText(activity, "Press Back again to quit.", Toast.LENGTH_SHORT).show();
                AppStaticGlobals.backpressCount++;
            }
        } else {
            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
            fragmentFunctions.loadFragmentByName(AppStaticGlobals.parentFragmentClass);
        }
    }
}
