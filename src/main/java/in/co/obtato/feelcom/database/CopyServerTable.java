/*
 * Replaces one local SQLite table with rows fetched from a server, off the main thread. The
 * constructor builds a parameterized INSERT and a comma-separated column list from the given
 * column names. doInBackground opens the database, POSTs the server table name and column list,
 * reads the JSON array reply, and rewrites the table inside one transaction. Each stage returns a
 * message string on failure instead of throwing. onPostExecute shares a counter in
 * AppStaticGlobals with sibling tasks, so several table copies can run together and only the last
 * one to finish updates the UI.
 */
package in.co.obtato.feelcom.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CopyServerTable extends AsyncTask<Void, Void, String> {
    private String dbname;
    private String jsonurl;
    private String servertable;
    private String apptable;
    private String[] columnames;
    private int numberofcolumns;
    private String insertsql;
    private String serverColumnsList = "";
    MainActivity activity;

    public CopyServerTable(MainActivity activity, String dbname, String jsonurl, String servertable, String apptable, String[] columnames) {
        this.activity = activity;
        this.dbname = dbname;
        this.jsonurl = jsonurl;
        this.servertable = servertable;
        this.apptable = apptable;
        this.columnames = columnames;
        numberofcolumns = columnames.length;
        insertsql = "INSERT INTO ";
        insertsql += apptable;
        insertsql += " (";
        // Worked example: apptable "t" with columns {"id","name"} builds "INSERT INTO t (id,name)
        // VALUES (?,?)" and serverColumnsList "id,name"; each trailing comma is cut by the
        // substring calls below.
        for (int i = 0; i < numberofcolumns; i++) {
            insertsql += columnames[i];
            insertsql += ",";
            serverColumnsList += columnames[i];
            serverColumnsList += ",";
        }
        if (insertsql.length() > 0) {
            insertsql = insertsql.substring(0, insertsql.length() - 1);
            serverColumnsList = serverColumnsList.substring(0, serverColumnsList.length() - 1);
        }
        insertsql += ") VALUES (";
        for (int i = 0; i < numberofcolumns; i++) {
            insertsql += "?,";
        }
        if (insertsql.length() > 0)
            insertsql = insertsql.substring(0, insertsql.length() - 1);
        insertsql += ")";
    }

    @Override
    protected String doInBackground(Void... params) {
        SQLiteDatabase db;
        // Any SQLException from opening the database ends the task early, before any network
        // traffic.
        DatabaseHandler dbhelper = new DatabaseHandler(activity, dbname);
        // Check for Data Base
        try {
            db = dbhelper.openDataBase();
        } catch (SQLException sqle) {
            return "Could not connect to database";
        }
        // Check for Data Transfer
        InputStream is;
        try {
            URL url = new URL(jsonurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Times are in milliseconds: 10 s to read and 15 s to connect; a timeout or any other
            // failure in this block yields "Sync Server not Available".
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // The body is form-encoded, e.g. servertable=pipes&columnsList=id%2Cname, because
            // URLEncoder turns the comma into %2C.
            writer.write(getQuery());
            writer.flush();
            writer.close();
            os.close();
            conn.connect();
            is = conn.getInputStream();
        } catch (Exception e) {
            return "Sync Server not Available";
        }
        // Convert Data Format
        String result;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with "\n", which is harmless to the JSON parse that follows.
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();
        } catch (Exception e) {
            return "Error converting data";
        }
        // Replace local table rows with the server rows
        db.beginTransaction();
        try {
            JSONArray jsonarray = new JSONArray(result);
            // The local rows are deleted only after the response parses as a JSON array, so bad
            // data leaves the old table intact, and a missing key partway through rolls back the
            // delete and inserts together.
            db.delete(apptable, null, null);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                Object[] bindArgs = new Object[numberofcolumns];
                for (int j = 0; j < numberofcolumns; j++) {
                    // Every value is read with getString and bound as an argument, so numbers
                    // arrive as their text form and no value is spliced into the SQL text.
                    bindArgs[j] = jsonobject.getString(columnames[j]);
                }
                db.execSQL(insertsql, bindArgs);
            }
            // Without this mark, endTransaction in the finally block rolls back the delete and all
            // inserts.
            db.setTransactionSuccessful();
            return "Database Successfully Updated !";
        } catch (JSONException e) {
            Log.e("log_tag", "Error parsing data " + e.toString());
            return "Error Parsing Data";
        } catch (SQLException e) {
            Log.e("log_tag", "Error writing data " + e.toString());
            return "Error Writing Data";
        } finally {
            // Runs on every path after beginTransaction, including the success return, so the
            // transaction is always closed.
            db.endTransaction();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Each finished task decrements the shared count, and the dialog, reload and toast happen
        // only at zero; with three tasks, only the message of the last to finish is shown.
        AppStaticGlobals.updateTableCount--;
        if (AppStaticGlobals.updateTableCount == 0) {
            activity.dialogBoxFunctions.hideProgressDialog();
            // Success is detected by the word in the returned message, so only "Database
            // Successfully Updated !" triggers the reload of the current screen.
            if (result.contains("Updated")) {
                new FeelComFragmentFunctions(activity).loadFragmentByName(AppStaticGlobals.currentFragmentClass);
            }
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the POST body sent by doInBackground, encoding both keys and values as UTF-8 form
     * data.
     */
    private String getQuery() throws UnsupportedEncodingException {
        String result = "";
        result += URLEncoder.encode("servertable", "UTF-8") + "=";
        result += URLEncoder.encode(servertable, "UTF-8");
        result += "&";
        result += URLEncoder.encode("columnsList", "UTF-8") + "=";
        result += URLEncoder.encode(serverColumnsList, "UTF-8");
        return result;
    }
}
