/*
 * Builds the calculator screen that works out the spacing between two pipes. It reads the clear
 * gap and the scenario from default shared preferences, which Preferences_Fragment writes under
 * the same keys. When the button is clicked, it looks up pipe and flange outside diameters in the
 * pdata tables by spinner position and writes one rounded spacing into the result field. The
 * shared fields hold views from the most recent onCreateView, so the click handler works only
 * after that has run.
 */
package com.beltato.pipingspacingcalculator;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Calculator_Fragment extends Fragment{

    private Spinner rating1_spinner;
    private Spinner rating2_spinner;

    private Spinner npd1_spinner;
    private Spinner npd2_spinner;

    private ImageButton spacingbtn;
    public MainActivity activitycontext;
    View fragmentview;
    TextView current_clear_gap_textview;
    TextView current_scenario_textview;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentview = inflater.inflate(R.layout.calculator_fragment_layout, container, false);
        activitycontext = (MainActivity) getActivity();
        // Records the current and parent fragment tags on the activity.
        activitycontext.parentfragmenttag = "mainfragmentt";
        activitycontext.currentfragmenttag = "calculatorfragment";
        fragmentview.setBackgroundColor(Color.WHITE);
        activitycontext.getSupportActionBar().setTitle(getString(R.string.calculator));
        addListenerOnButton();
        // With readAgain false, the XML defaults are written only if they have never been applied,
        // so values the user saved are kept.
        PreferenceManager.setDefaultValues(activitycontext, R.xml.preferences, false);

        int clear_gap = GetSpacing();
        current_clear_gap_textview = (TextView) fragmentview.findViewById(R.id.current_clear_gap);
        current_clear_gap_textview.setText(getString(R.string.cleargap) + " : " + clear_gap + " mm");
        String Scenario = GetScenario();
        current_scenario_textview = (TextView) fragmentview.findViewById(R.id.current_scenario);
        // Shows a default text first, so a stored scenario that matches no case still shows the
        // bigger-size-flange text.
        current_scenario_textview.setText(R.string.biggersizeflange);

        switch (Scenario){
            case "option1":
                current_scenario_textview.setText(R.string.biggersizeflange);
                break;
            case "option2":
                current_scenario_textview.setText(R.string.noflange);
                break;
            case "option3":
                current_scenario_textview.setText(R.string.flangeinpipe1);
                break;
            case "option4":
                current_scenario_textview.setText(R.string.flangeinpipe2);
                break;
            case "option5":
                current_scenario_textview.setText(R.string.flangeinbothpipes);
                break;
        }

        return fragmentview;
    }


    /**
     * Caches the four spinners for the click handler, which reads their selected positions
     * directly.
     */
    public void addListenerOnButton(){
        npd1_spinner = (Spinner) fragmentview.findViewById(R.id.npd1_spinner);
        npd2_spinner = (Spinner) fragmentview.findViewById(R.id.npd2_spinner);

        rating1_spinner = (Spinner) fragmentview.findViewById(R.id.rating1_spinner);
        rating2_spinner = (Spinner) fragmentview.findViewById(R.id.rating2_spinner);

        spacingbtn = (ImageButton) fragmentview.findViewById(R.id.spacingbtn);
        spacingbtn.setOnClickListener(new Spacing_Button_Clicker());

    }

    /**
     * Inner class, so it reads the spinners, the fragment view and the activity through the outer
     * fragment's fields.
     */
    class Spacing_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            EditText calculated_spacing = (EditText) fragmentview.findViewById(R.id.calculated_spacing);

            if (v == spacingbtn) {

                // Spinner positions are used as array indexes. POD is indexed by size, and FOD by
                // rating and then size, so each spinner's item order must match its table's order.
                int POD1 = pdata.POD[npd1_spinner.getSelectedItemPosition()];
                int POD2 = pdata.POD[npd2_spinner.getSelectedItemPosition()];
                int FOD1 = pdata.FOD[rating1_spinner.getSelectedItemPosition()][npd1_spinner.getSelectedItemPosition()];
                int FOD2 = pdata.FOD[rating2_spinner.getSelectedItemPosition()][npd2_spinner.getSelectedItemPosition()];

                // A zero flange diameter means no flange exists for that rating and size. The
                // result shows NA and no spacing is computed.
                if (FOD1 == 0 || FOD2 == 0){
                    calculated_spacing.setText("NA");
                    Toast.makeText(activitycontext, "For 900# Rating, Flanges above 48 inch are not available", Toast.LENGTH_LONG).show();
                }
                else {
                EditText  Insthk1 = (EditText) fragmentview.findViewById(R.id.insulation_1);
                EditText  Insthk2 = (EditText) fragmentview.findViewById(R.id.insulation_2);
                    // A blank field is written back as "0", so parseInt gets a number and the user
                    // sees the value that was assumed.
                    if (Insthk1.getText().toString().equals("")){
                        Insthk1.setText("0");
                    }
                    if (Insthk2.getText().toString().equals("")){
                        Insthk2.setText("0");
                    }
                    int Insthk1_number = Integer.parseInt(Insthk1.getText().toString());
                    int Insthk2_number = Integer.parseInt(Insthk2.getText().toString());

                    // The preferences are read again on every click, so saved changes apply
                    // without rebuilding the view.
                    int clear_gap = GetSpacing();
                    String Scenario = GetScenario();

                    // Half the sum of the two outside diameters, plus the gap, plus both
                    // insulation thicknesses. For example, POD1 100, POD2 200, FOD1 180, FOD2 250,
                    // gap 25 and insulation 10 and 20 give NF 205, FP2 230, FP1 245 and BF 270.
                    double NF_spacing = (POD1+POD2)*0.5 + clear_gap + Insthk1_number + Insthk2_number;
                    double FP2_spacing = (POD1+FOD2)*0.5 + clear_gap + Insthk1_number + Insthk2_number;
                    double FP1_spacing = (POD2+FOD1)*0.5 + clear_gap + Insthk1_number + Insthk2_number;
                    double BF_spacing = (FOD2+FOD1)*0.5 + clear_gap + Insthk1_number + Insthk2_number;
                    double LF_spacing;

                    // Takes the larger of the two single-flange spacings; in the example, LF is
                    // 245. When they are equal, FP1_spacing is used.
                    if (FP2_spacing>FP1_spacing){
                        LF_spacing = FP2_spacing;
                    }
                    else {
                        LF_spacing = FP1_spacing;
                    }

                    // An unmatched scenario leaves the result field unchanged. %.0f prints the
                    // spacing with no decimal places.
                    switch (Scenario) {
                        case "option1":
                            calculated_spacing.setText(String.format("%.0f", LF_spacing));
                            break;
                        case "option2":
                            calculated_spacing.setText(String.format("%.0f", NF_spacing));
                            break;
                        case "option3":
                            calculated_spacing.setText(String.format("%.0f", FP1_spacing));
                            break;
                        case "option4":
                            calculated_spacing.setText(String.format("%.0f", FP2_spacing));
                            break;
                        case "option5":
                            calculated_spacing.setText(String.format("%.0f", BF_spacing));
                            break;
                    }


                }
            }

        }
    }

    /**
     * Returns the clear gap in mm. It gives 25 when the key is missing and also when the stored
     * value is an empty string.
     */
    private int GetSpacing(){
        String clear_spacing_string = PreferenceManager.getDefaultSharedPreferences(activitycontext).getString("CLEAR_SPACING", "25");
        int clear_spacing;
        if (!clear_spacing_string.equals("")) {
            clear_spacing = Integer.parseInt(clear_spacing_string);
        }
        else clear_spacing = 25;
        return clear_spacing;
    }

    /**
     * Returns the stored option string, "option1" if none is saved. It must match the cases in the
     * switch blocks above.
     */
    private String GetScenario(){
        String Scenario = PreferenceManager.getDefaultSharedPreferences(activitycontext).getString("SCENARIO", "option1");
        return Scenario;
    }

}
