/*
 * Acts on the operation and filter that a Firebase message supplied, reading both from
 * AppStaticGlobals. "visit" opens the filter value as a web page in an in-app web view fragment,
 * setting the parent fragment and the title first. "update" stores the filter as a version number
 * in the default shared preferences, loads FeelComICICIFragment and starts the rate prompt. Any
 * other operation does nothing.
 */
package in.co.obtato.feelcom.support.notifications;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.tools.rate.FeelComRateFunctions;

public class FeelComNotificationsFunctions {
    private MainActivity activity;

    public FeelComNotificationsFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void handleFirebaseNotification() {
        FeelComFragmentFunctions feelComFragmentFunctions = new FeelComFragmentFunctions(activity);
        // A null operation makes the String switch throw NullPointerException, so it must be set
        // before this call.
        switch (AppStaticGlobals.firebaseCustomDataOperation) {
            case "visit":
                AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
                AppStaticGlobals.internetWebPage = AppStaticGlobals.firebaseCustomDataFilter;
                AppStaticGlobals.currentTitle = "Piping Calculators";
                feelComFragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewInternet");
                break;
            case "update":
                // The filter must parse as an integer; otherwise NumberFormatException is thrown
                // before anything is saved or loaded.
                AppStaticGlobals.notifiedVersion = Integer.parseInt(AppStaticGlobals.firebaseCustomDataFilter);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putInt("notifiedversion", AppStaticGlobals.notifiedVersion);
                editor.apply();
                feelComFragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.mainframe.FeelComICICIFragment");
                FeelComRateFunctions rateFunctions = new FeelComRateFunctions(activity);
                rateFunctions.rateThisApp();
                break;
        }
    }
}
