/*
 * Turns a pipe size, fluid and insulation-surface temperatures, allowed heat loss per metre and
 * insulation conductivity into an insulation thickness, an insulation volume per metre and a chart
 * thickness, then shows them as an HTML report. onCreateView inflates the layout, records the
 * current screen in AppStaticGlobals and wires the Calculate button. onStart makes the insulation
 * spinner fill in the conductivity field. The click handler checks and parses the inputs, computes
 * the results into fields, builds the HTML, stores it in AppStaticGlobals and opens a web-view
 * fragment by class name.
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
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

/**
 * Fragment holding all inputs and results as instance fields, so one click writes every value that
 * the report later reads.
 */
public class InsulationThicknessCalculator extends Fragment {
    View fragmentView;
    private Spinner npdSpinner, insulationSpinner, otUnitSpinner, iwtUnitSpinner;
    private EditText aHeatLossValue, opTempValue, insWallTempValue, conductivityValue;
    private Button calculateButton;
    public MainActivity activity;
    int selectedInsulationPosition;
    String npdString, opTempUnitString, insWallTempUnitString;
    /**
     * Temperatures here end up in degrees Celsius after any conversion in onClick; allowedHeatLoss
     * is in W/m and conductivity in W/m.K.
     */
    double opTemp, allowedHeatLoss, conductivity, pod;
    String aHeatLossString, opTempString, insWallTempString, conductivityString;
    private String[] conductivityArray;
    double insWallTemp, pRadius;
    /**
     * Derived results of the last click; insRadius is in metres, insThickness in millimetres and
     * insulationVolume in cubic metres per metre of pipe.
     */
    double exponential, insRadius, insThickness, insulationVolume;
    int chartThickness=0;
    String resultHTML;

