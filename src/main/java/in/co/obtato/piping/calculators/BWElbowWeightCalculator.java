/*
 * Computes the weight of a buttweld pipe elbow from a nominal size, elbow type, material, wall
 * thickness and bend angle, and shows the result in kilograms and pounds. onCreateView inflates
 * the layout, binds the widgets and attaches the click handlers. onStart makes a type selection
 * prefill the angle. Pressing calculate reads every input, picks a bend radius from the table for
 * that type, and evaluates one formula. Each failed check goes through showError, which hides both
 * result views until the next press.
 */
package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * Fragment that holds both the inputs and the lookup tables, so each calculation needs no other
 * state.
 */
public class BWElbowWeightCalculator extends Fragment {

    /**
     * Cast from getActivity in onCreateView; used for its toolbar and as the context for toasts
     * and the notes button.
     */
    public MainActivity activity;
    View fragmentView;

    /**
     * Raw text and selections copied from the widgets at the start of each calculation.
     */
    String elbowTypeString, materialString, wallThicknessUnitString, wallThicknessString, elbowAngleString;
    /**
     * Working values of the last calculation; each press overwrites them in order, so no value
     * carries over between presses except elbowRadiusDouble.
     */
    double wallThicknessDouble, elbowAngleDouble, firstMultiplier, elbowRadiusDouble, podDouble,
        fittingWeightKg, fittingWeightPounds;
    /**
     * Spinner position shared as the index into od and every radius table, so the spinner's items
     * must follow the same order as the tables.
     */
    int npdIndex;

    private Spinner npdSpinner, typeSpinner, materialSpinner, thicknessUnitSpinner;
    private EditText wallThicknessView, elbowAngleView;
    private TextView kgResultView, lbsResultView, errorView;
    private Button calculateButton, notesButton;

    /**
     * Outside diameter for each size index; each of the six tables holds 33 entries aligned by
     * that index.
     */
    double [] od = {21.3D, 26.7D, 33.4D, 42.2D, 48.3D, 60.3D, 73.0D, 88.9D, 101.6D, 114.3D, 141.3D, 168.3D,
            219.1D, 273.0D, 323.8D, 355.6D, 406.4D, 457.0D, 508.0D, 559.0D, 610.0D, 660.0D, 711.0D, 762.0D,
            813.0D, 864.0D, 914.0D, 965.0D, 1016.0D, 1067.0D, 1118.0D, 1168.0D, 1219.0D};

    /**
     * Long radius 90 degree bend radius for each size index; it has no zero entries, so no
     * missing-size check is made for this type.
     */
    double [] lre90_radius = {38.0D, 38.0D, 38.0D, 48.0D, 57.0D, 76.0D, 95.0D, 114.0D, 133.0D, 152.0D, 190.0D, 229.0D,
            305.0D, 381.0D, 457.0D, 533.0D, 610.0D, 686.0D, 762.0D, 838.0D, 914.0D, 991.0D, 1067.0D, 1143.0D,
            1219.0D, 1295.0D, 1372.0D, 1448.0D, 1524.0D, 1600.0D, 1676.0D, 1753.0D, 1829.0D};

    double [] lre45_radius = {16.0D, 19.0D, 22.0D, 25.0D, 29.0D, 35.0D, 44.0D, 51.0D, 57.0D, 64.0D, 79.0D, 95.0D,
            127.0D, 159.0D, 190D, 222D, 254D, 286D, 318D, 343D, 381D, 406D, 438D, 470D, 502D, 533D, 565D,
            600D, 632D, 660D, 695D, 727D, 759D };

    /**
     * A zero entry marks a size that has no short radius elbow; here that is index 0, index 1 and
     * index 21 onward.
     */
    double [] sre90_radius = {0.0D, 0.0D, 25.0D, 32.0D, 38.0D, 51.0D, 64.0D, 76.0D, 89.0D, 102.0D, 127.0D, 152.0D,
            203.0D, 254.0D, 305.0D,356.0D, 406.0D, 457.0D, 508.0D, 559.0D, 610.0D, 0D, 0D, 0D, 0D,
            0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D};

    /**
     * The zero at index 0 marks the smallest size as unavailable for 3D elbows, as does the zero
     * at index 0 of el3d45_radius.
     */
    double [] el3d90_radius = {0D, 57D, 76D, 95D, 114D, 152D, 190D, 229D, 267D, 305D, 381D, 457D, 610D, 762D, 914D,
            1067D, 1219D, 1372D, 1524D, 1676D, 1829D, 1981D, 2134D, 2286D, 2438D, 2591D, 2743D, 2896D,
            3048D, 3200D, 3353D, 3505D, 3658D};

