/*
 * Shows a dialog holding an NPD spinner and an OK button, built from a shared single-spinner
 * layout. onCreateView inflates that layout, takes the dialog title from
 * AppStaticGlobals.dialogHeading, and attaches the OK listener, so the heading global must be set
 * before the dialog is shown.
 */
package in.co.obtato.piping.calculators;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class ElbowLRBox extends DialogFragment {

    MainActivity activity;
    Button okButton;
    Spinner npdSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.dialog_single_spinner_layout, container, false);

        activity = (MainActivity)getActivity();
        // getDialog() is only non-null when this fragment is shown as a dialog, so it cannot be
        // embedded as a plain fragment.
        getDialog().setTitle(AppStaticGlobals.dialogHeading);
        npdSpinner = (Spinner)dialogView.findViewById(R.id.npdSpinner);
        okButton = (Button)dialogView.findViewById(R.id.okButton);
        okButton.setOnClickListener(new OK_Button_Clicker());

        return dialogView;
    }

    private class OK_Button_Clicker implements  View.OnClickListener{

        @Override
        public void onClick(View v) {

            }
        }


}
