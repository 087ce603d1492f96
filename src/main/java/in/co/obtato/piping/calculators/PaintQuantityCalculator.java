/*
 * Estimates the paint needed to coat a length of pipe and shows the result and a worked
 * explanation as HTML. onCreateView inflates the layout, records this screen in shared static
 * fields, binds the input views and attaches the Calculate click handler. onStart then attaches
 * spinner listeners that prefill the solids and loss fields from the default arrays. It relies on
 * the views bound in onCreateView. On each click the handler reads and checks the inputs, computes
 * wet film thickness and paint volumes, builds the HTML, stores it in FCHtmlData and asks the
 * activity to show the result dialog.
 */
package in.co.obtato.piping.calculators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.co.obtato.application.AppFunctions;
import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.common.html.FCHtmlData;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.tools.feedback.JCFeedBackStatics;
import in.co.obtato.piping.functions.PipingFunctions;

/**
 * The non-view fields hold the inputs and results of the most recent click and are overwritten on
 * every calculation; they are not read anywhere else in this class.
 */
public class PaintQuantityCalculator extends Fragment {

    public MainActivity activity;
    View fragmentView;

    /**
     * Raw text taken from the spinners and edit texts before parsing.
     */
    String npdString;
    String paintLossPercentString;
    String solidsPercentString;
    String lengthUnitString;
    String lengthString;
    String dftString;

    /**
     * Units: lengthMM is in millimetres, dftMicrons in microns, dftMM and wftMM in millimetres,
     * pipeAreaSQMM in square millimetres and both volumes in cubic millimetres.
     */
    double length;
    double lengthMM;
    double dftMicrons;
    double dftMM;
    double solidsPercent;
    double wftMM;
    double pipeAreaSQMM;
    double npdInch;
    double paintLossPercent;
    double theoreticalPaintVolumeCubicMM;
    double practicalPaintVolumeCubicMM;

    Button commentThisTop;
    Button shareThisTop;

    String resultHTML;

    private Spinner npdSpinner;
    private Spinner paintTypeSpinner;
    private Spinner lengthUnitSpinner;
    private Spinner paintMethodSpinner;
    private EditText lengthView;
    private EditText dftView;
    private EditText solidsView;
    private EditText lossView;
    private Button calculateButton;