    double [] el3d45_radius = {0D, 24D, 31D, 39D, 47D, 63D, 79D, 95D, 111D, 127D, 157D, 189D, 252D, 316D, 378D, 441D, 505D,
            568D, 632D, 694D, 757D, 821D, 883D, 964D, 1010D, 1073D, 1135D, 1200D, 1264D, 1326D, 1389D, 1453D, 1516D};


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment machinery adds the returned view to the
        // container.
        fragmentView = inflater.inflate(R.layout.calculator_bwelbow_weight_layout, container, false);

        activity                =   (MainActivity)getActivity();
        // Records this screen's menu, parent fragment, class name and titles in static fields of
        // AppStaticGlobals each time the view is built.
        AppStaticGlobals.currentMenu         =   "Weight Calculators";
        AppStaticGlobals.parentFragmentClass =   "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        AppStaticGlobals.currentFragmentClass=   getClass().getCanonicalName();
        activity.toolbar.setTitle("BW Elbow Weight Calculator");
        AppStaticGlobals.commentSubject      =   "Buttweld Elbow Weight Calculator";
        AppStaticGlobals.currentTitle        =   "Buttweld Elbow Weight Calculator";

        npdSpinner      =   (Spinner)fragmentView.findViewById(R.id.npdSpinner);
        typeSpinner     =   (Spinner)fragmentView.findViewById(R.id.typeSpinner);
        materialSpinner =   (Spinner)fragmentView.findViewById(R.id.materialSpinner);
        thicknessUnitSpinner    =   (Spinner)fragmentView.findViewById(R.id.wallThicknessUnitSpinner);
        wallThicknessView       =   (EditText)fragmentView.findViewById(R.id.wallThicknessView);
        elbowAngleView          =   (EditText)fragmentView.findViewById(R.id.elbowAngleView);

        kgResultView            =   (TextView)fragmentView.findViewById(R.id.kgResultView);
        lbsResultView           =   (TextView)fragmentView.findViewById(R.id.lbsResultView);
        errorView               =   (TextView)fragmentView.findViewById(R.id.errorView);

        calculateButton =   (Button)fragmentView.findViewById(R.id.calculate_button);
        notesButton     =   (Button)fragmentView.findViewById(R.id.notes_button);

