/*
 * Runs after an app update: on a background thread it deletes each database file named in a string
 * resource from the app's databases folder, then on the UI thread it records the current version
 * in default preferences.
 */
package in.co.obtato.feelcom.support.update;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

import java.io.File;

public class FirstTimeOnUpdate extends AsyncTask<Void, Void, Boolean> {

    MainActivity activity;

    public FirstTimeOnUpdate(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String[] databaseFiles = activity.getResources().getStringArray(R.array.databaseFiles);
        String destPath = String.format("//data//data//%s//databases//", activity.getPackageName());

        for (String file : databaseFiles) {
            File f = new File(destPath + file);
            // Files that are missing are skipped, and the task returns true whatever each delete
            // reports.
            if (f.exists()) f.delete();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("currentversion", AppStaticGlobals.currentVersion);
        editor.apply();

    }
}