    private String[] paintLossArray = {"10", "20", "30"}; //Default paint loss percentages, indexed by painting method spinner position.
    private String[] solidsPercentageArray = {"60", "8", "40", "53", "45"}; //Default solids percentages, indexed by paint type spinner position.

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = layoutInflater.inflate(R.layout.calculator_paint_quantity, container, false);

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity, and the toolbar access below depends on it.
        activity = ((MainActivity) getActivity());
        FCMainData.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Piping Calculators";
        new AppFunctions().setParentFragmentClass();
        activity.toolbar.setTitle("Paint Quantity Calculator");
        AppStaticGlobals.currentTitle = "PaintQuantity Estimation";
        JCFeedBackStatics.INSTANCE.setCommentSubject("Paint Quantity Estimation");
        npdSpinner = (Spinner) fragmentView.findViewById(R.id.npd_spinner);
        paintTypeSpinner = (Spinner) fragmentView.findViewById(R.id.paint_types_spinner);
        paintMethodSpinner = (Spinner) fragmentView.findViewById(R.id.painting_method_spinner);
        lengthUnitSpinner = (Spinner) fragmentView.findViewById(R.id.length_unit);
        lengthView = (EditText) fragmentView.findViewById(R.id.length_value);
        dftView = (EditText) fragmentView.findViewById(R.id.dft_value);
        solidsView = (EditText) fragmentView.findViewById(R.id.solids_percentage_value);
        lossView = (EditText) fragmentView.findViewById(R.id.paint_loss_value);

        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        // All calculation happens in this listener; nothing is computed until the button is
        // pressed.
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here, after onCreateView has bound the spinners and edit texts;
        // each call replaces any listener set by an earlier onStart.
        paintTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The spinner position indexes solidsPercentageArray directly, so this spinner
                // must not offer more than five entries. Changing the paint type replaces whatever
                // the user typed in the solids field.
                solidsView.setText(solidsPercentageArray[pos]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        paintMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The position indexes paintLossArray, so the painting method spinner must not
                // offer more than three entries; a new selection overwrites a typed loss value.
                lossView.setText(paintLossArray[pos]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    private class Calculate_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The selected NPD text is parsed as a double further down, so every entry in this
            // spinner must be plain numeric text.
            npdString = npdSpinner.getSelectedItem().toString();
            lengthUnitString = lengthUnitSpinner.getSelectedItem().toString();
            lengthString = lengthView.getText().toString();
            dftString = dftView.getText().toString();
            paintLossPercentString = lossView.getText().toString();
            solidsPercentString = solidsView.getText().toString();

            // Only empty fields are checked, in this order, so only the first missing value is
            // reported. Text that Double.parseDouble cannot read reaches the parsing step and
            // throws NumberFormatException there.
            if(lengthString.equals("")) {
                Toast.makeText(activity, "Please enter length of pipe.", Toast.LENGTH_SHORT).show();
            } else if(dftString.equals("")) {
                Toast.makeText(activity, "Please enter Dry Film Thickness in Microns.", Toast.LENGTH_SHORT).show();
            } else if(paintLossPercentString.equals("")) {
                Toast.makeText(activity, "Please enter Paint Loss Percentage.", Toast.LENGTH_SHORT).show();
            } else if(solidsPercentString.equals("")) {
                Toast.makeText(activity, "Please enter percentage of solids in paint.", Toast.LENGTH_SHORT).show();
            } else {
                length = Double.parseDouble(lengthString);
                dftMicrons = Double.parseDouble(dftString);
                paintLossPercent = Double.parseDouble(paintLossPercentString);
                solidsPercent = Double.parseDouble(solidsPercentString);
                npdInch = Double.parseDouble(npdString);
                // Converting the length to millimetres first lets the area and volume steps below
                // work in one unit whatever length unit was selected.
                lengthMM = PipingFunctions.INSTANCE.lengthToMM(lengthUnitString, length);
                pipeAreaSQMM = PipingFunctions.INSTANCE.pipeSurfaceArea(npdInch, lengthMM);
                // 1 mm is 1000 microns, for example 75 microns becomes 0.075 mm.
                dftMM = dftMicrons / 1000;
                // Wet film thickness is the dry thickness divided by the solids fraction: 0.075 mm
                // at 60% solids gives 0.075 / 0.6 = 0.125 mm. A solids value of 0 gives a double
                // division by zero, so the result is Infinity rather than an exception.
                wftMM = dftMM / (solidsPercent / 100);//Solid percentage component is converted to factor to be used in equation.
                // Square millimetres times millimetres gives cubic millimetres, so no conversion
                // is needed here.
                theoreticalPaintVolumeCubicMM = pipeAreaSQMM * wftMM;
                double usedPaintPercent = (100 - paintLossPercent) / 100;//Lost paint percentage component is converted to factor to be used in equation.
                // Dividing by the used fraction enlarges the volume to allow for loss: with 20%
                // loss the fraction is 0.8, so 1 litre theoretical becomes 1.25 litres. A loss of
                // 100 makes the fraction 0 and the result Infinity.
                practicalPaintVolumeCubicMM = theoreticalPaintVolumeCubicMM / usedPaintPercent;

                // One litre is 1,000,000 cubic millimetres, so 250,000 mm³ gives 0.25 litres.
                double theoLits = theoreticalPaintVolumeCubicMM / (1000 * 1000);
                // The same litres-to-US-gallons factor is used for the practical quantity below.
                double theoGallons = theoLits / 3.78541;
                // One cubic metre is 1000 litres.
                double theoCubicMeters = theoLits / 1000;

                double practicalLits = practicalPaintVolumeCubicMM / (1000 * 1000);

                // The result is built by plain string concatenation. Only numbers from the
                // calculation, rounded through PipingFunctions.round, are inserted. Quantities get
                // six decimals so small volumes stay visible.
                resultHTML = "<h2>Result</h2>";
                resultHTML+= "<h3>Theoretical Paint Quantity</h3>";
                resultHTML+= "<ol>";
                resultHTML+= "<li>Liters = <strong>"+PipingFunctions.INSTANCE.round(theoLits, 6)+"</strong></li>";
                resultHTML+= "<li>Gallons = <strong>"+PipingFunctions.INSTANCE.round(theoGallons, 6)+"</strong></li>";
                resultHTML+= "<li>Cubic Meters = <strong>"+PipingFunctions.INSTANCE.round(theoCubicMeters, 6)+"</strong></li>";
                resultHTML+= "</ol>";
                resultHTML+= "<h3>Actual Paint Quantity Including Losses</h3>";
                resultHTML+= "<ol>";
                resultHTML+= "<li>Liters = <strong>"+PipingFunctions.INSTANCE.round(practicalLits, 6)+"</strong></li>";
                double galls = practicalLits / 3.78541;//Factor to convert liters to US gallons
                resultHTML+= "<li>Gallons = <strong>"+PipingFunctions.INSTANCE.round(galls, 6)+"</strong></li>";
                double practicalCubicMeters = practicalLits/1000;
                resultHTML+= "<li>Cubic Meters = <strong>"+PipingFunctions.INSTANCE.round(practicalCubicMeters, 6)+"</strong></li>";
                resultHTML+= "</ol>";
                resultHTML+= "<h2>Calculation Explanation</h2>";
                resultHTML+= "<h3>Input Data</h3>";
                resultHTML+= "<ol>";
                // lengthMM is divided by 1000 so the input length is echoed in metres whatever
                // unit was entered.
                resultHTML+= "<li>Pipe Length = <strong>"+PipingFunctions.INSTANCE.round(lengthMM/1000, 3)+" Meters</strong></li>";
                resultHTML+= "<li>Pipe NPD = <strong>"+PipingFunctions.INSTANCE.round(npdInch, 2)+" Inch</strong></li>";
                resultHTML+= "<li>Dry Film Thickness = <strong>"+PipingFunctions.INSTANCE.round(dftMicrons, 4)+" Microns</strong></li>";
                resultHTML+= "<li>Solids Percentage in Paint = <strong>"+PipingFunctions.INSTANCE.round(solidsPercent, 2)+"%</strong></li>";
                resultHTML+= "<li>Waste Percentage = <strong>"+PipingFunctions.INSTANCE.round(paintLossPercent, 2)+"%</strong></li>";
                resultHTML+= "</ol>";
                resultHTML+= "<h3>Calculations</h3>";
                resultHTML+= "<p>Area to be coverd by Pipe is Circumference of Pipe multiplied by its length.</p>";
                resultHTML+= "<p><strong>Area Square MM = Pi X PipeDiaInch X 25.4 X PipeLengthMM</strong></p>";
                // This line only displays the formula with the inputs filled in. The area figure
                // itself comes from pipeSurfaceArea above.
                resultHTML+= "<p>Area Square MM = i.e. 3.141 X "+PipingFunctions.INSTANCE.round(npdInch, 2)+" X 25.4 X "+PipingFunctions.INSTANCE.round(lengthMM, 0)+"</p>";
                // Square millimetres are divided by 1,000,000 to show square metres.
                resultHTML+= "<p><strong>Area Square Meters = "+PipingFunctions.INSTANCE.round(pipeAreaSQMM/(1000*1000), 2)+"</strong><p>";
                resultHTML+= "<p>Dried paint contains only solids part of paint. So dry film thickness (DFT) is equal to wet film thickness (WFT) multiplied by fractional percentage of solids in paint.</p>";
                resultHTML+= "<p><strong>DFT = WFT X (Solids Percentage/100)</strong></p>";
                resultHTML+= "<p>So WFT = DFT / (Solids Percentage/100)</p>";
                resultHTML+= "<p>WFT = "+PipingFunctions.INSTANCE.round(dftMM, 4)+" / ("+PipingFunctions.INSTANCE.round(solidsPercent, 2)+"/100) mm</p>";
                // wftMM is multiplied by 1000 so the wet thickness is shown in microns, matching
                // the DFT input.
                resultHTML+= "<p><strong>WFT = "+PipingFunctions.INSTANCE.round(wftMM*1000, 4)+" Microns</strong></p>";
                resultHTML+= "<p>Theoretical Paint Volume required is Surface Area multiplied by WFT</p>";
                resultHTML+= "<p><strong>Theoretical Paint Volume = "+PipingFunctions.INSTANCE.round(theoLits, 3)+" Liters</strong></p>";
                resultHTML+= "<p>During actual paint application, loss of paint occurs which depends on type of painting method.</p>";
                resultHTML+= "<p><strong>Percentage Loss in this case = "+PipingFunctions.INSTANCE.round(paintLossPercent, 2)+"%</strong></p>";
                resultHTML+= "<p>Used Paint Fraction = 1 - Lost Paint Fraction</p>";
                resultHTML+= "<p><strong>Used Paint Fraction = "+PipingFunctions.INSTANCE.round(usedPaintPercent, 2)+"</strong></p>";
                resultHTML+= "<p>Actual Required Paint Volume = Theoretical Volume / Used Paint Fraction</p>";
                resultHTML+= "<p><strong>Actual Paint Required = "+PipingFunctions.INSTANCE.round(practicalLits, 2)+" Liters</strong><p>";

                // The result dialog and the email both take their content from these globals, so
                // they are filled before the dialog is shown.
                FCHtmlData.HTMLString = resultHTML;
                FCHtmlData.emailString = resultHTML;
                // The title is set together with the HTML so the dialog shows this calculator's
                // heading.
                FCHtmlData.webviewTitle = "Paint Quantity";
                activity.getDialogBoxFunctions().calculatorHTMLResultDialog();
            }
        }
    }
}