        // A single handler instance does all the work of a press; notes open a fixed HTML page
        // through NotesButtonClicker.
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "BW Elbow Weight Calculator", "bwewc_notes.html"));

        return fragmentView;
    }

    @Override
    public void onStart(){
        // The type listener is set here, after onCreateView has bound typeSpinner and
        // elbowAngleView, so both fields are non-null.
        super.onStart();

        /* Automatically updates calculators with appropriate angle depending on the spinner selection*/
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Only prefills the angle; the user may still type a smaller one, which the
                // calculate handler checks against the type's limit.
                elbowTypeString = typeSpinner.getSelectedItem().toString();

                // An item text matching none of these leaves the angle field as it was.
                switch (elbowTypeString) {
                    case "LR 90 Degree Elbow":
                        elbowAngleView.setText("90");
                        break;
                    case "LR 45 Degree Elbow":
                        elbowAngleView.setText("45");
                        break;
                    case "SR 90 Degree Elbow":
                        elbowAngleView.setText("90");
                        break;
                    case "3D 90 Degree Elbow":
                        elbowAngleView.setText("90");
                        break;
                    case "3D 45 Degree Elbow":
                        elbowAngleView.setText("45");
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }


    /**
     * Validates the inputs, looks up the radius, computes the weight, then shows either both
     * results or one error message.
     */
    private class Calculate_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Resets visibility first, so an error from an earlier press does not hide new
            // results.
            errorView.setVisibility(View.GONE);
            kgResultView.setVisibility(View.VISIBLE);
            lbsResultView.setVisibility(View.VISIBLE);

            elbowTypeString         =   typeSpinner.getSelectedItem().toString();
            materialString          =   materialSpinner.getSelectedItem().toString();
            npdIndex                =     npdSpinner.getSelectedItemPosition();
            wallThicknessUnitString =   thicknessUnitSpinner.getSelectedItem().toString();
            wallThicknessString     =   wallThicknessView.getText().toString();
            elbowAngleString        =   elbowAngleView.getText().toString();

            // Any material other than the exact text "Carbon Steel" gets the second factor.
            if(materialString.equals("Carbon Steel")) firstMultiplier    =   15.4864D;
            else firstMultiplier    =   15.782318471D;

            /*Running checks to make sure text fields are not empty and if they are not empty convert them to appropriate double*/
            if(wallThicknessString.equals("") || wallThicknessString.equals(".")) {
                // Empty or lone "." inputs only raise a toast and return without computing, so the
                // result views keep their previous text.
                Toast.makeText(activity, "Thickness Field Empty", Toast.LENGTH_SHORT).show();
                /*Display toast telling someone to enter wall thickness*/
            }
            else if ( elbowAngleString.equals("") || elbowAngleString.equals(".") ){
                Toast.makeText(activity, "Elbow Angle Field Empty", Toast.LENGTH_SHORT).show();
                /*Display toast telling someone to enter elbowAngle*/
            }
            else {
                // Both parses run only after the empty and "." checks above have passed.
                wallThicknessDouble = Double.parseDouble(wallThicknessString);
                elbowAngleDouble = Double.parseDouble(elbowAngleString);

                // Converts inches to millimetres so the thickness can be subtracted from the od
                // table values in the formula.
                if(wallThicknessUnitString.equals("Inch")) wallThicknessDouble *= 25.4D;

                // Each type caps the angle at its nominal bend, 90 or 45, and returns early
                // through showError when the input exceeds it. An angle equal to the cap is
                // accepted.
                if(elbowTypeString.equals("LR 90 Degree Elbow")) {
                    if(elbowAngleDouble > 90D) {
                        showError("Angle must be less than or equal to 90.");
                        return;
                    }
                    else {
                        elbowRadiusDouble = lre90_radius[npdIndex];
                    }
                }
                else if (elbowTypeString.equals("LR 45 Degree Elbow")) {
                    if(elbowAngleDouble > 45D){
                        showError("Angle must be less than or equal to 45.");
                        return;
                    }
                    else {
                        // The 45-degree tables hold a different dimension from the 90-degree
                        // radius; dividing by this constant turns it into the radius the formula
                        // uses. Example: 16 / 0.41421356237 gives about 38.6.
                        elbowRadiusDouble = lre45_radius[npdIndex]/0.41421356237D;
                    }
                }
                else if (elbowTypeString.equals("SR 90 Degree Elbow")) {
                    if(elbowAngleDouble > 90D) {
                        showError("Angle must be less than or equal to 90.");
                        return;
                    }
                    else {
                        // The sizes with zero entries are rejected just below, before the formula
                        // can run.
                        elbowRadiusDouble = sre90_radius[npdIndex];
                        if(elbowRadiusDouble == 0D){
                            showError("No short radius elbow of this type for this size.");
                            return;
                        }
                    }
                }
                else if (elbowTypeString.equals("3D 90 Degree Elbow")) {
                    if(elbowAngleDouble > 90D) {
                        showError("Angle must be less than or equal to 90.");
                        return;
                    }
                    else {
                        elbowRadiusDouble = el3d90_radius[npdIndex];
                        if(elbowRadiusDouble == 0D){
                            showError("No elbow of this type for this size.");
                            return;
                        }
                    }
                }
                else if (elbowTypeString.equals("3D 45 Degree Elbow")) {
                    if(elbowAngleDouble > 45D){
                        showError("Angle must be less than or equal to 45.");
                        return;
                    }
                    else {
                        // Dividing a zero entry still gives zero, so the check below still catches
                        // sizes with no 3D 45 degree elbow.
                        elbowRadiusDouble = el3d45_radius[npdIndex]/0.41421356237D;
                        if(elbowRadiusDouble == 0D){
                            showError("No elbow of this type for this size.");
                            return;
                        }
                    }
                }

                // Uses the same npdIndex as the radius lookup, so diameter and radius refer to the
                // same size.
                podDouble = od[npdIndex];
                // The angle/360 term scales by the fraction of a full turn. Example: carbon steel,
                // index 0 (od 21.3, LR 90 radius 38), 3 mm wall at 90 degrees gives 15.4864 × 0.25
                // × 38 × 3 × 18.3 / 100000 ≈ 0.0808 kg.
                fittingWeightKg = firstMultiplier * (elbowAngleDouble/360D) * elbowRadiusDouble
                        * wallThicknessDouble * ( podDouble - wallThicknessDouble) / 100000.0D;
                // 2.20462 pounds per kilogram; the example above gives about 0.178 lb.
                fittingWeightPounds = fittingWeightKg*2.20462D;

                // The weight goes negative when the wall exceeds the diameter, for example 1 inch
                // (25.4 mm) on the 21.3 size gives 21.3 − 25.4 < 0. A zero thickness or angle
                // passes and shows 0.
                if(fittingWeightKg < 0D) {
                    showError("Too much wall thickness. Check units.");
                }
                else {
                    // Both values go through FeelComMath.round with 3 as the second argument
                    // before display.
                    kgResultView.setText(String.valueOf(FeelComMath.round(fittingWeightKg, 3)));
                    lbsResultView.setText(String.valueOf(FeelComMath.round(fittingWeightPounds, 3)));
                }
            }
        }
    }

    /**
     * Hides both result views and shows the message in their place; the next press restores them
     * at its start.
     */
    private void showError(String errorString) {
        errorView.setVisibility(View.VISIBLE);
        kgResultView.setVisibility(View.GONE);
        lbsResultView.setVisibility(View.GONE);
        errorView.setText(errorString);
    }

}