    /**
     * Finds every view before returning, since onStart and the click handler use these fields
     * without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.calculator_insulation_thickness, container, false);
        activity = (MainActivity) getActivity();
        // set static Global Variables
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Piping Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        activity.toolbar.setTitle("Insulation Thickness Calculator");
        AppStaticGlobals.currentTitle = "Insulation Thickness Calculator";
        AppStaticGlobals.commentSubject = "Insulation Thickness Calculator";

        npdSpinner = (Spinner) fragmentView.findViewById(R.id.npd_spinner);
        insulationSpinner = (Spinner) fragmentView.findViewById(R.id.insulation_material);
        otUnitSpinner=(Spinner) fragmentView.findViewById(R.id.ot_unit);
        iwtUnitSpinner=(Spinner) fragmentView.findViewById(R.id.iwt_unit);
        aHeatLossValue = (EditText) fragmentView.findViewById(R.id.hloss_value);
        opTempValue = (EditText) fragmentView.findViewById(R.id.ot_value);
        insWallTempValue = (EditText) fragmentView.findViewById(R.id.iwt_value);
        conductivityValue = (EditText) fragmentView.findViewById(R.id.itc_value);

        // Entries are read by spinner position, so this array must list conductivities in the same
        // order as the insulation spinner's items and have at least as many.
        conductivityArray=activity.getResources().getStringArray(R.array.insulation_conductivity);

        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        Calculate_Button_Clicker c = new Calculate_Button_Clicker();
        calculateButton.setOnClickListener(c);

        return fragmentView;
    }

    /**
     * Registered here, after onCreateView has found the spinner and the conductivity field that
     * the listener uses.
     */
    @Override
    public void onStart() {
        super.onStart();
        insulationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The chosen material only pre-fills the field; the calculation reads whatever
                // text the field holds on click, so a user edit overrides the array value.
                String conductivityString=conductivityArray[pos];
                conductivityValue.setText(conductivityString);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    /**
     * Click handler that runs the whole pipeline: read, validate, parse, convert units, compute,
     * build HTML, hand off.
     */
    private class Calculate_Button_Clicker implements View.OnClickListener {
        public void onClick(View view) {
            npdString = npdSpinner.getSelectedItem().toString();
            opTempUnitString =otUnitSpinner.getSelectedItem().toString();
            insWallTempUnitString=iwtUnitSpinner.getSelectedItem().toString();
            // Stored but not used in the calculation; the conductivity comes from the edit text
            // instead.
            selectedInsulationPosition=insulationSpinner.getSelectedItemPosition();
            aHeatLossString = aHeatLossValue.getText().toString();
            opTempString = opTempValue.getText().toString();
            insWallTempString = insWallTempValue.getText().toString();
            conductivityString = conductivityValue.getText().toString();

            // Each input must be non-empty before parsing. Text that is present but not numeric is
            // reported when it is parsed below.
            if(aHeatLossString.equals("")){
                Toast.makeText(activity, "Please enter allowed heat loss per meter length of pipe.",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if(opTempString.equals("")){
                Toast.makeText(activity, "Please enter operating temperature of fluid.",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if(insWallTempString.equals("")){
                Toast.makeText(activity, "Please enter max allowed insulation wall temperature.",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if(conductivityString.equals("")){
                Toast.makeText(activity, "Please enter insulation conductivity.",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            else {
                // Any one bad number stops the calculation before any result field is changed, so
                // earlier results stay as they were.
                try {
                    opTemp=Double.parseDouble(opTempString);
                    insWallTemp=Double.parseDouble(insWallTempString);
                    allowedHeatLoss=Double.parseDouble(aHeatLossString);
                    conductivity=Double.parseDouble(conductivityString);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity, "Please enter valid numbers in all fields.",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The selected pipe-size item must be numeric text, read as inches: times 25.4
                // gives millimetres and dividing by 2000 halves it and converts to metres. For "4"
                // this gives 4 × 25.4 / 2000 = 0.0508 m.
                pod=Double.parseDouble(npdString);
                pRadius=((pod*25.4)/2000);
                // If user selected temperatures in Fahrenheit, Convert them to Centigrade
                if (opTempUnitString.equals("Deg.F")) { opTemp=(opTemp-32)/1.8;}
                // Both conversions use (F − 32) / 1.8, so 212 Deg.F becomes 100. Only the
                // difference of the two temperatures enters the formula, so it reads the same in
                // Celsius or Kelvin.
                if (insWallTempUnitString.equals("Deg.F")) { insWallTemp=(insWallTemp-32)/1.8;}
                // Lets calculate Insulation Thickness, Insulation Quantity Required and from Chart
                exponential=conductivity*(2*3.141)*((opTemp-insWallTemp)/allowedHeatLoss);
                // Radial conduction through a cylinder, Q/N = 2πk(Tp − Ti) / ln(Ri/Rp), is solved
                // for Ri as Rp·e^(2πk(Tp − Ti)/(Q/N)), using 3.141 for π. Example: k = 0.04, Tp =
                // 200, Ti = 50, Q/N = 100 gives an exponent of 0.377, Ri ≈ 0.0508 × 1.458 ≈ 0.0741
                // m and a thickness of about 23.26 mm.
                insRadius=pRadius*(Math.exp(exponential));
                insThickness=(insRadius-pRadius);
                insThickness=insThickness*1000;
                // Annulus area π(Ri² − Rp²) times one metre of length; for the example above,
                // (0.00548 − 0.00258) × 3.141 ≈ 0.0091 m³.
                insulationVolume=((insRadius*insRadius)-(pRadius*pRadius))*3.141;
                // Takes the pipe-size value and the Celsius operating temperature, so the chart
                // lookup is independent of the computed thickness.
                chartThickness=PipingFunctions.insThicknessFromChart(pod, opTemp);
                // HTML Display String Begins here.
                resultHTML = "<h2>Result</h2>";
                // The report is built by string concatenation in a fixed order: result list, then
                // explanation, then the substituted values.
                resultHTML = resultHTML + "<ol>";
                resultHTML = resultHTML + "<li>Calculated Insulation Thickness = " + "<strong>"
                        +PipingFunctions.round(insThickness, 2) +" mm" + "</strong></li>";
                resultHTML = resultHTML + "<li>Insulation Quantity per meter length of pipe = " + "<strong>"
                        + PipingFunctions.round(insulationVolume, 4) +" cubic meters" + "</strong></li>";
                resultHTML = resultHTML + "<li>Insulation Thickness as per Typical Project Insulation Chart = " + "<strong>"
                        +chartThickness +" mm" + "</strong></li>";
                resultHTML = resultHTML + "</ol>";
                resultHTML = resultHTML + "<h3>Calculation Explanation</h3>";
                resultHTML = resultHTML+ "<div class='imgdiv'><img src='images/insulation_thickness_drawing.jpg' "
                        + "width='200px'/></div>";
                resultHTML = resultHTML+"<p>Insulation thickness is calculated using formula derived from Fourier's equation for " +
                        "heat conduction,";
                resultHTML = resultHTML+" for steady state heat transfer : radial heat conduction across hollow cylinder.</p>";
                resultHTML = resultHTML+ "<div class='imgdiv'><img src='images/insulation_thickness_formula.jpg' " +
                        "width='250px' align='center'/></div>";
                resultHTML = resultHTML + "<p>Where:</p>";
                resultHTML = resultHTML + "<ol>";
                resultHTML = resultHTML + "<li><strong>Q</strong>" + "\u00a0" + ":" + "\u00a0"
                        + "Total heat transfer through pipe.</li>";
                resultHTML = resultHTML + "<li><strong>N</strong>" + "\u00a0" + ":" + "\u00a0"
                        + "Length of Pipe.</li>";
                resultHTML = resultHTML + "<li><strong>Tp</strong> : Operating temperature of fluid inside pipe.</li>";
                resultHTML = resultHTML + "<li><strong>Ti</strong> : Maximum temperature allowed on the outside surface of insulation. Typically 50°C.</li>";
                resultHTML = resultHTML + "<li><strong>Rp</strong> : Radius of Pipe.</li>";
                resultHTML = resultHTML + "<li><strong>Ri</strong> : Radius of Insulation.</li>";
                resultHTML = resultHTML + "<li><strong>k</strong>" + "\u00a0" + ": Thermal conductivity of insulating material.</li>";
                resultHTML = resultHTML + "</ol>";
                resultHTML = resultHTML + "<p><strong> We have following values in this calculation</strong></p>";
                resultHTML = resultHTML + "<ol>";
                // These lines echo the raw input strings exactly as typed, not the parsed or
                // unit-converted numbers.
                resultHTML = resultHTML + "<li><strong>Q/N</strong>" + " " + ": Allowed heat transfer per meter of pipe = "
                        + aHeatLossString +" W/m</li>";
                resultHTML = resultHTML + "<li><strong>Tp</strong>" + " " + ":" + " "
                        + opTempString +" °C</li>";
                resultHTML = resultHTML + "<li><strong>Ti</strong>" + " " + ":" + " "
                        + insWallTempString +" °C</li>";
                resultHTML = resultHTML + "<li><strong>Rp</strong>" + " " + ":" + " "
                        +npdString +"/2 = "+String.valueOf(pod/2)+" inches = "+String.valueOf(pod/2)+" * 25.4 / 1000 = "+pRadius+" meters" +"</li>";
                resultHTML = resultHTML + "<li><strong>k</strong>" + " " + ": " + conductivityString+
                        " W/m.K. same as " + conductivityString +" W/m.C</li>";
                resultHTML = resultHTML + "</ol>";
                resultHTML = resultHTML + "<p><strong>So:</strong></p>";
                // Restates the heat-loss equation with the entered values substituted and Ri left
                // as the unknown, before its solved value is shown.
                resultHTML = resultHTML + "<p>"+aHeatLossString+
                        " = 2π × "+conductivityString+
                        " × ("+opTempString+
                        "-"+insWallTempString+") "+"÷"+" "+
                        "ln(Ri/"+pRadius+")</p>";
                resultHTML = resultHTML + "<p><strong>Ri = " + PipingFunctions.round(insRadius,4) + " m" + "</strong></p>";
                // The difference is shown in metres and rounded to four places; the thickness
                // below repeats it in millimetres.
                resultHTML = resultHTML + "<p>Hence, insulation thickness = Ri - Rp = " + PipingFunctions.round(insRadius,4) + " - "
                        + pRadius + " = " + PipingFunctions.round((insRadius-pRadius),4) + " meters</p>";
                resultHTML = resultHTML + "<p><strong>Insulation thickness = " + PipingFunctions.round(insThickness, 2)
                        + " mm" + "</strong></p>";
                resultHTML = resultHTML + "<p>Insulation Quantity per meter length of pipe = "
                        + "<strong>π X (square(Insulation Radius)-square(Pipe Radius)) = "
                        + PipingFunctions.round(insulationVolume, 4) +" cubic meters" + "</strong></p>";

                // The report reaches the web-view screen only through these static globals, so all
                // of them are assigned before the fragment switch below.
                AppStaticGlobals.HTMLString=resultHTML;
                AppStaticGlobals.emailString=resultHTML;
                AppStaticGlobals.webviewTitle=	"Insulation Thickness";
                // Replaces the parent set in onCreateView with this calculator's own class name.
                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
                FeelComFragmentFunctions fcff=new FeelComFragmentFunctions(activity);
                // The target fragment is named by its fully qualified class name, so renaming or
                // moving that class would break this hand-off.
                fcff.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
            }
        }
    }
}
