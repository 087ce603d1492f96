/*
 * Reads stored version numbers at startup to set the shared update fields in AppStaticGlobals, and
 * saves the running version under the same "currentversion" key that FirstTimeOnUpdate writes.
 */
package in.co.obtato.feelcom.support.version;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComVersionFunctions {

    private MainActivity activity;

    public FeelComVersionFunctions(MainActivity activity) {
        this.activity = activity;
    }

    private void saveCurrentVersion() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("currentversion", AppStaticGlobals.currentVersion);
        editor.apply();
    }

    public void setupAppVersion() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // With no stored latest version, the default equals the current one, so no update is
        // flagged; this method only ever sets the flag to true.
        AppStaticGlobals.latestVersion = prefs.getInt("latestversion", AppStaticGlobals.currentVersion);
        if (AppStaticGlobals.latestVersion > AppStaticGlobals.currentVersion) {
            AppStaticGlobals.updateAvailable = true;
        }
        // A first install defaults to the current version and saves it. Otherwise only a higher current
        // version than the stored one is saved.
        AppStaticGlobals.previousVersion = prefs.getInt("currentversion", AppStaticGlobals.currentVersion);
        // previousVersion is read before saving, so it keeps the old value: with 3 stored and 5
        // running it is 3 and 5 is saved; with 5 stored and 3 running nothing is saved.
        if (!prefs.contains("currentversion") || AppStaticGlobals.currentVersion > AppStaticGlobals.previousVersion) {
            saveCurrentVersion();
        }
    }
}
