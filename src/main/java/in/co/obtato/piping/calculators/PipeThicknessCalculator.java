/*
 * Pipe wall thickness calculator screen: onCreateView inflates the layout, binds the spinners,
 * text fields and buttons, and sets the shared title and navigation globals. Each tap on the
 * calculate button checks and parses the five numeric fields and converts pressure to MPa,
 * temperature to Deg F, and corrosion allowance and depth to mm. It then looks up outside
 * diameter, material type and allowable stress by spinner position, computes design thickness and
 * thickness with allowances, and asks for a schedule. Both results are written as HTML into
 * AppStaticGlobals before a web view fragment is loaded by name, so onCreateView must run before
 * any click.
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
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class PipeThicknessCalculator extends Fragment {

    /**
     * Root view inflated in onCreateView; every widget below is found inside it.
     */
    View view;

    /**
     * Selected labels are compared with literal strings in onClick, and positions index the lookup
     * tables, so the layout's entries must match both.
     */
    private Spinner npdSpinner,mocSpinner,dtunitSpinner,dpunitSpinner,caunitSpinner,depthunitSpinner, constructionSpinner;
    private Button calculateButton, notesButton;
    private EditText dtValue,caValue,mtValue,depthValue,dpValue;

    /**
     * Raw spinner labels captured on each click; MOC is printed as is in both reports.
     */
    String MOC, NPD,dtUnit,dpUnit,caUnit,depthUnit,construction;
    /**
     * materialType starts as "Ferritic" but is replaced from PipeKSIData on every calculation.
     */
    String dtInput,dpInput,caInput,depthInput,mtInput,materialType = "Ferritic",displayHTML, emailHTML;

    /**
     * Working values are fields, so they keep the previous click's numbers until overwritten; dp,
     * ca and depth hold converted units after conversion.
     */
    double POD, YValue,WValue,EValue,dt,dp,mt,ca,depth,saMpa,saKSI;

    public MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.calculator_pwtc_layout, container, false);
        // The cast ties this fragment to MainActivity, whose toolbar is set just below.
        activity = (MainActivity) getActivity();
        // Records this screen, its menu and parent fragment class in shared globals, alongside the
        // title and the comment subject.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Piping Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        activity.toolbar.setTitle("Pipe Thickness Calculator");
        AppStaticGlobals.currentTitle = "Pipe Thickness Calculator";
        AppStaticGlobals.commentSubject = "Pipe Thickness Calculator";

        npdSpinner = view.findViewById(R.id.npd_spinner);
        mocSpinner = view.findViewById(R.id.moc_spinner);
        dpunitSpinner = view.findViewById(R.id.dp_unit);
        dtunitSpinner = view.findViewById(R.id.dt_unit);
        caunitSpinner = view.findViewById(R.id.ca_unit);
        depthunitSpinner = view.findViewById(R.id.depth_unit);
        constructionSpinner = view.findViewById(R.id.construction_spinner);
        dtValue = view.findViewById(R.id.dt_value);
        caValue = view.findViewById(R.id.ca_value);
        mtValue = view.findViewById(R.id.mt_value);
        depthValue = view.findViewById(R.id.depth_value);
        dpValue = view.findViewById(R.id.dp_value);
        calculateButton = view.findViewById(R.id.calculate_button);
        notesButton = view.findViewById(R.id.notes_button);

        // All calculation work runs from this listener; nothing is computed when the view is
        // created.
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());
        // The notes button opens pwtc_notes.html under the same screen title.
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "Pipe Thickness Calculator", "pwtc_notes.html"));

        return view;
    }

    //------------------------------------------------------------------------------//
    //------------------------- CALCULATE BUTTON CLICKER --------------------------//
    //------------------------------------------------------------------------------//

    class Calculate_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Spinner labels and field text are read fresh on every click, so earlier results
            // never feed a new calculation.
            MOC = mocSpinner.getSelectedItem().toString();
            NPD = npdSpinner.getSelectedItem().toString();
            dtUnit = dtunitSpinner.getSelectedItem().toString();
            dpUnit = dpunitSpinner.getSelectedItem().toString();
            caUnit = caunitSpinner.getSelectedItem().toString();
            depthUnit = depthunitSpinner.getSelectedItem().toString();
            construction = constructionSpinner.getSelectedItem().toString();
            dtInput = dtValue.getText().toString();
            dpInput = dpValue.getText().toString();
            caInput = caValue.getText().toString();
            depthInput = depthValue.getText().toString();
            mtInput = mtValue.getText().toString();
            // Checks run in this order and each returns at once, so only the first empty field is
            // reported.
            if(dtInput.equals("")) { Toast.makeText(activity, "Temperature Field Empty", Toast.LENGTH_SHORT).show(); return; }
            if(dpInput.equals("")) { Toast.makeText(activity, "Pressure Field Empty", Toast.LENGTH_SHORT).show(); return; }
            if(caInput.equals("")) { Toast.makeText(activity, "Corrosion Allowance Field Empty", Toast.LENGTH_SHORT).show(); return; }
            if(depthInput.equals("")) { Toast.makeText(activity, "Depth Field Empty", Toast.LENGTH_SHORT).show(); return; }
            if(mtInput.equals("")) { Toast.makeText(activity, "Manufacturing Tolerance Field Empty", Toast.LENGTH_SHORT).show(); return; }
            else{
                // Parsing happens only after all empty checks pass; any non-numeric entry shows
                // one toast and stops the calculation.
                try {
                    dt = Double.parseDouble(dtInput);
                    dp = Double.parseDouble(dpInput);
                    ca = Double.parseDouble(caInput);
                    mt = Double.parseDouble(mtInput);
                    depth = Double.parseDouble(depthInput);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "Invalid Number Entered", Toast.LENGTH_SHORT).show(); return;
                }

                //Unit Conversions

                if (dpUnit.equals("Kg/Sq.MM")) dp*=9.80665;
                // Pressure ends in MPa: kgf/mm² times 9.80665, psi times 0.00689, bar times 0.1;
                // any other label is taken as already in MPa.
                if (dpUnit.equals("PSI")) dp*=0.00689;
                if (dpUnit.equals("bar")) dp*=0.1;
                // Temperature ends in Deg F because the W and Y thresholds and the stress lookup
                // all use F; for example, 400 C becomes 752 F.
                if (dtUnit.equals("Deg.C")) dt=(dt*1.8)+32;
                // Corrosion allowance and depth end in mm to match the outside diameter; 0.0625
                // inch becomes 1.5875 mm.
                if (caUnit.equals("Inch")) ca*=25.4;
                if (depthUnit.equals("Inch")) depth*=25.4;

                //Outside Pipe Diameter
                POD = Double.parseDouble(PipeThicknessData.getPipeOD(npdSpinner.getSelectedItemPosition()));

                //Weld Joint Strength Reduction Factor
                if (construction.equals("Seamless")) WValue = 1.00000;
                else if (dt <= 950) WValue = 1.00000;
                else if (dt<= 1500) WValue = 1-((dt-950)*0.000909090909090909090909090);
                else {Toast.makeText(activity, "Invalid Design Temperature",Toast.LENGTH_SHORT).show(); return; }

                //Y Value Coefficient
                materialType = PipeKSIData.getMaterialType(mocSpinner.getSelectedItemPosition());
                // Y rises from 0.4 to 0.5 between 900 and 950 F and from 0.5 to 0.7 between 950
                // and 1000 F. At 950 F, Y = 0.5 + 0*0.004 = 0.5, which is the same value the
                // lower band gives at 950 F, so the steps join without a gap.
                if (materialType.equals("Ferritic")){
                    // Ferritic example: 925 F gives 0.4 + 25*0.002 = 0.45.
                    if (dt <= 900) YValue = 0.4;
                    else if (dt <= 950) YValue = 0.4 + ((dt-900)*0.002);
                    else if (dt <= 1000) YValue = 0.5 + ((dt-950)*0.004);
                    else YValue = 0.7;
                }

                // Austenitic uses the same curve shifted up by 150 F; 1125 F gives 0.5 + 25*0.004
                // = 0.6.
                if (materialType.equals("Austenitic")){
                    if (dt <= 1050) YValue = 0.4;
                    else if (dt <= 1100) YValue = 0.4 + ((dt-1050)*0.002);
                    else if (dt <= 1150) YValue = 0.5 + ((dt-1100)*0.004);
                    else YValue = 0.7;
                }

                //E Quality Factor
                if (construction.equals("Seamless")) EValue = 1.0;
                // E is 1.0, 0.85 or 0.60 for Seamless, ERW or FBW construction and scales the
                // allowable stress in the thickness formula.
                if (construction.equals("ERW")) EValue = 0.85;
                if (construction.equals("FBW")) EValue = 0.60;

                //SA Basic Allowable Stress
                String saKSITemp = PipeKSIData.getPipeSAValue(dt,mocSpinner.getSelectedItemPosition());
                // "NA" means the table has no allowable stress for this material at dt, so the
                // calculation stops before parsing.
                if (saKSITemp.equals("NA")){Toast.makeText(activity, "Invalid Design Temperature",Toast.LENGTH_SHORT).show(); return; }
                else saKSI = Double.parseDouble(saKSITemp);
                // The table gives ksi; multiplying by 6.89 gives MPa, so 20 ksi becomes 137.8 MPa.
                saMpa = saKSI * 6.89;

                //Calculating Design Thickness
                double thickness = (dp * POD) / (2 * ((saMpa * EValue * WValue)+(dp * YValue)));
                // Thickness is P*D / (2*(S*E*W + P*Y)); with dp=2, POD=168.3, saMpa=137.8, E=W=1
                // and Y=0.4 it is 336.6/277.2 ≈ 1.21 mm. Corrosion allowance and depth are added,
                // and the sum is divided by the share left after mt percent tolerance: with
                // ca=1.5, depth=0 and mt=12.5, (1.5+1.21)/87.5*100 ≈ 3.10 mm.
                double trea = (ca + thickness + depth)/(100-mt)*100;
                // The schedule lookup uses the thickness with allowances, not the bare design
                // thickness, plus material type and the NPD position.
                String pipeschedule = PipeThicknessData.getPipeSchedule(trea, materialType, npdSpinner.getSelectedItemPosition());

                //Printing Calculation
                displayHTML = "<h1>Pipe Thickness Calculations</h1>";
                // The on-screen report lays the inputs out as table rows; pressure shows in MPa
                // and temperature in F whatever units were entered.
                displayHTML = displayHTML + "<h3>INPUT VALUES</h3><table><tr>";
                displayHTML = displayHTML + "<td colspan='2'>Pipe material of construction : " + MOC + "</td></tr>";
                displayHTML = displayHTML + "<td>Design pressure (Mpa)</td><td>"+ PipingFunctions.round(dp,2)+"</td></tr>";
                displayHTML = displayHTML + "<td>Design temperature (Deg. F)</td><td>"+ dt +"</td></tr>";
                displayHTML = displayHTML + "<td>Pipe outside diameter (MM)</td><td>"+ POD +"</td></tr>";
                displayHTML = displayHTML + "<td>Allowable stress from table A-1 (Ksi)</td><td>"+ saKSI +"</td></tr>";
                displayHTML = displayHTML + "<td>Allowable stress (Mpa)</td><td>"+ PipingFunctions.round(saMpa, 2) +"</td></tr>";
                displayHTML = displayHTML + "<td>E : Quality factor from table A-1A or A-1B</td><td>"+ EValue +"</td></tr>";
                displayHTML = displayHTML + "<td>Y : Coefficient from table 304.1.1</td><td>"+ YValue +"</td></tr>";
                // W is 1 for seamless pipe or up to 950 F, then falls by 1/1100 per degree; at
                // 1200 F it is 1 - 250*0.000909 ≈ 0.77, shown here to two places.
                displayHTML = displayHTML + "<td>W : Weld joint strength reduction factor per para.302.3.5(e)</td><td>"+ PipingFunctions.round(WValue, 2) +"</td></tr></table>";
                displayHTML = displayHTML + "<h3>RESULT</h3>";
                // Both thickness results are rounded to two places here only; the schedule lookup
                // used the unrounded trea.
                displayHTML = displayHTML + "<p class='calculations_result_text'> Design thickness calculated = "+ PipingFunctions.round(thickness, 2) + "</p>";
                displayHTML = displayHTML + "<p class='calculations_result_text'> Thickness with allowances = "+ PipingFunctions.round(trea, 2) +"</p>";
                displayHTML = displayHTML + "<p class='calculations_result_text'> Suggested pipe thickness schedule = "+ pipeschedule +"</p>";

                //Formatting Email Output
                emailHTML = "<h1>Pipe Thickness Calculations</h1>";
                emailHTML = emailHTML + "<h3>INPUT VALUES</h3>";
                emailHTML = emailHTML + "<p>Pipe material of construction : " + MOC + "</p>";
                emailHTML = emailHTML + "<p>Design pressure (Mpa) : "+ PipingFunctions.round(dp,2)+"</p>";
                emailHTML = emailHTML + "<p>Design temperature (Deg. F) : "+ dt +"</p>";
                emailHTML = emailHTML + "<p>Pipe outside diameter (MM) : "+ POD +"</p>";
                emailHTML = emailHTML + "<p>Allowable stress from table A-1 (Ksi) : "+ saKSI +"</p>";
                emailHTML = emailHTML + "<p>Allowable stress (Mpa) : "+ PipingFunctions.round(saMpa, 2) +"</p>";
                emailHTML = emailHTML + "<p>E : Quality factor from table A-1A or A-1B : "+ EValue +"</p>";
                emailHTML = emailHTML + "<p>Y : Coefficient from table 304.1.1 : "+ YValue +"</p>";
                emailHTML = emailHTML + "<p>W : Weld joint strength reduction factor per para.302.3.5(e) : "+ PipingFunctions.round(WValue, 2) +"</p>";
                emailHTML = emailHTML + "<h3>RESULT</h3>";
                emailHTML = emailHTML + "<p class='calculations_result_text'> Design thickness calculated : "+ PipingFunctions.round(thickness, 2) + "</p>";
                emailHTML = emailHTML + "<p class='calculations_result_text'> Thickness with allowances : "+ PipingFunctions.round(trea, 2) +"</p>";
                emailHTML = emailHTML + "<p class='calculations_result_text'> Suggested pipe thickness schedule : "+ pipeschedule +"</p>";

                // Both HTML strings and the title must be set before the fragment below is loaded,
                // since they are handed over only through these globals.
                AppStaticGlobals.HTMLString = displayHTML;
                AppStaticGlobals.emailString = emailHTML;
                AppStaticGlobals.webviewTitle = "Pipe Thickness Calculations";
                // Switches to the print and email web view screen by its class name.
                FeelComFragmentFunctions go = new FeelComFragmentFunctions(activity);
                go.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
            }
        }
    }
}
