/*
 * Resolves AppStaticGlobals.currentDeepLink to a screen. A background task queries the
 * pcapp_contents table for the row whose deep_link matches. On the UI thread, onPostExecute copies
 * that row into AppStaticGlobals and loads the target fragment, a pro-feature web page for pro
 * content in the free build, or an internet web view when no row matches.
 */
package in.co.obtato.feelcom.support.deeplinks;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class SetDeepLinkDataFromContentTable extends AsyncTask<MainActivity,Void, Cursor> {
    private SQLiteDatabase database;
    private MainActivity activity;
    @Override
    protected Cursor doInBackground(MainActivity... mainActivities) {
        activity=mainActivities[0];
        DatabaseHandler dbHandler = new DatabaseHandler(mainActivities[0].getApplicationContext(), "feelcom_common.sqlite");

        try {

            database = dbHandler.openDataBase();

        } catch (SQLException
                sqle) {

            Log.e(this.getClass().toString(), "Error while connecting to database");

        }
        // The deep link is bound as a query argument rather than joined into the SQL text.
        String whereClause="deep_link=?";
        String[] whereArgs=new String[]{AppStaticGlobals.currentDeepLink};
        // The column order here is relied on by onPostExecute, which reads columns by index 1 to
        // 7.
        String[] cols = {"_id","type","subject","javaclass","title","filter","deep_link","pro"};
        Cursor dbCursor = database.query(false, "pcapp_contents", cols,
                whereClause, whereArgs, null, null, null, null, null);
        return dbCursor;
    }

    protected void onPostExecute(Cursor dbCursor) {
        // Only the first matching row is used.
        if (dbCursor.getCount() > 0) {
            dbCursor.moveToFirst();
            AppStaticGlobals.currentMenu = dbCursor.getString(1);
            AppStaticGlobals.currentSubject = dbCursor.getString(2);
            AppStaticGlobals.targetClass = dbCursor.getString(3);
            AppStaticGlobals.currentTitle = dbCursor.getString(4);
            AppStaticGlobals.currentFilter = dbCursor.getString(5);
            AppStaticGlobals.currentDeepLink = dbCursor.getString(6);
            AppStaticGlobals.currentProStatus = dbCursor.getString(7);
            dbCursor.close();
            // In the free build, content marked pro "yes" opens a web page built from the deep
            // link. The current fragment is recorded as the parent so that back returns to it.
            if (!FreePaid.proVersion && AppStaticGlobals.currentProStatus.equals("yes")) {
                AppStaticGlobals.internetWebPage = "https://www.calcdocs.example/"+AppStaticGlobals.currentDeepLink+"/";
                AppStaticGlobals.parentFragmentClass=AppStaticGlobals.currentFragmentClass;
                FeelComFragmentFunctions fragmentFunctions=new FeelComFragmentFunctions(activity);
                fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComProFeatureWebview");
            } else {
                FeelComFragmentFunctions fragmentFunctions=new FeelComFragmentFunctions(activity);
                // targetClass is relative to "in.co.obtato.", so "feelcom.X" loads
                // "in.co.obtato.feelcom.X".
                fragmentFunctions.loadFragmentByName("in.co.obtato." + AppStaticGlobals.targetClass);
            }
        } else {
            // With no matching row, the deep link is opened as a web page on the site instead.
            AppStaticGlobals.fullDeepLink="https://www.calcdocs.example/"+AppStaticGlobals.currentDeepLink;
            AppStaticGlobals.internetWebPage = AppStaticGlobals.fullDeepLink;
            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
            fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewInternet");
        }
    }
}
