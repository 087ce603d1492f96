/*
 * Computes the distance between the centres of two adjacent pipes from their nominal sizes, flange
 * ratings, insulation thickness and a clear gap, and shows it on a fragment screen. onCreateView
 * inflates the layout and stores the host activity. It then wires the buttons and shows the
 * current clear gap and scenario read from default shared preferences. Clicking the spacing button
 * indexes the POD and FOD tables by the spinner positions, reads the preferences again and prints
 * the result for the chosen scenario. The settings button hands control to a settings fragment
 * loaded by class name.
 */
package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class PipeSpacingCalculator extends Fragment {

    /**
     * Set in onCreateView and used as the Context for preferences, toasts and fragment loading, so
     * the preference helpers and listeners work only after the view is created.
     */
    public MainActivity activity;
    View fragmentView;
    TextView current_clear_gap_textfragmentView;
    TextView current_scenario_textfragmentView;
    private Button spacingbtn;
    private Button notesbtn;
    private Button settingsbtn;
    /**
     * Only their selected positions are used, as indexes into POD and FOD.
     */
    private Spinner npd1_spinner, npd2_spinner, rating1_spinner, rating2_spinner;
    /**
     * Pipe outside diameters indexed by the NPD spinner position, 34 sizes; the NPD spinners must
     * list sizes in this order.
     */
    private static final int[] POD = {
            22, 27, 34, 48, 60, 90, 114, 168, 220, 274, 324, 356, 406, 458,
            508, 610, 660, 711, 762, 813, 864, 914, 965, 1016, 1067, 1118,
            1168, 1219, 1270, 1321, 1372, 1422, 1473, 1524
    };
    /**
     * Flange outside diameters, with one row per rating spinner position and one column per NPD
     * position matching POD. A 0 marks a size with no flange for that rating, which makes the
     * click handler print NA instead of a spacing. The last row is 0 from column 29 on.
     */
    private static final int[][] FOD = {
            {
                    90, 100,  110,  125,  150,  190,  230,  280,  345,
                    405,  485,  535,  595,  635,  700,  815,  870,
                    925,  985, 1060, 1110, 1170, 1240, 1290, 1345,
                    1405, 1455, 1510, 1570, 1625, 1685, 1745, 1805,
                    1855
            },
            {
                    95,  115,  125,  155,  165,  210,  255,  320,  380,
                    445,	 520,  585,  650,  710,  775,  915,  970,
                    1035, 1090, 1150, 1205, 1270, 1170, 1240, 1290,
                    1355, 1415, 1465, 1530, 1580, 1660, 1710, 1760,
                    1810
            },
            {
                    95,  115,  125,  155,  165,  210,  255,  320,  380,
                    445,	 520,  585,  650,  710,  775,  915,  970,
                    1035, 1090, 1150, 1205, 1270, 1205, 1270, 1320,
                    1385, 1440, 1510, 1570, 1620, 1700, 1755, 1805,
                    1885
            },
            {
                    95,  115,  125,  155,  165,  210,  275,  355,  420,
                    510,  560,  605,  685,  745,  815,  940, 1015,
                    1075, 1130, 1195, 1245, 1315, 1270, 1320, 1405,
                    1455, 1510, 1595, 1670, 1720, 1780, 1855, 1905,
                    1995
            },
            {
                    120, 130,  150,  180,  215,  240,  290,  380,
                    470,  545,  610,  640,  705,  785,  855, 1040,
                    1085, 1170, 1230, 1315, 1395, 1460, 1460, 1510,
                    1560, 1650, 1650, 1735, 1785, 0, 0, 0, 0, 0,
                    0
            }
    };

    /**
     * Reads the clear gap stored as a string and parses it, falling back to 25 when the key is
     * missing. Stored text that is not an integer throws NumberFormatException.
     */
    private int GetSpacing() {
        Context context = activity;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        int clear_spacing = Integer.parseInt(prefs.getString("CLEAR_SPACING", "25"));
        return clear_spacing;
    }

    /**
     * Same pattern for the scenario number, default 1, which selects the formula shown on click.
     */
    private int GetScenario() {
        Context context = activity;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        int scenario = Integer.parseInt(prefs.getString("pref_scenario", "1"));
        return scenario;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containers,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the returned view is what the fragment displays.
        fragmentView = inflater.inflate(R.layout.calculator_psc_layout, containers, false);

        // Must be set before addListenerOnButton, which passes activity to NotesButtonClicker, and
        // before GetSpacing, which needs it as the Context.
        this.activity = (MainActivity) this.getActivity();
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Piping Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        activity.toolbar.setTitle("Pipe Spacing");
        fragmentView.setBackgroundColor(Color.WHITE);

        AppStaticGlobals.currentTitle = "Pipe Spacing Calculator";
        AppStaticGlobals.commentSubject = "Pipe Spacing Calculator";

        addListenerOnButton();

        // With readAgain false this writes the defaults from R.xml.preferences only if they have
        // not been applied before, so values the user changed are kept.
        PreferenceManager.setDefaultValues(this.activity, R.xml.preferences, false);

        int clear_spacing = GetSpacing();
        current_clear_gap_textfragmentView = (TextView) fragmentView.findViewById(R.id.current_clear_gap);
        current_clear_gap_textfragmentView.setText("Clear Gap : " + clear_spacing + " mm");

        int scenario = GetScenario();
        current_scenario_textfragmentView = (TextView) fragmentView.findViewById(R.id.current_scenario);
        // Default label; the switch below replaces it for scenarios 1 to 5, and any other stored
        // number leaves this text.
        current_scenario_textfragmentView.setText("Scenario : Larger OD Flange");

        switch (scenario) {
            case 1:
                current_scenario_textfragmentView.setText("Scenario : Larger OD Flange");
                break;
            case 2:
                current_scenario_textfragmentView.setText("Scenario : No Flange");
                break;
            case 3:
                current_scenario_textfragmentView.setText("Scenario : Flange in Pipe 1");
                break;
            case 4:
                current_scenario_textfragmentView.setText("Scenario : Flange in Pipe 2");
                break;
            case 5:
                current_scenario_textfragmentView.setText("Scenario : Flange in Both Pipes");
                break;
        }

        return fragmentView;

    }

    /**
     * Requires fragmentView to be inflated, since every lookup goes through it; the spinners are
     * cached here for the click handler.
     */
    public void addListenerOnButton() {
        npd1_spinner = (Spinner) fragmentView.findViewById(R.id.npd1_spinner);
        npd2_spinner = (Spinner) fragmentView.findViewById(R.id.npd2_spinner);
        rating1_spinner = (Spinner) fragmentView.findViewById(R.id.rating1_spinner);
        rating2_spinner = (Spinner) fragmentView.findViewById(R.id.rating2_spinner);

        spacingbtn = (Button) fragmentView.findViewById(R.id.spacingbtn);
        spacingbtn.setOnClickListener(new Spacing_Button_Clicker());
        notesbtn = (Button) fragmentView.findViewById(R.id.notesbtn);
        notesbtn.setOnClickListener(new NotesButtonClicker(activity, "Piping Spacing Calculator", "psc_notes.html"));
        settingsbtn = (Button) fragmentView.findViewById(R.id.Settingsbtn);
        settingsbtn.setOnClickListener(new Pref_Button_Clicker());
    }

    class Spacing_Button_Clicker implements View.OnClickListener {
        public void onClick(View v) {
            TextView calculated_spacing = (TextView) fragmentView.findViewById(R.id.calculated_spacing);
            int p1, p2, f1, f2;
            if (v == spacingbtn) {
                p1 = POD[npd1_spinner.getSelectedItemPosition()];
                p2 = POD[npd2_spinner.getSelectedItemPosition()];
                // The same NPD position indexes both POD and FOD, so each pipe's flange matches
                // its own size, while the rating spinner chooses the FOD row.
                f1 = FOD[rating1_spinner.getSelectedItemPosition()][npd1_spinner.getSelectedItemPosition()];
                f2 = FOD[rating2_spinner.getSelectedItemPosition()][npd2_spinner.getSelectedItemPosition()];
                // A zero flange diameter on either side stops the whole calculation, so even the
                // No Flange scenario prints NA for that size and rating.
                if (f1 != 0 && f2 != 0) {

                    EditText insulation_1 = (EditText) fragmentView.findViewById(R.id.insulation_1);
                    EditText insulation_2 = (EditText) fragmentView.findViewById(R.id.insulation_2);
                    // Blank insulation is written back as 0 so the screen shows the value used;
                    // other non-integer text throws NumberFormatException.
                    if (insulation_1.getText().toString().equals("")) { insulation_1.setText("0"); }
                    if (insulation_2.getText().toString().equals("")) { insulation_2.setText("0"); }
                    int i1 = Integer.parseInt(insulation_1.getText().toString());
                    int i2 = Integer.parseInt(insulation_2.getText().toString());

                    // Read at click time, so the stored values current at that moment are used.
                    int scenario = GetScenario();
                    int clear_spacing = GetSpacing();

                    // Formulas
                    double s1 = clear_spacing + i1 + i2 + (p1 + p2) * 0.5;
                    // Each spacing adds the clear gap and both insulation thicknesses to half of
                    // the two facing outside diameters. s1 uses both pipe ODs, s2 pipe 1 with
                    // flange 2, s3 flange 1 with pipe 2, and s4 both flanges. Example with NPD
                    // positions 0 and 1, rating 0, gap 25 and no insulation: p1 22, p2 27, f1 90
                    // and f2 100 give s1 49.5, s2 86, s3 83.5 and s4 120.
                    double s2 = clear_spacing + i1 + i2 + (p1 + f2) * 0.5;
                    double s3 = clear_spacing + i1 + i2 + (p2 + f1) * 0.5;
                    double s4 = clear_spacing + i1 + i2 + (f1 + f2) * 0.5;
                    // Larger of the two mixed cases, so with the example above scenario 1 shows
                    // 86.
                    double sm_od = s2 > s3 ? s2 : s3;

                    // Selection
                    switch (scenario) {
                        case 1: //Larger OD Flange
                            // %.0f rounds half up, so 49.5 from s1 would print 50; a scenario
                            // outside 1 to 5 leaves the previous result text unchanged.
                            calculated_spacing.setText(String.format("%.0f", sm_od));
                            break;
                        case 2: //No Flange
                            calculated_spacing.setText(String.format("%.0f", s1));
                            break;
                        case 3: //Flange on Pipe 1
                            calculated_spacing.setText(String.format("%.0f", s3));
                            break;
                        case 4: //Flange on Pipe 2
                            calculated_spacing.setText(String.format("%.0f", s2));
                            break;
                        case 5: //Flange in Both Pipes
                            calculated_spacing.setText(String.format("%.0f", s4));
                            break;
                    }
                } else {
                    calculated_spacing.setText("NA");
                    // Shown together with NA whenever either FOD entry is zero.
                    Toast.makeText(activity, "For 900# Rating, Flanges above 48 inch are not available", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class Pref_Button_Clicker implements View.OnClickListener {
        public void onClick(View v) {
            AppStaticGlobals.currentTitle = "Application Settings";
            // Records this fragment's class as the parent before loading the settings fragment by
            // its fully qualified class name.
            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
            FeelComFragmentFunctions acf = new FeelComFragmentFunctions(activity);
            acf.loadFragmentByName("in.co.obtato.feelcom.tools.settings.FeelComSettings");
        }
    }
}
