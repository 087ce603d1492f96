/*
 * Computes the centre-to-end length of an elbow cut down to a user-entered angle. The angle is
 * validated: at most 90, and at most 45 when a 45-degree elbow is chosen. A bend radius is then
 * taken from a PipingData table, indexed by the size spinner's position and chosen by the checked
 * radio button. The result is tan(angle/2) × radius, which is shown with " mm".
 */
package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.math.FeelComMath;
import in.co.obtato.feelcom.tools.keyboard.FeelComKeyboardFunctions;
import in.co.obtato.piping.database.PipingData;

public class ElbowCenterCalculator extends Fragment {

    public MainActivity activity; // Reference for the Main Activity

    View fragmentView;

    private Spinner npdSpinner;
    private Button calculateButton;
    private EditText degreeView;
    private TextView usingElbowTypeView;
    private TextView resultView;
    private Button notesButton;
    private RadioButton from90DLR;
    private RadioButton from45DLR;
    private RadioButton from90D3D;
    private RadioButton from45D3D;

    /**
     * These fields are overwritten on every click. elbowRadius keeps its last value if no radio
     * button matches.
     */
    double elbowDegree;
    double elbowRadius;
    double elbowCenterToEnd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.calculator_elbow_center, container, false);

        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Fabrication Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        activity.toolbar.setTitle("Elbow Center Calculator");

        AppStaticGlobals.currentTitle = "Elbow Center Calculator"; //Set Current Title. This will be used in comments.
        AppStaticGlobals.commentSubject = "Elbow Center Calculator."; //Set Comment Subject. This will be used to add a comment.

        //Initialize Views
        npdSpinner = (Spinner) fragmentView.findViewById(R.id.npdSpinner);
        degreeView = (EditText) fragmentView.findViewById(R.id.degreeView);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculateButton);
        notesButton = (Button) fragmentView.findViewById(R.id.notesButton);
        from90DLR = (RadioButton) fragmentView.findViewById(R.id.lr90DElbow);
        from45DLR = (RadioButton) fragmentView.findViewById(R.id.lr45DElbow);
        from90D3D = (RadioButton) fragmentView.findViewById(R.id.td90DElbow);
        from45D3D = (RadioButton) fragmentView.findViewById(R.id.td45DElbow);

        resultView = (TextView) fragmentView.findViewById(R.id.elbow_center_to_end);
        usingElbowTypeView = (TextView) fragmentView.findViewById(R.id.using_elbow_type);

        //Set calculate button clicker
        calculateButton.setOnClickListener(new CalculateButtonClicker());

        //Html based notes.
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "Elbow Center Calculator", "elbow_center.html"));

        return fragmentView;
    }

    private class CalculateButtonClicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            //Hide keyboard
            FeelComKeyboardFunctions keyboardFunctions = new FeelComKeyboardFunctions(activity);
            keyboardFunctions.hideKeyboard();

            String degreeString = degreeView.getText().toString();
            if (degreeString.isEmpty()) {
                Toast.makeText(activity, "Please enter elbow degrees.", Toast.LENGTH_LONG).show();
                return;
            } else {
                // Text that cannot be parsed gets the same message as an empty field, and nothing
                // is calculated.
                try {
                    elbowDegree = Double.parseDouble(degreeString);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "Please enter elbow degrees.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Exactly 90 is accepted; only values above it are rejected, and the field is cleared.
            if (elbowDegree > 90) {
                Toast.makeText(activity, "Degrees must be less than 90.", Toast.LENGTH_LONG).show();
                degreeView.setText("");
                return;
            }

            if (from45D3D.isChecked() || from45DLR.isChecked()) {
                // For 45-degree elbows, 45 itself is allowed.
                if (elbowDegree > 45) {
                    Toast.makeText(activity, "Degrees must be less than 45 if 45 Degree Elbow is used.", Toast.LENGTH_LONG).show();
                    degreeView.setText("");
                    return;
                }
            }

            // For example, an angle of 60 gives tan(30°) ≈ 0.5774.
            double tangent = Math.tan(Math.toRadians(elbowDegree / 2));
            // The spinner position indexes every PipingData array, so its entries must follow the
            // same size order as those arrays.
            int npd = npdSpinner.getSelectedItemPosition();

            if (from90DLR.isChecked()) {
                // For a 90-degree elbow, centre-to-end equals radius × tan(45°), which is the
                // radius itself, so the table value is used directly.
                elbowRadius = PipingData.BWLRElbow90DegreeCenterToEndMM[npd];
                usingElbowTypeView.setText("Using 90 Degree LR Elbow");
            }

            if (from45DLR.isChecked()) {
                // For a 45-degree elbow, centre-to-end is radius × tan(22.5°), so dividing by that
                // tangent gives back the radius. For example, 57 / 0.4142 ≈ 137.6.
                elbowRadius = PipingData.BWLRElbow45DegreeCenterToEndMM[npd] / FeelComMath.degreeTan(22.5);
                usingElbowTypeView.setText("Using 45 Degree LR Elbow");
            }

            if (from90D3D.isChecked()) {
                elbowRadius = PipingData.BW3DElbow90DegreeCenterToEndMM[npd];
                usingElbowTypeView.setText("Using 90 Degree 3D Elbow");

                // Position 0 only triggers a warning; the calculation still runs with the table
                // entry at index 0.
                if (npd == 0) {
                    Toast.makeText(activity, "1/2 Inch 3D Elbow not available.", Toast.LENGTH_LONG).show();
                }
            }

            if (from45D3D.isChecked()) {
                elbowRadius = PipingData.BW3DElbow45DegreeCenterToEndMM[npd] / FeelComMath.degreeTan(22.5);
                usingElbowTypeView.setText("Using 45 Degree 3D Elbow");

                if (npd == 0) {
                    Toast.makeText(activity, "1/2 Inch 3D Elbow not available.", Toast.LENGTH_LONG).show();
                }
            }

            // For example, a radius of 152.4 at 60 degrees gives 0.5774 × 152.4 ≈ 88.0.
            elbowCenterToEnd = tangent * elbowRadius;
            resultView.setText(FeelComMath.round(elbowCenterToEnd, 2) + " mm");

        }
    }

}
