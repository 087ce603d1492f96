/*
 * Computes the weight of a buttweld reducer from a large and a small nominal size, a material and
 * a wall thickness, and shows it in kilograms and pounds. onCreateView inflates the layout,
 * records this screen's menu, title and class in AppStaticGlobals, and wires the two buttons. Each
 * press of calculate runs Calculate_Button_Clicker.onClick, which copies the inputs into fields,
 * looks up outside diameters and reducer length by spinner position, and writes either the result
 * or an error through showError.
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

public class BWReducerWeightCalculator extends Fragment {

    private Spinner npd1Spinner, npd2Spinner, materialSpinner, thicknessUnitSpinner;
    private EditText wallThicknessView;
    private Button calculateButton, notesButton;
    private TextView kgResultView, lbsResultView, errorView;
    View fragmentView;
    public MainActivity activity;

    String materialString, wallThicknessUnitString, wallThicknessString;
    int npd1Index, npd2Index;
    double pod1Double, pod2Double, reducerLengthDouble, wallThicknessDouble, firstMultiplier,
            fittingWeightKg, fittingWeightPounds;

    /**
     * Outside diameters in millimetres, 33 entries, indexed directly by the position chosen in
     * either size spinner, so the spinner order must match this order.
     */
    double[] od ={21.3,26.7,33.4,42.2,48.3,60.3,73.0,88.9,101.6,114.3,141.3,168.3,219.1,273.0,323.8,
            355.6,406.4,457.0,508.0,559.0,610.0,660.0,711.0,762.0,813.0,864.0,914.0,965.0,
            1016.0,1067.0,1118.0,1168.0,1219.0};
    /**
     * Reducer length for each large-end size, indexed like od; entry 0 is never read because the
     * size check forces the large index to be at least 1.
     */
    double[] reducerLength = {0, 38, 51, 51, 64, 76, 89, 89, 102, 102, 127, 140, 152, 178, 203, 330, 356, 381,
            508, 508, 508, 610, 610, 610, 610, 610,610, 610,610, 610,610, 711, 711};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView =  inflater.inflate(R.layout.calculator_bwreducer_weight_layout, container, false);
        // The host must be a MainActivity, since its toolbar is set below and it is passed to the
        // notes button and the toasts.
        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentMenu = "Weight Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        activity.toolbar.setTitle("BW Reducer Weight");
        AppStaticGlobals.currentTitle = "BW Reducer Weight Calculator";
        AppStaticGlobals.commentSubject = "Buttweld Reducer Weight Calculator";

        npd1Spinner = (Spinner) fragmentView.findViewById(R.id.largeNPDSpinner);
        npd2Spinner = (Spinner) fragmentView.findViewById(R.id.smallNPDSpinner);
        materialSpinner = (Spinner) fragmentView.findViewById(R.id.materialSpinner);
        thicknessUnitSpinner = (Spinner) fragmentView.findViewById(R.id.wallThicknessUnitSpinner);
        wallThicknessView = (EditText) fragmentView.findViewById(R.id.wallThicknessView);
        kgResultView = (TextView) fragmentView.findViewById(R.id.kgResultView);
        lbsResultView = (TextView) fragmentView.findViewById(R.id.lbsResultView);
        errorView = (TextView) fragmentView.findViewById(R.id.errorView);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        notesButton = (Button) fragmentView.findViewById(R.id.notes_button);

        calculateButton.setOnClickListener(new Calculate_Button_Clicker());
        notesButton.setOnClickListener(new NotesButtonClicker(activity,
                "BW Reducer Weight Calculator", "bwrwc_notes.html"));

        return fragmentView;
    }



    // To show error message
    private void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        kgResultView.setVisibility(View.GONE);
        lbsResultView.setVisibility(View.GONE);
        errorView.setText(message);
    }

    private class Calculate_Button_Clicker implements Button.OnClickListener {

        public void onClick(View v) {

            // Clears any earlier error and shows the result views; showError hides them again if
            // this press fails.
            errorView.setVisibility(View.GONE);
            kgResultView.setVisibility(View.VISIBLE);
            lbsResultView.setVisibility(View.VISIBLE);

            materialString = materialSpinner.getSelectedItem().toString();
            npd1Index = npd1Spinner.getSelectedItemPosition();
            npd2Index = npd2Spinner.getSelectedItemPosition();
            wallThicknessUnitString = thicknessUnitSpinner.getSelectedItem().toString();

            // Setting first Multiplier
            if (materialString.equals("Carbon Steel")) {
                // Any material other than exactly "Carbon Steel" takes the higher multiplier.
                firstMultiplier = 1.3232;
            }
            else {
                firstMultiplier = 1.34848;
            }

            wallThicknessString = wallThicknessView.getText().toString();

            // Error if thickness view is empty;
            if (wallThicknessString.equals("") || wallThicknessString.equals(".")) {
                Toast.makeText(activity, "Thickness Field Empty", Toast.LENGTH_SHORT).show();
                return;
            }

            wallThicknessDouble = Double.parseDouble(wallThicknessString);

            if (wallThicknessUnitString.equals("Inch")) {
                // Converts inches to millimetres, so 0.5 becomes 12.7, and all later arithmetic is
                // in millimetres.
                wallThicknessDouble = wallThicknessDouble * 25.4;
            }

            // Rectangle calculation

            if (npd1Index <= npd2Index) {
                showError("Check Reducer Sizes");
                return;
            }

            pod1Double = od[npd1Index];
            pod2Double = od[npd2Index];
            reducerLengthDouble = reducerLength[npd1Index];

                // Slant length of the cone wall, the hypotenuse of the reducer length and half the
                // diameter difference; with npd1Index 1 and npd2Index 0 it is sqrt(38² + 5.4²/4) =
                // sqrt(1451.29) ≈ 38.10.
                double rectTopHypo = Math.sqrt((Math.pow(reducerLengthDouble,2)
                        + (Math.pow((pod1Double - pod2Double),2)/4)));

                // Continuing that example with a 2.87 mm carbon steel wall: 1.3232 × 2.87 × (26.7
                // + 21.3 − 5.74) × 38.10 / 100000 ≈ 0.0611 kg, about 0.135 lb; the bracket, and so
                // the weight, turns negative once twice the thickness exceeds the sum of the two
                // diameters.
                fittingWeightKg = firstMultiplier * wallThicknessDouble *
                        (pod1Double + pod2Double - (2 * wallThicknessDouble)) *
                        rectTopHypo / 100000;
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
    }
}
