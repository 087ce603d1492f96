/*
 * Calculates the water needed to fill a length of pipe for a hydrotest. The NPD spinner listener,
 * attached in onStart, copies the chosen size into an editable diameter field. The calculate
 * listener reads that field plus a length and unit, converts the length to millimetres, and
 * computes the cylinder volume in litres, US gallons and cubic metres. It wraps the results in a
 * full HTML page and stores it in AppStaticGlobals for both display and email before loading the
 * web view fragment by name.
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
import in.co.obtato.feelcom.support.math.FeelComMath;
import in.co.obtato.feelcom.tools.keyboard.FeelComKeyboardFunctions;

/**
 * This is the water volume calculator to be used for hydrotesting.
 */

public class HydrotestVolumeCalculator extends Fragment{
    View fragmentView;
    public MainActivity activity;

    private Spinner npdSpinner, lengthUnitSpinner;
    private Button calculateButton;
    private EditText lengthValue, npdValue;

    String resultHTML;
    String npdString, lengthUnitString, lengthString;

    double length, npd;

    /**
     * The header and footer wrap each result into a complete HTML page whose style sheet and image
     * paths are relative.
     */
    String htmlHeader = "<html><head><link href='style.css' rel='stylesheet' type='text/css' /></head><body>";
    String htmlFooter = "</body></html>";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        fragmentView = inflater.inflate(R.layout.calculator_hydrotest_volume, container, false);
        activity = (MainActivity) getActivity();
        //Set Static Global Variables
        AppStaticGlobals.currentFragmentClass  = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Fabrication Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        activity.toolbar.setTitle("Hydrotest Water Volume Calculator");
        AppStaticGlobals.currentTitle = "Hydrotest Water Volume Calculator";
        AppStaticGlobals.commentSubject = "Hydrotest Water Volume Calculator.";

        npdSpinner = (Spinner)fragmentView.findViewById(R.id.npd_spinner);
        lengthUnitSpinner = (Spinner)fragmentView.findViewById(R.id.length_unit);
        lengthValue = (EditText)fragmentView.findViewById(R.id.length_value);
        npdValue = (EditText)fragmentView.findViewById(R.id.npd_value);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        return fragmentView;

    }

    @Override
    public void onStart(){
     super.onStart();
     // The calculation reads the diameter text field, not the spinner, so a diameter typed after a
     // spinner choice is the one used.
     npdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
             npdString = npdSpinner.getSelectedItem().toString();
             npdValue.setText(npdString);
         }

         @Override
         public void onNothingSelected(AdapterView<?> adapterView) {

         }
     });
    }

    private class Calculate_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //hide the keyboard
            FeelComKeyboardFunctions cf = new FeelComKeyboardFunctions(activity);
            cf.hideKeyboard();

            npdString = npdValue.getText().toString();
            lengthUnitString = lengthUnitSpinner.getSelectedItem().toString();
            lengthString = lengthValue.getText().toString();

            // The empty checks give a specific message for each field before parsing; other
            // non-numeric text is caught by the try below.
            if (lengthString.equals("")){
                Toast.makeText(activity, "Please enter Pipeline Length.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (npdString.equals("")){
                Toast.makeText(activity, "Please enter Pipe Diameter in Inches.", Toast.LENGTH_SHORT).show();
                return;
            }


            // Both values are parsed in one try, so a bad entry in either field gives the same
            // message and stops the press.
            try {
                length = Double.parseDouble(lengthString);
                npd = Double.parseDouble(npdString);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter Pipeline Length and Pipe Diameter as numbers.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The nominal size is taken as the diameter in inches, converted at 25.4 mm per inch
            // and halved; for example NPD 4 gives a radius of 50.8 mm.
            double pipeRadius = npd * 25.4 / 2;

            //Convert length to mm

            if (lengthUnitString.equals("Kilometers")){//km to mm
                length = length * 1000 * 1000;
            }

            if (lengthUnitString.equals("Meters")){//m to mm
                length = length * 1000;
            }

            if (lengthUnitString.equals("Miles")){//mile to mm
                length = length * 1.609344E06;
            }

            if (lengthUnitString.equals("Feet")){//feet to mm
                length = length * 304.8;
            }

            if (lengthUnitString.equals("Inch")){//inch to mm
                length = length * 25.4;
            }

            //Calculate Volume
            double volume = 3.14159 * pipeRadius * pipeRadius * length / 1000000;//Litres
            double volume_gallon = volume / 3.78541;//US Gallons
            double volume_m3 = volume / 1000;//Cubic Meter

            resultHTML = htmlHeader;
            resultHTML += "<h2>Result</h2>";
            resultHTML += "<ol>";
            resultHTML += "<li>Nominal Pipe Dia : <strong>" + npdString + " Inches.</strong></li>";
            // The length is shown exactly as typed with its unit, not as the converted millimetre
            // value.
            resultHTML += "<li>Length of Pipe : <strong>" + lengthString + " " + lengthUnitString + ".</strong></li>";
            resultHTML += "<li>Hydrotest Water Volume in Liters : <strong>" + FeelComMath.round(volume, 2) + ".</strong></li>";
            resultHTML += "<li>Hydrotest Water Volume in US Gallons : <strong>" + FeelComMath.round(volume_gallon, 4) + ".</strong></li>";
            resultHTML += "<li>Hydrotest Water Volume in Cubic Meters : <strong>" + FeelComMath.round(volume_m3, 4) + ".</strong></li>";
            resultHTML += "</ol>";

            resultHTML += "<h3>Calculation Explanation</h3>";
            resultHTML += "<div class='imgdiv'><img src='images/hydro_volume.jpg' width='300px' align='center'/></div>";
            resultHTML += htmlFooter;



            AppStaticGlobals.HTMLString = resultHTML;
            // The email string is the whole page, header and footer included, not a plain-text
            // conversion.
            AppStaticGlobals.emailString = resultHTML;
            AppStaticGlobals.webviewTitle = "Hydrotest Water Volume";
            // The parent is set to this fragment before loading the result view, alongside the
            // HTML and title it shows.
            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;


            FeelComFragmentFunctions ff = new FeelComFragmentFunctions(activity);
            ff.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");



        }
    } //Calculate_Button_Clicker
}
