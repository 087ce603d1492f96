/*
 * Wraps a MainActivity to show dialogs: alerts with a single OK button, error alerts that are also
 * logged, and one reused indeterminate progress dialog. Showing progress sets the shared
 * AppStaticGlobals.backPressLocked flag and hiding it clears it, so calls should come in
 * show-then-hide pairs.
 */
package in.co.obtato.feelcom.support.dialog;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.MainActivity;

public class FeelComDialogBoxFunctions {
    private MainActivity activity;
    /**
     * Created on the first showProgressDialog call and kept afterwards; hide, rather than dismiss,
     * leaves it ready for the next call.
     */
    public ProgressDialog mProgressDialog;

    public FeelComDialogBoxFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("MainActivity", "Showing alert dialog: " + message);
        AlertDialog alertDialog = bld.create();
        alertDialog.show();
    }

    public void complain(String message) {
        Log.e("ERROR : ", message);
        alert("Error: " + message);
    }

    public void showProgressDialog(String message) {
        AppStaticGlobals.backPressLocked = true;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        // Cleared even when no dialog exists or is showing, so any call here unlocks back presses.
        AppStaticGlobals.backPressLocked = false;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

}
