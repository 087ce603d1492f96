/*
 * Computes a flange bolt length from a lookup table plus user-entered thicknesses. Pressing
 * Calculate reads the three thickness fields (a blank field counts as 0) and the facing, size and
 * rating spinners into fields, then starts an AsyncTask. The task selects one bolt-length column,
 * chosen by facing, from a SQLite table. When the row is found, the task subtracts 3 from the
 * stored length and adds the thicknesses that the options spinner calls for. The options spinner's
 * listener shows or hides the extra input groups and reuses the same fields and formulas, but only
 * a calculation writes the result text.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class BoltLengthCalculator extends Fragment {


    public MainActivity activity; // Reference for the Main Activity

    View fragmentView;

    private Spinner optionsSpinner;
    private Spinner facingSpinner;
    private Spinner npdSpinner;
    private Spinner ratingSpinner;

    private Button calculateButton;
    private Button notesButton;

    /**
     * Database file name handed to DatabaseHandler on every calculation.
     */
    private static final String DBNAME = "piping_flange_fittings.sqlite";

    String componentThicknessString;
    String psvNozzleThicknessString;
    String gasketThicknessString;

    /**
     * Parsed thickness values are written only by CalculateButtonClicker. Both the options
     * listener and onPostExecute read them, so they hold the inputs from the last click.
     */
    double psvNozThickness;
    double TBCThickness;
    double gasketThickness;


    EditText TBCT_EditView;
    EditText psvNozThkEditview;

    LinearLayout tbctGroup;
    LinearLayout psvGroup;

    /**
     * The facing spinner's position indexes this array, so position 1 queries BLMBRF. The
     * spinner's entries must stay in this order, and a fourth entry would fall outside the array.
     */
    String[] boltLengthColumn = {"BLSBRF", "BLMBRF", "BLSBRJ"};


    EditText gasketThkEditView;
    TextView boltLengthTextView;
    String nps;
    String rating;
    /**
     * Stays 0 until a query returns a numeric value, and afterwards holds the last value parsed.
     */
    double lengthFromDB = 0;
    double calculatedBoltLength;
    /**
     * Set from the facing spinner on each click and read by the background task to choose the
     * column.
     */
    int selectedFacingIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.calculator_blc_layout, container, false);

        activity = (MainActivity) getActivity();
        // These static globals record which screen and menu are open, along with titles that the
        // comment feature uses.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Piping Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        activity.toolbar.setTitle("Bolt Length Calculator");
        AppStaticGlobals.currentTitle = "Bolt Length calculator"; //Set Current Title. This will be used in comments.
        AppStaticGlobals.commentSubject = "Bolt Length Calculator"; //Set Comment Subject. This will be used to add a comment.


        //Initialize views.
        tbctGroup = (LinearLayout) fragmentView.findViewById(R.id.tbct_group);
        psvGroup = (LinearLayout) fragmentView.findViewById(R.id.psv_group);

        optionsSpinner = (Spinner) fragmentView.findViewById(R.id.options_spinnerview);
        facingSpinner = (Spinner) fragmentView.findViewById(R.id.facing_spinnerview);
        npdSpinner = (Spinner) fragmentView.findViewById(R.id.npd_spinnerview);
        ratingSpinner = (Spinner) fragmentView.findViewById(R.id.rating_spinnerview);
        gasketThkEditView = (EditText) fragmentView.findViewById(R.id.gasket_thickness_editview);
        TBCT_EditView = (EditText) fragmentView.findViewById(R.id.through_bolted_component_thickness_editview);
        psvNozThkEditview = (EditText) fragmentView.findViewById(R.id.psv_nozzle_thickness_editview);
        boltLengthTextView = (TextView) fragmentView.findViewById(R.id.calculated_bolt_length_textview);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        notesButton = (Button) fragmentView.findViewById(R.id.notes_button);


        calculateButton.setOnClickListener(new CalculateButtonClicker());

        //Html based notes.
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "Bolt Length Calculator", "blc_notes.html"));

        return fragmentView;
    }


    @Override
    public void onStart() {
        super.onStart();

        // setOnItemSelectedListener replaces any earlier listener, so registering it again on each
        // start leaves one active listener.
        optionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> arg0, final View myView, int position, long arg3) {

                // This reads the spinner's own position, which matches the position argument
                // passed to the listener.
                switch (optionsSpinner.getSelectedItemPosition()) {
                    case 0: //None
                        tbctGroup.setVisibility(View.GONE);
                        psvGroup.setVisibility(View.GONE);
                        break;
                    case 1: //PSV One Side
                        // The sum is only stored in calculatedBoltLength and is not written to
                        // boltLengthTextView, so the displayed value changes only after the next
                        // Calculate.
                        calculatedBoltLength = (lengthFromDB - 3) + gasketThickness + psvNozThickness;
                        tbctGroup.setVisibility(View.GONE);
                        psvGroup.setVisibility(View.VISIBLE);
                        break;
                    case 2: //Through Bolted Component(TBC) and PSV Nozzle on one side
                        // Gasket thickness is added twice here and in case 3, but only once in
                        // cases 0 and 1.
                        calculatedBoltLength = (lengthFromDB - 3) + gasketThickness + gasketThickness + psvNozThickness + TBCThickness;
                        tbctGroup.setVisibility(View.VISIBLE);
                        psvGroup.setVisibility(View.VISIBLE);
                        break;
                    case 3: //Through Bolted Components on both sides
                        calculatedBoltLength = (lengthFromDB - 3) + gasketThickness + gasketThickness + TBCThickness;
                        tbctGroup.setVisibility(View.VISIBLE);
                        psvGroup.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });


    }

    /**
     * This AsyncTask connects to DB and calculates the bolt length
     */
    private class CalculateLength extends AsyncTask<Void, Void, Cursor> {

        /**
         * Opened by doInBackground and then used for the query in the same call.
         */
        private SQLiteDatabase mydatabase;


        @Override
        protected Cursor doInBackground(Void... voids) {
            // A new handler is built on every execution, with the activity as context.
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, DBNAME);

            try {
                mydatabase = databaseHandler.openDataBase();
            } catch (SQLException e) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }


            // Only the column name is concatenated, and it always comes from the fixed array. The
            // nps and rating values are bound as ? parameters. For example, facing index 1 gives
            // SELECT BLMBRF FROM FLANGES_Small WHERE nps=? AND rating=?.
            String getBoltLengthQuery = "SELECT " + boltLengthColumn[selectedFacingIndex] + " FROM FLANGES_Small WHERE nps=? AND rating=?";

            // The cursor is returned to onPostExecute, which runs on the UI thread and there
            // updates views and shows toasts.
            return mydatabase.rawQuery(getBoltLengthQuery, new String[]{nps, rating});
        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            // No row for this size and rating gives the same message as a stored "NA".
            if (cursor.getCount() == 0) {
                Toast.makeText(getActivity(), "Sorry..Data Not Found", Toast.LENGTH_SHORT).show();
            } else {

                // Only the first matching row is used.
                cursor.moveToFirst();
                String boltLengthString = cursor.getString(0);

                // The table stores "NA" where no length exists. Any other non-numeric text would
                // make parseDouble throw.
                if (boltLengthString.equals("NA")) {
                    Toast.makeText(getActivity(), "Sorry..Data Not Found", Toast.LENGTH_SHORT).show();
                } else {

                    // This value is kept in the field so the options listener can reuse it later.
                    lengthFromDB = Double.parseDouble(boltLengthString);


                    switch (optionsSpinner.getSelectedItemPosition()) {
                        case 0: //None
                            // For example, a stored length of 90 and a gasket of 3 give (90 - 3) +
                            // 3 = 90.
                            calculatedBoltLength = (lengthFromDB - 3) + gasketThickness;
                            break;
                        case 1: //PSV One Side
                            calculatedBoltLength = (lengthFromDB - 3) + gasketThickness + psvNozThickness;
                            break;
                        case 2: //Through Bolted Component(TBC) and PSV Nozzle on one side
                            // For example, a stored length of 90, gasket 3, nozzle 20 and
                            // component 40 give 87 + 3 + 3 + 20 + 40 = 153.
                            calculatedBoltLength = (lengthFromDB - 3) + gasketThickness + gasketThickness + psvNozThickness + TBCThickness;
                            break;
                        case 3: //Through Bolted Components on both sides
                            calculatedBoltLength = (lengthFromDB - 3) + gasketThickness + gasketThickness + TBCThickness;
                            break;
                        default:
                            break;
                    }

                    // %.0f shows the result as a whole number, so 91.6 is shown as "92".
                    boltLengthTextView.setText(String.format("%.0f", calculatedBoltLength));
                }
            }
        }
    }


    /**
     * Fetches data from size spinner and connects to db through an AsyncTask for BoltLengthCalculator
     */
    class CalculateButtonClicker implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {

            // All three fields are read on every click, even those inside hidden groups, so hidden
            // values still feed the formulas.
            gasketThicknessString = gasketThkEditView.getText().toString();
            componentThicknessString = TBCT_EditView.getText().toString();
            psvNozzleThicknessString = psvNozThkEditview.getText().toString();

            // An empty field becomes "0", so a missing thickness adds nothing. Text that is not a
            // number is still passed to parseDouble.
            if (gasketThicknessString.equals("")) {
                gasketThicknessString = "0";
            }
            if (componentThicknessString.equals("")) {
                componentThicknessString = "0";
            }
            if (psvNozzleThicknessString.equals("")) {
                psvNozzleThicknessString = "0";
            }

            // Parsed as doubles, so a decimal thickness such as 1.5 is accepted.
            gasketThickness = Double.parseDouble(gasketThicknessString);
            TBCThickness = Double.parseDouble(componentThicknessString);
            psvNozThickness = Double.parseDouble(psvNozzleThicknessString);

            // Facing, size and rating are captured here before the task starts, because the
            // background thread reads them from fields.
            selectedFacingIndex = facingSpinner.getSelectedItemPosition();
            // The spinner text is used as the query value, so it must match the nps values stored
            // in the table exactly.
            nps = npdSpinner.getSelectedItem().toString();
            rating = ratingSpinner.getSelectedItem().toString();

            // A new task is created on every click, because an AsyncTask instance can be executed
            // only once.
            new CalculateLength().execute();
        }
    }

}
