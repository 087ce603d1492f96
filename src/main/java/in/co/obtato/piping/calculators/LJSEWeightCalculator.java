/*
 * Estimates the weight of a lap joint stub end from a chosen size, pattern and wall thickness,
 * showing it in kilograms and pounds. onCreateView inflates the layout, records menu and fragment
 * names in the shared AppStaticGlobals fields, sets the toolbar title and attaches the button
 * listeners. Calculate_Button_Clicker reads the inputs on each click and uses the size spinner's
 * position as one index into four parallel dimension tables. Each table therefore needs an entry
 * for every size spinner position.
 */
package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.os.Bundle;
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
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class LJSEWeightCalculator extends Fragment {
    View fragmentView;
    public MainActivity activity;
    private Spinner npdSpinner, patternSpinner, thicknessUnitSpinner;
    private EditText wallThicknessView;
    private TextView kgResultView, lbsResultView, errorView;
    String patternString, wallThicknessString, wallThicknessUnitString;
    double wallThickness, fittingWeightKg, fittingWeightPounds, POD, lapdia, barrelLength;
    /**
     * Used as the barrel diameter in the weight formula; all four tables hold 21 values in
     * millimetres, and one index reads every table.
     */
    double[] bodmax = {22.8, 28.1, 35.0, 43.6, 49.9, 62.4, 75.3, 91.3, 104.0, 116.7, 144.3, 171.3, 222.1, 277.2, 328.0, 359.9, 411.0, 462.0, 514.0, 565.0, 616.0};
    /**
     * Barrel lengths used unless the pattern is exactly "Long Pattern".
     */
    double[] spf = {51.0, 51.0, 51.0, 51.0, 51.0, 64.0, 64.0, 64.0, 76.0, 76.0, 76.0, 89.0, 102.0, 127.0, 152.0, 152.0, 152.0, 152.0, 152.0, 152.0, 152.0};
    double[] lpf = {76.0, 76.0, 102.0, 102.0, 102.0, 152.0, 152.0, 152.0, 152.0, 152.0, 203.0, 203.0, 203.0, 254.0, 254.0, 305.0, 305.0, 305.0, 305.0, 305.0, 305.0};
    double[] lapdiag = {35.0, 43.0, 51.0, 64.0, 73.0, 92.0, 105.0, 127.0, 140.0, 157.0, 186.0, 216.0, 270.0, 324.0, 381.0, 413.0, 470.0, 533.0, 584.0, 641.0, 692.0};
    int npdIndex;
    private Button calculateButton, notesButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.calculator_ljse_weight_layout, container, false);
        // Cast to MainActivity so its toolbar field can be reached at the next steps.
        activity = (MainActivity) getActivity();
        AppStaticGlobals.currentMenu = "Weight Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle("LJSE Weight");
        AppStaticGlobals.commentSubject = "Lap Joint Stub End Weight Calculator";
        npdSpinner = (Spinner) fragmentView.findViewById(R.id.npdSpinner);
        patternSpinner = (Spinner) fragmentView.findViewById(R.id.patternSpinner);
        thicknessUnitSpinner = (Spinner) fragmentView.findViewById(R.id.wallThicknessUnitSpinner);
        wallThicknessView = (EditText) fragmentView.findViewById(R.id.wallThicknessView);
        kgResultView = (TextView) fragmentView.findViewById(R.id.kgResultView);
        lbsResultView = (TextView) fragmentView.findViewById(R.id.lbsResultView);
        errorView = (TextView) fragmentView.findViewById(R.id.errorView);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        notesButton = (Button) fragmentView.findViewById(R.id.notes_button);
        // A new listener is created on each view creation; it reads the fields of this fragment,
        // so results reflect its current widgets.
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "LJSE Weight Calculator", "ljsewc_notes.html"));
        return fragmentView;
    }

    private class Calculate_Button_Clicker implements View.OnClickListener {
        public void onClick(View arg0) {
            // Restores the result views first, so an error shown by an earlier click does not hide
            // a valid result now.
            errorView.setVisibility(View.GONE);
            kgResultView.setVisibility(View.VISIBLE);
            lbsResultView.setVisibility(View.VISIBLE);


            patternString = patternSpinner.getSelectedItem().toString();
            npdIndex = npdSpinner.getSelectedItemPosition();
            wallThicknessUnitString = thicknessUnitSpinner.getSelectedItem().toString();
            wallThicknessString = wallThicknessView.getText().toString();
            // Double.parseDouble would throw on an empty string or a lone "."; both cases fall
            // through to the toast instead.
            if (!wallThicknessString.equals("") & !wallThicknessString.equals(".")) {

                wallThickness = Double.parseDouble(wallThicknessString);
                // Any unit text other than "Inch" is taken as millimetres.
                if (wallThicknessUnitString.equals("Inch"))
                    wallThickness = wallThickness * 25.4;

                POD = bodmax[npdIndex];
                lapdia = lapdiag[npdIndex];
                barrelLength = spf[npdIndex];
                if (patternString.equals("Long Pattern")) {
                    barrelLength = lpf[npdIndex];
                }

                // lap ring volume plus barrel volume (mm^3), scaled to kg
                fittingWeightKg = ((lapdia * lapdia - POD * POD) / 4.0 * wallThickness + wallThickness * (POD - wallThickness) * barrelLength) * 2.51352e-05;
                // Example: first size, short pattern, 3 mm wall: ring (1225 − 519.84)/4 × 3 =
                // 528.87, barrel 3 × 19.8 × 51 = 3029.4, total 3558.27 mm³ gives about 0.0894 kg
                // and 0.197 lb.
                fittingWeightPounds = fittingWeightKg * 2.20462;
                // The barrel term goes negative once the wall exceeds the barrel diameter; at the
                // first size a 30 mm wall gives 5288.7 − 11016 < 0, which triggers this message.
                if (fittingWeightKg < 0) {
                    errorView.setVisibility(View.VISIBLE);
                    kgResultView.setVisibility(View.GONE);
                    lbsResultView.setVisibility(View.GONE);
                    errorView.setText("Too much wall thickness. Check units.");

                } else {

                    kgResultView.setText(String.valueOf(FeelComMath.round(fittingWeightKg, 3)));
                    lbsResultView.setText(String.valueOf(FeelComMath.round(fittingWeightPounds, 3)));
                }
            } else {
                // The result views were already made visible above, so they keep whatever text an
                // earlier click set.
                Toast.makeText(activity, "Thickness Field Empty", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
