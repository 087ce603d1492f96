/*
 * Computes cutting dimensions for making a custom-angle elbow from a stock butt-weld elbow.
 * onCreateView wires up the source-elbow radio buttons, the NPD spinner, the degree field and two
 * buttons. Pressing calculate checks the degree text and looks up the outside diameter and bend
 * radius by spinner position in PipingData. It then derives three radii and their arc lengths and
 * builds an HTML table. The table is passed through AppStaticGlobals to a web view fragment loaded
 * by class name, while the notes button opens a bundled HTML page instead.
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
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.FeelComHtmlFunctions;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.math.FeelComMath;
import in.co.obtato.feelcom.tools.keyboard.FeelComKeyboardFunctions;
import in.co.obtato.piping.database.PipingData;

public class ElbowCuttingCalculator extends Fragment{

    public MainActivity activity;

    View fragmentView;

    private Button calculateButton, notesButton;
    private EditText degreeView;
    private Spinner npdSpinner;
    private RadioButton from90DLR, from45DLR, from90D3D, from45D3D;

    /**
     * Set by the calculate listener on each press and kept between presses; elbowRadius and
     * sourceElbow keep their previous values if no source radio button is checked.
     */
    double degree;
    double elbowOD;
    double elbowRadius;
    String selectedNPD, htmlString;
    String sourceElbow;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.calculator_elbow_cutting, container, false);
        activity = (MainActivity)getActivity();
        // These globals record, by class name, which fragment is showing and which fragment is its
        // parent menu; the calculate listener later overwrites the parent with this class.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Fabrication Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        activity.toolbar.setTitle("Cutting Custom Elbow Calculator");
        AppStaticGlobals.currentTitle = "Cutting Custom Elbow Calculator";
        AppStaticGlobals.commentSubject = "Elbow Cutting Calculator.";


        from90DLR = (RadioButton)fragmentView.findViewById(R.id.lr90DElbow);
        from45DLR = (RadioButton)fragmentView.findViewById(R.id.lr45DElbow);
        from90D3D = (RadioButton)fragmentView.findViewById(R.id.td90DElbow);
        from45D3D = (RadioButton)fragmentView.findViewById(R.id.td45DElbow);

        npdSpinner = (Spinner) fragmentView.findViewById(R.id.npdSpinner);
        degreeView = (EditText)fragmentView.findViewById(R.id.degreeView);
        calculateButton = (Button)fragmentView.findViewById(R.id.calculateButton);
        notesButton = (Button)fragmentView.findViewById(R.id.notesButton);
        calculateButton.setOnClickListener(new CalculateButtonClicker());
        // The notes handler receives a title and the name of the HTML page it should show.
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "Elbow Cutting Calculator", "elbow_cutting.html"));

        return fragmentView;
    }

    private class CalculateButtonClicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //hide the keyboard
            FeelComKeyboardFunctions cf = new FeelComKeyboardFunctions(activity);
            cf.hideKeyboard();

            String degree_string;
            int npdSelectedIndex;

            degree_string = degreeView.getText().toString();


            // An empty field would make parseDouble throw, so stop here with a message. Any other
            // text that is not a number is caught below and also stops with a message.
            if (degree_string.isEmpty()){
                Toast.makeText(activity, "Please enter elbow degrees.", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                degree = Double.parseDouble(degree_string);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter elbow degrees.", Toast.LENGTH_LONG).show();
                return;
            }

            // Only values above 90 are rejected; the field is cleared so the user has to type a
            // new value before the next press.
            if (degree > 90) {
                Toast.makeText(activity, "Degrees must be less than 90.", Toast.LENGTH_LONG).show();
                degreeView.setText("");
                return;
            }

            // The same spinner position indexes every PipingData table used here, so those arrays
            // must list pipe sizes in the same order as the spinner entries.
            npdSelectedIndex = npdSpinner.getSelectedItemPosition();
            elbowOD = PipingData.ElbowODMM[npdSelectedIndex];


            if (from90DLR.isChecked()){
                elbowRadius = PipingData.BWLRElbow90DegreeCenterToEndMM[npdSelectedIndex];
                sourceElbow = "90 Degree Long Radius Elbow";
            }

            if (from45DLR.isChecked()){
                // A 45 degree elbow's center-to-end equals its bend radius times the tangent of
                // half the bend angle, so dividing by tan 22.5 recovers the radius; for example
                // 100 mm / 0.4142 gives about 241.4 mm.
                elbowRadius = PipingData.BWLRElbow45DegreeCenterToEndMM[npdSelectedIndex] / FeelComMath.degreeTan(22.5);
                sourceElbow = "45 Degree Long Radius Elbow";
            }

            if (from90D3D.isChecked()){
                elbowRadius = PipingData.BW3DElbow90DegreeCenterToEndMM[npdSelectedIndex];
                sourceElbow = "90 Degree 3D Elbow";
                // The radius and label are already overwritten at this point, but returning means
                // no result is built; the next press assigns them again.
                if (npdSelectedIndex == 0)//1/2 Inch NPD
                {
                    Toast.makeText(activity, "1/2 Inch 3D Elbow not available.", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if (from45D3D.isChecked()){
                sourceElbow = "45 Degree 3D Elbow";
                elbowRadius = PipingData.BW3DElbow45DegreeCenterToEndMM[npdSelectedIndex] / FeelComMath.degreeTan(22.5);
                if (npdSelectedIndex == 0)//1/2 Inch NPD
                {
                    Toast.makeText(activity, "1/2 Inch 3D Elbow not available.", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // The spinner's label is used only as display text; all lookups above use the
            // position.
            selectedNPD = npdSpinner.getSelectedItem().toString();


            double R1, R2, R3, A1, A2, A3;

            R2 = elbowRadius; //Read from PipingData
            // The outer and inner surface radii sit half the OD either side of the center radius;
            // for example R2 152.4 and OD 114.3 give R1 209.55 and R3 95.25.
            R1 = R2 + elbowOD / 2; //Calculated
            R3 = R2 - elbowOD / 2; //Calculated
            // Each arc is the circumference at its radius scaled by degree/360, with pi taken as
            // 3.142; for example R2 152.4 at 30 degrees gives 2 × 152.4 × 3.142 × 30 / 360 ≈ 79.8
            // mm.
            A1 = 2 * R1 * 3.142 * degree / 360; //Calculated at R1 Radius
            A2 = 2 * R2 * 3.142 * degree / 360; //Calculated at R2 Radius
            A3 = 2 * R3 * 3.142 * degree / 360; //Calculated at R3 Radius


            htmlString = "<h2>Cutting Custom Angle Elbow</h2>";
            htmlString += "<h3>Source Elbow : " + sourceElbow + "</h3>";

            htmlString += "<table>";
            htmlString += "<tr><td>Selected Pipe NPD</td><td>" + selectedNPD + " Inch</td></tr>";
            htmlString += "<tr><td>Elbow Outside Diameter (OD)</td><td>" + elbowOD + " mm</td></tr>";
            htmlString += "<tr><td>Elbow Outside Surface Radius R1</td><td>" + FeelComMath.round(R1, 1) + " mm</td></tr>";
            htmlString += "<tr><td>Elbow Center Radius R2</td><td>" + FeelComMath.round(R2, 1) + " mm</td></tr>";
            htmlString += "<tr><td>Elbow Inside Surface Radius R3</td><td>" + FeelComMath.round(R3, 1) + " mm</td></tr>";
            htmlString += "<tr><td>Circular Dimension to Cutting Edge : A1</td><td>" + FeelComMath.round(A1, 1) + " mm</td></tr>";
            htmlString += "<tr><td>Circular Dimension to Cutting Edge : A2</td><td>" + FeelComMath.round(A2, 1) + " mm</td></tr>";
            htmlString += "<tr><td>Circular Dimension to Cutting Edge : A3</td><td>" + FeelComMath.round(A3, 1) + " mm</td></tr>";
            htmlString += "</table>";
            // The email text is taken before the figure is appended, so it holds only the heading
            // and table.
            AppStaticGlobals.emailString = FeelComHtmlFunctions.htmlTableToEmailText(htmlString);


            htmlString += "<h3>Reference Figure</h3>";
            htmlString += "<img src='images/elbow_cutting.jpg' width='100%'/>";



            // The HTML, title and parent are set before the load call, so they already hold this
            // result when the web view fragment is created.
            AppStaticGlobals.HTMLString = htmlString;
            AppStaticGlobals.webviewTitle = "Custom Elbow Cutting";
            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;


            FeelComFragmentFunctions ff = new FeelComFragmentFunctions(activity);
            ff.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");


        }
    }
}
