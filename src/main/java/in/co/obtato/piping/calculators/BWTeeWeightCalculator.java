/*
 * Computes the weight of a buttweld tee from header and branch sizes, material, manufacture type
 * and separate header and branch wall thicknesses, showing kilograms and pounds.
 * Calculate_Button_Clicker.onClick stores the inputs in fields and then takes one of two paths. An
 * equal tee reads its run and outlet lengths from the in-class arrays and calls calculateWeight at
 * once. A reducing tee starts ReducingTeeCalculate, which queries the SQLite database named by
 * BWDBNAME on a background thread and calls calculateWeight from onPostExecute. calculateWeight
 * reads only fields, so they must all be set before it runs.
 */
package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class BWTeeWeightCalculator extends Fragment {

    /**
     * Database file name handed to DatabaseHandler for the reducing-tee lookup.
     */
    private  static String BWDBNAME = "piping_bw_fittings.sqlite";
    private Spinner npd1Spinner, npd2Spinner, materialSpinner, typeSpinner, headerThicknessUnitSpinner,
    branchThicknessUnitSpinner;
    private EditText headerWallThicknessView, branchWallThicknessView;
    private Button calculateButton, notesButton;
    private TextView kgResultView, lbsResultView, errorView;
    View fragmentView;
    public MainActivity activity;

    String materialString, headerWallThicknessUnitString, headerWallThicknessString, typeString,
            branchWallThicknessUnitString, branchWallThicknessString, headerSize, branchSize;
    int npd1Index, npd2Index;
    /**
     * kValue starts at 1 and is set again on every press that gets past the input reads, to 1.363
     * for "Seamless" and to 1 otherwise.
     */
    double pod1Double, pod2Double, firstMultiplier, runLengthDouble,
            branchLengthDouble, fittingWeightKg, fittingWeightPounds, kValue =1,
            headerWallThicknessDouble, branchWallThicknessDouble;

    double[] od ={21.3,26.7,33.4,42.2,48.3,60.3,73.0,88.9,101.6,114.3,141.3,168.3,219.1,273.0,323.8,
            355.6,406.4,457.0,508.0,559.0,610.0,660.0,711.0,762.0,813.0,864.0,914.0,965.0,
            1016.0,1067.0,1118.0,1168.0,1219.0};
    /**
     * Equal-tee run lengths per size, 33 entries indexed like od.
     */
    double[] equal_tee_run = {25, 29, 38, 48, 57, 64, 76, 86, 95, 105, 124, 143, 178, 216, 254,
            279, 305, 343, 381, 419, 432, 495, 521, 559, 597, 635, 673, 711, 749, 762, 813, 851,
            889};
    /**
     * Equal-tee outlet lengths, same indexing; from index 29 upward they differ from the run
     * values.
     */
    double[] equal_tee_outlet = {25, 29, 38, 48, 57, 64, 76, 86, 95, 105, 124, 143, 178, 216, 254,
            279, 305, 343, 381, 419, 432, 495, 521, 559, 597, 635, 673, 711, 749, 711, 762, 800,
            838};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView =  inflater.inflate(R.layout.calculator_bwtee_weight_layout, container, false);
        // The host must be a MainActivity, since its toolbar is set below and it is passed to the
        // notes button, the toasts and DatabaseHandler.
        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentMenu = "Weight Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        activity.toolbar.setTitle("BW Tee Weight");
        AppStaticGlobals.currentTitle = "Buttweld Tee Weight Calculator";
        AppStaticGlobals.commentSubject = "Buttweld Tee Weight Calculator";

        npd1Spinner = (Spinner) fragmentView.findViewById(R.id.headerNPDSpinner);
        npd2Spinner = (Spinner) fragmentView.findViewById(R.id.branchNPDSpinner);
        materialSpinner = (Spinner) fragmentView.findViewById(R.id.materialSpinner);
        typeSpinner = (Spinner) fragmentView.findViewById(R.id.typeSpinner);
        headerThicknessUnitSpinner = (Spinner) fragmentView.findViewById(R.id.headerWallThicknessUnitSpinner);
        branchThicknessUnitSpinner = (Spinner) fragmentView.findViewById(R.id.branchWallThicknessUnitSpinner);
        headerWallThicknessView = (EditText) fragmentView.findViewById(R.id.headerWallThicknessView);
        branchWallThicknessView = (EditText) fragmentView.findViewById(R.id.branchWallThicknessView);
        kgResultView = (TextView) fragmentView.findViewById(R.id.kgResultView);
        lbsResultView = (TextView) fragmentView.findViewById(R.id.lbsResultView);
        errorView = (TextView) fragmentView.findViewById(R.id.errorView);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        notesButton = (Button) fragmentView.findViewById(R.id.notes_button);

        calculateButton.setOnClickListener(new Calculate_Button_Clicker());
        notesButton.setOnClickListener(new NotesButtonClicker(activity,
                "BW Tee Weight Calculator", "bwtwc_notes.html"));

        return fragmentView;
    }


    // To show error message
    private void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        kgResultView.setVisibility(View.GONE);
        lbsResultView.setVisibility(View.GONE);
        errorView.setText(message);
    }

    /**
     * Adds a header term, 2 × run × t_h × (OD_h − t_h), to a branch term, (OD_b − t_b) × (branch
     * length − OD_b/2) × t_b, then scales by firstMultiplier, 0.001 and kValue. Example: an equal
     * tee at index 0 (OD 21.3, both lengths 25) with 2.77 mm walls, carbon steel, not seamless:
     * 2566.4 + 736.6 = 3303.0, × 0.02467 × 0.001 ≈ 0.0815 kg, about 0.180 lb.
     */
    private void calculateWeight () {
        fittingWeightKg = firstMultiplier * ((2 * runLengthDouble * headerWallThicknessDouble *
                (pod1Double - headerWallThicknessDouble)) +
                ((pod2Double - branchWallThicknessDouble) * (branchLengthDouble  -
                        pod2Double /2) * branchWallThicknessDouble)) * 0.001 *
                kValue;
        fittingWeightPounds = fittingWeightKg * 2.20462;

        // if wall Thickness is incorrect Negative Weight arises
        if (fittingWeightKg < 0) {
            showError("Too much wall thickness. Check units.");
        }
        else {
            kgResultView.setText(String.valueOf(FeelComMath.round(fittingWeightKg, 3)));
            lbsResultView.setText(String.valueOf(FeelComMath.round(fittingWeightPounds, 3)));
        }
    }

    private class Calculate_Button_Clicker implements Button.OnClickListener {

        public void onClick(View v) {
            // Clears any earlier error and shows the result views; showError hides them again if
            // this press fails.
            errorView.setVisibility(View.GONE);
            kgResultView.setVisibility(View.VISIBLE);
            lbsResultView.setVisibility(View.VISIBLE);

            materialString = materialSpinner.getSelectedItem().toString();
            typeString = typeSpinner.getSelectedItem().toString();
            npd1Index = npd1Spinner.getSelectedItemPosition();
            npd2Index = npd2Spinner.getSelectedItemPosition();
            // The size labels, not the positions, are kept because the database query matches its
            // npd1 and npd2 columns against this text.
            headerSize = npd1Spinner.getSelectedItem().toString();
            branchSize = npd2Spinner.getSelectedItem().toString();
            headerWallThicknessUnitString = headerThicknessUnitSpinner.getSelectedItem().toString();
            branchWallThicknessUnitString = branchThicknessUnitSpinner.getSelectedItem().toString();

            // Setting first Multiplier
            if (materialString.equals("Carbon Steel")) {
                // Any material other than exactly "Carbon Steel" takes 0.02491.
                firstMultiplier = 0.02467;
            }
            else {
                firstMultiplier = 0.02491;
            }

            if (typeString.equals("Seamless")) {
                kValue = 1.363;
            }
            else {
                kValue = 1;
            }

            headerWallThicknessString = headerWallThicknessView.getText().toString();
            branchWallThicknessString = branchWallThicknessView.getText().toString();

            // Error if thickness view is empty;
            if (headerWallThicknessString.equals("") || headerWallThicknessString.equals(".")) {
                Toast.makeText(activity, "Header Thickness Field Empty", Toast.LENGTH_SHORT).show();
                return;
            }
            if (branchWallThicknessString.equals("") || branchWallThicknessString.equals(".")) {
                Toast.makeText(activity, "Branch Thickness Field Empty", Toast.LENGTH_SHORT).show();
                return;
            }

            headerWallThicknessDouble = Double.parseDouble(headerWallThicknessString);
            branchWallThicknessDouble = Double.parseDouble(branchWallThicknessString);

            if (headerWallThicknessUnitString.equals("Inch")) {
                headerWallThicknessDouble = headerWallThicknessDouble * 25.4;
            }

            if (branchWallThicknessUnitString.equals("Inch")) {
                branchWallThicknessDouble = branchWallThicknessDouble * 25.4;
            }

            // The branch may equal the header but not exceed it; unlike the reducer check, equal
            // sizes are allowed.
            if (npd1Index < npd2Index) {
                showError("Check Tee Sizes");
                return;
            }

            pod1Double = od[npd1Index];
            pod2Double = od[npd2Index];

            // With equal sizes both indexes are the same, so the array lookups need no database.
            if (npd1Index == npd2Index) {

                runLengthDouble = equal_tee_run[npd1Index];
                branchLengthDouble = equal_tee_outlet[npd2Index];

                calculateWeight();
            }
            else {
                // Different sizes need a database lookup that runs asynchronously, so the weight
                // appears only after onClick has returned; the task reads headerSize and
                // branchSize set above.
                new ReducingTeeCalculate().execute();
            }
        }
    }

    /**
     * Fetches run (Cmm) and branch (Mmm) lengths for a reducing tee; doInBackground runs the query
     * off the UI thread, and onPostExecute runs on the UI thread, where it may update views
     * through showError and calculateWeight.
     */
    private class ReducingTeeCalculate extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler dbHelper = new DatabaseHandler(activity, BWDBNAME);
            try {
                database = dbHelper.openDataBase();
            } catch (SQLException sqle) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }
            String query = "SELECT Cmm, Mmm FROM BW_RED_Tees_Crosses WHERE npd1=? AND npd2 = ?";
            // The two placeholders are bound to the header and branch labels, in that order, and
            // the cursor is handed to onPostExecute.
            return database.rawQuery(query, new String[]{headerSize, branchSize});
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // No row for the size pair means no dimensions exist for it, so no weight is computed.
            if (cursor.getCount() == 0) {
                showError("Dimensional Data Not Found");
                return;
            }
            // Only the first row is read; column 0 is Cmm and column 1 is Mmm, following the
            // SELECT order.
            cursor.moveToFirst();
            runLengthDouble = cursor.getDouble(0);
            branchLengthDouble = cursor.getDouble(1);

            calculateWeight();
        }
    }
}
