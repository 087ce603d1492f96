/*
 * Collects header and branch pipe data in an Android fragment, runs a branch reinforcement area
 * check in the style of ASME B31.3, and hands the result on as an HTML report. onCreateView
 * inflates the layout, binds every widget, publishes title and menu strings into the static
 * AppStaticGlobals fields and wires the Calculate and Notes buttons. onStart adds the spinner
 * listeners that keep the wall thickness fields in step with the material, NPD, schedule and unit
 * selections. The listeners and the Calculate click share the many instance fields. The click
 * handler reads the widgets again, validates them, converts inputs to mm, MPa and deg F, compares
 * the required area A1 with the available area A2+A3+A4, and then opens a viewer fragment with the
 * report. The click path relies on onCreateView having already bound the widgets and the activity.
 */
package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class BranchReinforcementCalculator extends Fragment {

    /**
     * The host activity, cast in onCreateView. It is used for toasts, spinner adapters, the
     * toolbar title, the notes button and fragment loading, and it is null until onCreateView has
     * run.
     */
    public MainActivity activity;

    /**
     * Root view inflated from calculator_brc_layout. All widget lookups go through it, and it is
     * returned to the framework.
     */
    View fragmentView;

    //  Declaration of Widgets
    private Spinner hMOCSpinner, hNPDSpinner, hStdWTSpinner, hWTUnitSpinner, hConstructionSpinner, bMOCSpinner, bNPDSpinner, bStdWTSpinner, bWTUnitSpinner, bConstructionSpinner;
    /**
     * The corrosion allowance, temperature, pressure and pad thickness unit spinners are read only
     * when Calculate is clicked. Unlike the two wall thickness unit spinners, changing them never
     * rescales the number already typed; conversion happens only inside onClick.
     */
    private Spinner hCAUnitSpinner, bCAUnitSpinner, dtUnitSpinner, dpUnitSpinner, minRpadUnitSpinner, availableRpadUnitSpinner;

    private EditText hWTEntryView, hCAEntryView, hMTEntryView, bWTEntryView, bCAEntryView, bMTEntryView ;
    private EditText dtEntryView, dpEntryView, branchAngleEntryView, minRpadEntryView, availableRpadEntryView;
    private Button calculateButton, notesButton;

    //  Variables for Widgets
    String hMOCString, hNPDString, hWTString, hWTUnitString ="MM", hConstructionString, bMOCString, bNPDString, bWTString, bWTUnitString="MM", bConstructionString;
    /**
     * Raw text and unit labels captured at click time. They are echoed into the report exactly as
     * entered, so they keep the user's original units. htmlContent is rebuilt from scratch on
     * every successful click.
     */
    String hCAString, hCAUnitString = "MM", bCAString, bCAUnitString = "MM", dtString, dpString, dtUnitString, dpUnitString, hMTString, bMTString, htmlContent;
    String branchAngleString, minRpadThicknessString, availableRpadThicknessString, minRpadUnitString, availableRpadUnitString;
    /**
     * Working values for the calculation. onClick overwrites those it uses on each run, so nothing
     * carries over between clicks except through the unit-tracking strings below. After
     * conversion, lengths are in mm, pressure in MPa and temperature in deg F.
     */
    double hWTDouble, hCADouble, bWTDouble, bCADouble, dtDouble, dpDouble, hMTDouble, bMTDouble, hPODDouble, bPODDouble, ThDouble, TbDouble, d1Double, d2Double;
    double hSAKSIDouble, bSAKSIDouble, hYDouble, bYDouble, hSAMpaDouble, bSAMpaDouble, hEDouble, bEDouble, hWDouble, bWDouble, A1Double, A2Double, A3Double, A4Double;
    double A4aDouble, A4bDouble, L4Double, L4aDouble, L4bDouble, ATRDouble, LrDouble, branchWeldAreaDouble, tcDouble, minRPadThicknessDouble, availableRPadThicknessDouble;
    double legDimensionDouble, weldDimensionDouble, ringWeldArea, reinforcementRingArea, ReLengthForAvailableThickness, specifiedRingPadLength, specifiedRingWidth;
    /**
     * hPrevWTUnit and bPrevWTUnit record which unit the matching thickness field currently holds,
     * so the unit listeners convert only on a real change. The material types start as "Ferritic"
     * and are later replaced by PipeKSIData.getMaterialType results.
     */
    String hPrevWTUnit = "MM", bPrevWTUnit = "MM", hMaterialType = "Ferritic", bMaterialType = "Ferritic";
    /**
     * Branch angle in degrees, parsed in onClick. Its sine divides d1, A3, the ring area and the
     * available pad length, so 90 leaves those terms unscaled.
     */
    double branchAngleDouble;

    /**
     * Builds the view and registers only the two button listeners here. The spinner listeners are
     * attached separately in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView =  inflater.inflate(R.layout.calculator_brc_layout, container, false);

        // The cast requires the host to be a MainActivity that exposes a toolbar; any other host
        // throws ClassCastException here.
        activity = (MainActivity) getActivity();

        // Public variable for current Fragment Class Name
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Piping Calculators";
        AppStaticGlobals.currentTitle = "Branch Reinforcement Calculator";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        //  Title string for this toolbar
        activity.toolbar.setTitle("Branch Reinforcement Calculator");

        //  String for email subject
        AppStaticGlobals.commentSubject = AppStaticGlobals.currentTitle;

        //  Identify Widgets in xml
        hMOCSpinner = (Spinner)fragmentView.findViewById(R.id.header_moc_spinner);
        hNPDSpinner = (Spinner)fragmentView.findViewById(R.id.header_npd_spinner);
        hStdWTSpinner = (Spinner)fragmentView.findViewById(R.id.header_thickness_spinner);
        hWTUnitSpinner = (Spinner)fragmentView.findViewById(R.id.header_thickness_unit_spinner);
        hConstructionSpinner = (Spinner)fragmentView.findViewById(R.id.header_construction_spinner);
        hCAUnitSpinner = (Spinner)fragmentView.findViewById(R.id.header_ca_unit);
        // The thickness fields can be filled by the schedule spinner or typed by hand. onClick
        // reads their text, not hWTDouble or bWTDouble.
        hWTEntryView = (EditText)fragmentView.findViewById(R.id.header_thickness_edittext);
        hCAEntryView = (EditText)fragmentView.findViewById(R.id.header_ca_view);
        hMTEntryView = (EditText)fragmentView.findViewById(R.id.header_mt_view);

        bMOCSpinner = (Spinner)fragmentView.findViewById(R.id.branch_moc_spinner);
        bNPDSpinner = (Spinner)fragmentView.findViewById(R.id.branch_npd_spinner);
        bStdWTSpinner = (Spinner)fragmentView.findViewById(R.id.branch_thickness_spinner);
        bWTUnitSpinner = (Spinner)fragmentView.findViewById(R.id.branch_thickness_unit_spinner);
        bConstructionSpinner = (Spinner)fragmentView.findViewById(R.id.branch_construction_spinner);
        bCAUnitSpinner = (Spinner)fragmentView.findViewById(R.id.branch_ca_unit);
        bWTEntryView = (EditText)fragmentView.findViewById(R.id.branch_thickness_edittext);
        bCAEntryView = (EditText)fragmentView.findViewById(R.id.branch_ca_view);
        bMTEntryView = (EditText)fragmentView.findViewById(R.id.branch_mt_view);

        dpUnitSpinner = (Spinner)fragmentView.findViewById(R.id.dp_unit);
        dtUnitSpinner = (Spinner)fragmentView.findViewById(R.id.dt_unit);
        minRpadUnitSpinner = (Spinner)fragmentView.findViewById(R.id.min_rpad_unit);
        availableRpadUnitSpinner = (Spinner)fragmentView.findViewById(R.id.available_rpad_unit);
        dtEntryView = (EditText)fragmentView.findViewById(R.id.dt_value);
        dpEntryView = (EditText)fragmentView.findViewById(R.id.dp_value);
        minRpadEntryView = (EditText)fragmentView.findViewById(R.id.min_rpad_value);
        availableRpadEntryView = (EditText)fragmentView.findViewById(R.id.available_rpad_value);
        branchAngleEntryView = (EditText)fragmentView.findViewById(R.id.branch_angle_value);

        calculateButton = (Button)fragmentView.findViewById(R.id.calculate_button);
        // The notes button gets the activity, the screen title and the name of an HTML file.
        notesButton = (Button)fragmentView.findViewById(R.id.notes_button);

        //  Register Listeners
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        notesButton.setOnClickListener(new NotesButtonClicker(activity, AppStaticGlobals.currentTitle, "brc_notes.html"));

        return fragmentView;
    }

    /**
     * Attaches the item listeners for material, schedule, unit and NPD spinners on both header and
     * branch. Calling setOnItemSelectedListener again replaces any earlier listener, so repeated
     * starts do not stack handlers.
     */
    @Override
    public void onStart() {
        super.onStart();

        // On a header material change, picks the carbon steel or stainless thickness list by
        // material type, installs it on the schedule spinner and clears the thickness field.
        hMOCSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the results "Ferritic" and "Austenitic" are acted on below. Any other value
                // keeps the current schedule list but still clears the field.
                hMaterialType = PipeKSIData.getMaterialType(i);

                //  Set thickness list based on Material type
                if (hMaterialType.equals("Ferritic")) {
                    //  Pipe Thickness Spinner
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                            R.array.cs_thickness_list, android.R.layout.simple_spinner_item);

                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Notify adapter for data set changes
                    adapter.notifyDataSetChanged();

                    // Apply the adapter to the spinner
                    hStdWTSpinner.setAdapter(adapter);
                }

                // The two checks are independent ifs; for the two handled values exactly one of
                // them matches.
                if (hMaterialType.equals("Austenitic")) {
                    //  Pipe Thickness Spinner
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                            R.array.ss_thickness_list, android.R.layout.simple_spinner_item);

                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Notify adapter for data set changes
                    adapter.notifyDataSetChanged();

                    // Apply the adapter to the spinner
                    hStdWTSpinner.setAdapter(adapter);
                }

                // Clears the shown thickness so a value picked from the previous material's list
                // is not kept.
                hWTEntryView.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Branch counterpart of the header material listener, writing to bMaterialType,
        // bStdWTSpinner and bWTEntryView.
        bMOCSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bMaterialType = PipeKSIData.getMaterialType(i);

                //  Set thickness list based on Material type
                if (bMaterialType.equals("Ferritic")) {
                    //  Pipe Thickness Spinner
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                            R.array.cs_thickness_list, android.R.layout.simple_spinner_item);

                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Notify adapter for data set changes
                    adapter.notifyDataSetChanged();

                    // Apply the adapter to the spinner
                    bStdWTSpinner.setAdapter(adapter);
                }

                if (bMaterialType.equals("Austenitic")) {
                    //  Pipe Thickness Spinner
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                            R.array.ss_thickness_list, android.R.layout.simple_spinner_item);

                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Notify adapter for data set changes
                    adapter.notifyDataSetChanged();

                    // Apply the adapter to the spinner
                    bStdWTSpinner.setAdapter(adapter);
                }

                bWTEntryView.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Header schedule listener. Position 0 clears the thickness. Any later position looks up a
        // nominal thickness from the NPD position, the schedule position and the material.
        hStdWTSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i==0) {
                    hWTEntryView.setText("");
                    hWTDouble = 0.0d;
                }

                if (i>0) {
                    // Reads the material again from the spinner's current position rather than
                    // relying on the field, so the lookup matches what is on screen.
                    hMaterialType = PipeKSIData.getMaterialType(hMOCSpinner.getSelectedItemPosition());

                    // Returns text, with "NA" when the size and schedule combination has no
                    // thickness. The value is treated as mm, since it is divided by 25.4 only when
                    // the field is in inches.
                    String pipeThicknessString = PipeThicknessData.getPipeThickness(hNPDSpinner.getSelectedItemPosition(), hStdWTSpinner.getSelectedItemPosition(), hMaterialType);
                    if (!pipeThicknessString.equals("NA")) {
                        hWTDouble = Double.parseDouble(pipeThicknessString);
                        // Example: 6.02 from the table with the unit on Inch gives 6.02 / 25.4 ≈
                        // 0.2370079. This path writes it unrounded, whereas the unit listener
                        // rounds to 4 places.
                        if (hWTUnitString.equals("Inch")) hWTDouble = hWTDouble / 25.4d;
                        hWTEntryView.setText(String.valueOf(hWTDouble));

                    }
                    else {
                        hWTEntryView.setText("");
                        hWTDouble = 0.0d;

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Branch counterpart of the schedule listener, using the branch NPD, schedule, material
        // and unit.
        bStdWTSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if(i==0) {
                    bWTEntryView.setText("");
                    bWTDouble = 0.0d;

                }

                if (i>0) {
                    bMaterialType = PipeKSIData.getMaterialType(bMOCSpinner.getSelectedItemPosition());

                    String pipeThicknessString = PipeThicknessData.getPipeThickness(bNPDSpinner.getSelectedItemPosition(), bStdWTSpinner.getSelectedItemPosition(), bMaterialType);

                    if (!pipeThicknessString.equals("NA")) {
                        bWTDouble = Double.parseDouble(pipeThicknessString);
                        if (bWTUnitString.equals("Inch")) bWTDouble = bWTDouble/25.4d;
                        bWTEntryView.setText(String.valueOf(bWTDouble));

                    }
                    else {
                        bWTEntryView.setText("");
                        bWTDouble = 0.0d;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Rescales the header thickness text when its unit changes. Example: 6.02 held as MM, then
        // Inch is picked, gives 6.02 / 25.4 ≈ 0.23701 before PipingFunctions.round(…, 4). Picking
        // MM afterwards multiplies the shown value back by 25.4.
        hWTUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hWTUnitString = hWTUnitSpinner.getSelectedItem().toString();
                // Empty or non-numeric text becomes 0 through parseOrZero, and the field is then
                // rewritten with that converted number rather than left blank.
                hWTDouble = parseOrZero(hWTEntryView.getText().toString());

                if (hWTUnitString.equals("Inch")) {
                    // The previous unit is tracked so that picking the same unit again does not
                    // convert twice. Changing the unit rescales the thickness shown in the field,
                    // also one typed by hand.
                    if (hPrevWTUnit.equals("MM")) hWTDouble = hWTDouble/25.4d;
                    hPrevWTUnit = "Inch";
                }

                if (hWTUnitString.equals("MM")) {
                    if (hPrevWTUnit.equals("Inch")) hWTDouble = hWTDouble*25.4d;
                    hPrevWTUnit = "MM";
                }

                hWTEntryView.setText(String.valueOf(PipingFunctions.round(hWTDouble, 4)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Branch counterpart of the unit listener, with its own previous-unit tracker bPrevWTUnit.
        bWTUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bWTUnitString = bWTUnitSpinner.getSelectedItem().toString();
                bWTDouble = parseOrZero(bWTEntryView.getText().toString());

                if (bWTUnitString.equals("Inch")) {
                    if (bPrevWTUnit.equals("MM")) bWTDouble = bWTDouble/25.4d;
                    bPrevWTUnit = "Inch";
                }

                if (bWTUnitString.equals("MM")) {
                    if (bPrevWTUnit.equals("Inch")) bWTDouble = bWTDouble*25.4d;
                    bPrevWTUnit = "MM";
                }

                bWTEntryView.setText(String.valueOf(PipingFunctions.round(bWTDouble,4)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A new header size makes the schedule thickness stale. The field is cleared, and the
        // schedule goes back to position 0, which fires the schedule listener (clearing hWTDouble)
        // only when the selection was not already 0.
        hNPDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hWTEntryView.setText("");
                hStdWTSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Branch counterpart, resetting the branch thickness field and branch schedule spinner.
        bNPDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bWTEntryView.setText("");
                bStdWTSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Parses text as a double, returning 0 instead of throwing for empty or non-numeric input.
     * Double.parseDouble also accepts surrounding whitespace and forms such as "NaN", and NaN
     * compares unequal to 0 in the callers' checks.
     */
    private double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    //  Listener on Calculate button
    class Calculate_Button_Clicker implements View.OnClickListener {

        /**
         * Runs the whole check in a fixed order: capture widgets, validate, parse, convert units,
         * look up factors, compute areas, build HTML, publish. Each failed check shows a toast and
         * returns before the AppStaticGlobals report fields are assigned, so the last published
         * report stays as it was.
         */
        @Override
        public void onClick(View view) {

            //  Get values from UI
            //  Header Details
            hMOCString = hMOCSpinner.getSelectedItem().toString();
            hNPDString = hNPDSpinner.getSelectedItem().toString();
            // The unit is read again here, so the thickness text is interpreted in whatever unit
            // the spinner currently shows.
            hWTUnitString = hWTUnitSpinner.getSelectedItem().toString();
            hWTString = hWTEntryView.getText().toString();
            hConstructionString = hConstructionSpinner.getSelectedItem().toString();
            hCAUnitString = hCAUnitSpinner.getSelectedItem().toString();
            hCAString = hCAEntryView.getText().toString();
            hMTString = hMTEntryView.getText().toString();

            //  Branch Details
            bMOCString = bMOCSpinner.getSelectedItem().toString();
            bNPDString = bNPDSpinner.getSelectedItem().toString();
            bWTUnitString = bWTUnitSpinner.getSelectedItem().toString();
            bWTString = bWTEntryView.getText().toString();
            bConstructionString = bConstructionSpinner.getSelectedItem().toString();
            bCAUnitString = bCAUnitSpinner.getSelectedItem().toString();
            bCAString = bCAEntryView.getText().toString();
            bMTString = bMTEntryView.getText().toString();

            //  Common Details
            dtString = dtEntryView.getText().toString();
            dpString = dpEntryView.getText().toString();
            dtUnitString = dtUnitSpinner.getSelectedItem().toString();
            dpUnitString = dpUnitSpinner.getSelectedItem().toString();
            branchAngleString = branchAngleEntryView.getText().toString();
            minRpadUnitString = minRpadUnitSpinner.getSelectedItem().toString();
            availableRpadUnitString = availableRpadUnitSpinner.getSelectedItem().toString();
            minRpadThicknessString = minRpadEntryView.getText().toString();
            availableRpadThicknessString = availableRpadEntryView.getText().toString();

            //  Deliver Toast Message if Entry Fields are Empty
            if(dtString.equals("")) {
                // Checks run in this order and the first failure wins: temperature, pressure,
                // header and branch thickness, both corrosion allowances, both mill tolerances,
                // angle, then both pad thicknesses.
                Toast.makeText(activity, "Temperature Field Empty", Toast.LENGTH_SHORT).show();
                return;
            }
            if(dpString.equals("")) {
                Toast.makeText(activity, "Pressure Field Empty", Toast.LENGTH_SHORT).show();
                return;
            }
            // The thickness is parsed before the numeric fields are checked. Text that is not a
            // number is treated as zero here, and a negative value passes.
            if(hWTString.equals("")||parseOrZero(hWTString)==0)  {
                Toast.makeText(activity, "Please Enter Header Wall Thickness", Toast.LENGTH_SHORT).show();
                return;
            }
            if(bWTString.equals("")||parseOrZero(bWTString)==0)  {
                Toast.makeText(activity, "Please Enter Branch Wall Thickness", Toast.LENGTH_SHORT).show();
                return;
            }

            if (hCAString.equals("")) {
                Toast.makeText(activity, "Corrosion Allowance Field for Header Empty", Toast.LENGTH_SHORT).show();
                return;
            }

            if (bCAString.equals("")) {
                Toast.makeText(activity, "Corrosion Allowance Field for Branch Empty", Toast.LENGTH_SHORT).show();
                return;
            }

            if (hMTString.equals("")) {
                Toast.makeText(activity, "Manufacturing Tolerance Field for Header Empty", Toast.LENGTH_SHORT).show();
                return;
            }

            if (bMTString.equals("")) {
                Toast.makeText(activity, "Manufacturing Tolerance Field for Branch Empty", Toast.LENGTH_SHORT).show();
                return;
            }

            if (branchAngleString.equals("")) {
                Toast.makeText(activity, "Please enter branch angle.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (minRpadThicknessString.equals("")) {
                Toast.makeText(activity, "Please enter min rpad thickness.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (availableRpadThicknessString.equals("")) {
                Toast.makeText(activity, "Please enter available rpad thickness.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The angle is parsed on its own so the 90 degree limit can be checked before the
            // other fields are parsed. A value of exactly 90 passes, and sin(90°) = 1.
            try {
                branchAngleDouble = Double.parseDouble(branchAngleString);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Invalid Number Entered", Toast.LENGTH_SHORT).show();
                return;
            }
            if (branchAngleDouble>90) {
                Toast.makeText(activity, "Branch angle shall be less than or equal to 90Deg.", Toast.LENGTH_SHORT).show();
                return;
            }

            //  Convert string to double
            try {
                // All ten values are parsed in one block, so any one bad field aborts with the
                // same generic toast.
                dtDouble = Double.parseDouble(dtString);
                dpDouble = Double.parseDouble(dpString);
                hWTDouble = Double.parseDouble(hWTString);
                bWTDouble = Double.parseDouble(bWTString);
                hCADouble = Double.parseDouble(hCAString);
                bCADouble = Double.parseDouble(bCAString);
                hMTDouble = Double.parseDouble(hMTString);
                bMTDouble = Double.parseDouble(bMTString);
                minRPadThicknessDouble = Double.parseDouble(minRpadThicknessString);
                availableRPadThicknessDouble = Double.parseDouble(availableRpadThicknessString);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Invalid Number Entered", Toast.LENGTH_SHORT).show();
                return;
            }

            //  Unit Conversion: Pressure to MPa
            if (dpUnitString.equals("Kg/Sq.MM")) dpDouble = dpDouble * 9.80665d;
            // Pressure becomes MPa; a unit label not matched here is used as entered. Example: 150
            // PSI gives 150 × 0.00689 = 1.0335.
            if (dpUnitString.equals("PSI")) dpDouble = dpDouble * 0.00689d;
            // Example: 10 bar gives 1.0 MPa. The temperature is then turned into deg F, since the
            // W and Y limits below (950, 1500, 900 and so on) are compared with the converted
            // value. For instance, 200 Deg.C gives 392.
            if (dpUnitString.equals("bar")) dpDouble = dpDouble * 0.1d;

            //  Unit Conversion: Temperature to deg F
            if (dtUnitString.equals("Deg.C")) dtDouble = (dtDouble * 1.8d) + 32d;

            //  Unit Conversion: CA to MM
            if (hCAUnitString.equals("Inch")) hCADouble = hCADouble * 25.4d;
            // Both corrosion allowances are now in mm; for example, 0.0625 Inch gives 1.5875.
            if (bCAUnitString.equals("Inch")) bCADouble = bCADouble * 25.4d;

            //  Unit Conversion: Thickness to MM
            double hWTMMDouble = hWTUnitString.equals("Inch") ? hWTDouble * 25.4d : hWTDouble;
            // Local mm copies leave hWTDouble and bWTDouble in the entered unit. Example: 0.5 Inch
            // gives 12.7 mm.
            double bWTMMDouble = bWTUnitString.equals("Inch") ? bWTDouble * 25.4d : bWTDouble;

            //  Unit Conversion: RPad thickness to mm
            if (minRpadUnitString.equals("Inch")) minRPadThicknessDouble = minRPadThicknessDouble * 25.4d;
            // Both pad thicknesses are converted in place to mm, so every later use of them is in
            // mm.
            if (availableRpadUnitString.equals("Inch")) availableRPadThicknessDouble = availableRPadThicknessDouble * 25.4d;

            //  Get Pipe OD for header and branch
            hPODDouble = Double.parseDouble(PipeThicknessData.getPipeOD(hNPDSpinner.getSelectedItemPosition()));
            // The outside diameters come from a table indexed by NPD position and are parsed from
            // text. The report labels them MM.
            bPODDouble = Double.parseDouble(PipeThicknessData.getPipeOD(bNPDSpinner.getSelectedItemPosition()));

            //  Calculate weld joint strength reduction factor W for Header
            if (hConstructionString.equals("Seamless")) hWDouble = 1.0d;
            else {
                // W for non-seamless pipe is 1 up to 950 °F and falls linearly above that.
                // Example: 1200 °F gives 1 − 250/1100 ≈ 0.7727. Above 1500 °F the run stops.
                // Seamless pipe takes 1 at any temperature and never reaches this limit.
                if (dtDouble <= 950d) {
                    hWDouble = 1d;
                }
                else if (dtDouble <= 1500d) {
                    hWDouble = 1d - ((dtDouble - 950d) * (1d/1100d));
                }
                else {
                    Toast.makeText(activity, "Invalid Design Temperature", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //  Calculate weld joint strength reduction factor W for Branch
            if (bConstructionString.equals("Seamless")) bWDouble = 1.0d;
            else {
                // The same W rule is applied to the branch construction.
                if (dtDouble <= 950d) {
                    bWDouble = 1d;
                }
                else if (dtDouble <= 1500d) {
                    bWDouble = 1d - ((dtDouble - 950d) * (1d/1100d));
                }
                else {
                    Toast.makeText(activity, "Invalid Design Temperature", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //  Find Y coefficient from Table 304.1.1
            hMaterialType = PipeKSIData.getMaterialType(hMOCSpinner.getSelectedItemPosition());
            // Both material types are read again from the spinners so the Y and SA lookups use the
            // current selections.
            bMaterialType = PipeKSIData.getMaterialType(bMOCSpinner.getSelectedItemPosition());

            // Y is interpolated in steps. For Ferritic it is 0.4 up to 900 °F, rises to 0.5 at
            // 950, then to 0.7 at 1000, and stays 0.7 above. Example: 925 gives 0.4 + 25/500 =
            // 0.45. A type other than the two handled keeps Y's previous value, which is 0 on the
            // first run.
            if (hMaterialType.equals("Ferritic")) {
                if (dtDouble <= 900) hYDouble = 0.4;
                else if (dtDouble <= 950) hYDouble = 0.4d + ((dtDouble - 900d) * (1d/500d));
                else if (dtDouble <= 1000) hYDouble = 0.5d + ((dtDouble - 950d) * (1d/250d));
                else hYDouble = 0.7d;
            }

            // The Austenitic curve has the same shape shifted up by 150 °F. Example: 1125 gives
            // 0.5 + 25/250 = 0.6.
            if (hMaterialType.equals("Austenitic")) {
                if (dtDouble <= 1050) hYDouble = 0.4;
                else if (dtDouble <= 1100) hYDouble = 0.4d + ((dtDouble - 1050d) * (1d/500d));
                else if (dtDouble <= 1150) hYDouble = 0.5d + ((dtDouble - 1100d) * (1d/250d));
                else hYDouble = 0.7d;
            }

            if (bMaterialType.equals("Ferritic")) {
                if (dtDouble <= 900) bYDouble = 0.4;
                else if (dtDouble <= 950) bYDouble = 0.4d + ((dtDouble - 900d) * (1d/500d));
                else if (dtDouble <= 1000) bYDouble = 0.5d + ((dtDouble - 950d) * (1d/250d));
                else bYDouble = 0.7d;
            }

            if (bMaterialType.equals("Austenitic")) {
                if (dtDouble <= 1050) bYDouble = 0.4;
                else if (dtDouble <= 1100) bYDouble = 0.4d + ((dtDouble - 1050d) * (1d/500d));
                else if (dtDouble <= 1150) bYDouble = 0.5d + ((dtDouble - 1100d) * (1d/250d));
                else bYDouble = 0.7d;
            }

            //  Select E factor from Table A-1A or A-1B
            if (hConstructionString.equals("Seamless")) hEDouble = 1.0d;
            // E is 1.0, 0.85 or 0.6 by construction label. Any other label leaves E at its
            // previous value.
            if (hConstructionString.equals("ERW")) hEDouble = 0.85d;
            if (hConstructionString.equals("FBW")) hEDouble = 0.6d;

            if (bConstructionString.equals("Seamless")) bEDouble = 1.0d;
            if (bConstructionString.equals("ERW")) bEDouble = 0.85d;
            if (bConstructionString.equals("FBW")) bEDouble = 0.6d;

            //  Select SA value from ASME B31.3 Table A-1
            String SAKSIString = PipeKSIData.getPipeSAValue(dtDouble, hMOCSpinner.getSelectedItemPosition());
            // The allowable stress is looked up by temperature and material position. "NA" means
            // no value for that temperature, and the run stops.
            if (SAKSIString.equals("NA")) {
                Toast.makeText(activity, "Invalid Design Temperature", Toast.LENGTH_SHORT).show();
                return;
            }
            // The value is in ksi; it is converted to MPa further down.
            hSAKSIDouble = Double.parseDouble(SAKSIString);

            SAKSIString = PipeKSIData.getPipeSAValue(dtDouble, bMOCSpinner.getSelectedItemPosition());
            if (SAKSIString.equals("NA")) {
                Toast.makeText(activity, "Invalid Design Temperature", Toast.LENGTH_SHORT).show();
                return;
            }
            bSAKSIDouble = Double.parseDouble(SAKSIString);

            //  Calculate Pipe Thickness after considering tolerance
            ThDouble = hWTMMDouble * (1d - (hMTDouble/100d));
            // Th and Tb are the nominal mm thickness less the mill tolerance percent. Example: 6.0
            // mm with 12.5 % gives 5.25.
            TbDouble = bWTMMDouble * (1d - (bMTDouble/100d));

            //  Calculate d1 : effective length removed from pipe at branch (mm)
            d1Double = (bPODDouble - (2d * TbDouble) + (2d * bCADouble)) / Math.sin(Math.toRadians(branchAngleDouble));

            //  Calculate d2 : half width of re-inforcing zone
            d2Double = TbDouble - bCADouble + (ThDouble - hCADouble) + (d1Double / 2d);

            // Above this, d1 = (branch OD − 2Tb + 2c) / sinβ and d2 = Tb − c + Th − c + d1/2.
            // Example: branch OD 114.3, Tb 5.25, c 1.5, 90° gives d1 = 106.8. With Th 8.0, d2 =
            // 3.75 + 6.5 + 53.4 = 63.65, which this step raises to 106.8.
            if (d1Double>d2Double) d2Double = d1Double;

            // d2 is capped at the header OD. With a 219.1 header, 106.8 is kept.
            if (d2Double>hPODDouble) d2Double = hPODDouble;

            //  Convert SA from ksi to mpa
            hSAMpaDouble = hSAKSIDouble * 6.89d;
            // SA is converted by the factor 6.89. Example: 20 ksi gives 137.8 MPa.
            bSAMpaDouble = bSAKSIDouble * 6.89d;

            //  Applying formula to calculate Thickness and A1 for header and branch
            double hHoopStressDouble = dpDouble * hPODDouble;
            // The numerator is P × D for each pipe, in MPa·mm.
            double bHoopStressDouble = dpDouble * bPODDouble;
            double hormalStressDouble;
            // The denominator is 2(S·E·W + P·Y), built the same way for header and branch.
            hormalStressDouble = ((2d * ((hSAMpaDouble) * hEDouble * hWDouble)) + (2d * (dpDouble * hYDouble)));
            double bLongitudinalStressDouble;
            bLongitudinalStressDouble = ((2d * ((bSAMpaDouble) * bEDouble * bWDouble)) + (2d * (dpDouble * bYDouble)));

            //  Pressure design thickness t
            double hThicknessDouble = hHoopStressDouble / hormalStressDouble;
            // t = PD / (2(SEW + PY)). Example: P 2, D 219.1, S 137.8, E = W = 1, Y 0.4 gives 438.2
            // / 277.2 ≈ 1.581 mm. The branch with OD 114.3 gives about 0.825 mm.
            double bThicknessDouble = bHoopStressDouble / bLongitudinalStressDouble;

            // A1 = d1 · t · (2 − sinβ). At 90° the factor is 1, so 106.8 × 1.581 ≈ 168.8 mm².
            A1Double = d1Double * hThicknessDouble * ((2d) - Math.sin(Math.toRadians(branchAngleDouble)));

            //  Compute Height of Reinforcement Zone Outside of Run Pipe
            L4aDouble = 2.5d * (ThDouble - hCADouble);
            // L4a = 2.5(Th − c) and L4b = 2.5(Tb − c) + pad thickness. Example: 16.25 and 9.375
            // with no pad, or 19.375 with a 10 mm pad.
            L4bDouble = 2.5d * (TbDouble - bCADouble) + minRPadThicknessDouble;

            // L4 takes the smaller of the two, and a tie takes L4b. The example gives 9.375 with
            // no pad and 16.25 with a 10 mm pad.
            if (L4aDouble<L4bDouble) L4Double = L4aDouble;
            else L4Double = L4bDouble;

            //  Calculate A2 = the area resulting from excess thickness in the run pipe wall
            A2Double = ((2d * d2Double) - d1Double) * (ThDouble - hThicknessDouble - hCADouble);

            //  Calculate A3 = the area resulting from excess thickness in the branch pipe wall, where L5 is not greater than L4
            A3Double = (2d * (L4Double) * (TbDouble - bThicknessDouble - bCADouble)) / Math.sin(Math.toRadians(branchAngleDouble));

            //  Calculate A4 = the area resulting from reinforcement and welds
            //  Branch weld area Calculation
            tcDouble = bWTMMDouble * 0.7d;
            // Above, A2 = (2d2 − d1)(Th − t − c) = 106.8 × 4.919 ≈ 525.4, and A3 = 2·L4·(Tb − t −
            // c)/sinβ = 18.75 × 2.925 ≈ 54.8 with no pad. tc is 0.7 of the nominal branch mm
            // thickness, capped at 6. Example: 6.0 gives 4.2, while 12.7 gives 8.89, which is
            // capped to 6.
            if (tcDouble >6d) tcDouble = 6d;

            //  Calculate Lr : Length of reinforcing element
            LrDouble = (2d * d2Double) - 1;

            //  Calculate Reinforcement area
            reinforcementRingArea = minRPadThicknessDouble * (LrDouble-(bPODDouble/ Math.sin(Math.toRadians(branchAngleDouble))));

            //  Calculate Branch weld area
            branchWeldAreaDouble = (tcDouble/0.707d)*(tcDouble/0.707d);

            // Above, Lr = 2d2 − 1 and ring area = pad × (Lr − OD/sinβ). Example: Lr 212.6, and a
            // 10 mm pad gives 10 × 98.3 = 983. The branch weld area is (tc/0.707)², which is about
            // 35.3 for tc 4.2. The leg is half of pad/0.707, so 7.072 for a 10 mm pad.
            legDimensionDouble = (minRPadThicknessDouble/0.707d) * 0.5;
            // The weld dimension is copied before the leg is clipped, so only one of the two
            // factors in ringWeldArea is limited by L4.
            weldDimensionDouble = legDimensionDouble;

            // Example: L4 9.375 is not below 7.072, so the ring weld area is 7.072² ≈ 50.0.
            if (L4Double < legDimensionDouble) {
                legDimensionDouble = L4Double;
            }

            ringWeldArea = weldDimensionDouble * legDimensionDouble;

            // A4a counts the branch weld, the ring weld and the ring. A4b leaves out the branch
            // weld.
            A4aDouble = branchWeldAreaDouble + ringWeldArea + reinforcementRingArea;
            A4bDouble = ringWeldArea + reinforcementRingArea;

            // A4a is used when L4 reaches the pad thickness. With no pad, any L4 ≥ 0 selects A4a,
            // so the branch weld is still counted.
            if (L4Double >= minRPadThicknessDouble) A4Double = A4aDouble;
            else A4Double = A4bDouble;

            //  Calculate ATR : Total Reinforcement area
            ATRDouble = A2Double + A3Double + A4Double;

            // With the numbers above and no pad, ATR = 525.4 + 54.8 + 35.3 ≈ 615.5, which exceeds
            // A1 ≈ 168.8. The message built here is shown only when a trial pad is given and ATR
            // exceeds A1.
            String availableReinforcementAreaString;
            // A zero available thickness and one below the trial thickness each give a fixed
            // message. Only a thicker or equal plate reaches the sizing branch.
            if (availableRPadThicknessDouble == 0) {
                availableReinforcementAreaString = "<p class='calculations_result_text'>Please specify Available Plate/Pipe Thickness for Reinforcement</p>";
            }
            else if (availableRPadThicknessDouble<minRPadThicknessDouble) {
                availableReinforcementAreaString = "<p class='calculations_result_text'>Specified Available Reinforcement is not more than Minimum Required</p>";
            }
            else {
                // Pad length = ring area / available thickness + OD/sinβ, with a floor of OD +
                // 100. Example: 983 / 12 + 114.3 ≈ 196.2, which is raised to 214.3. The width is
                // then (214.3 − 114.3) / 2 = 50.
                ReLengthForAvailableThickness = reinforcementRingArea/availableRPadThicknessDouble + (bPODDouble/ Math.sin(Math.toRadians(branchAngleDouble)));
                if (ReLengthForAvailableThickness<=bPODDouble + 100) specifiedRingPadLength = bPODDouble + 100;
                else specifiedRingPadLength = ReLengthForAvailableThickness;
                specifiedRingWidth = (specifiedRingPadLength - bPODDouble)/2;
                availableReinforcementAreaString = "<p class='calculations_result_text'>Reinforcement thickness is sufficient. Specified Reinforcement Ring Width is " + PipingFunctions.round(specifiedRingWidth, 0) + " mm for Thickness " +  availableRPadThicknessDouble + " mm.</p>";
            }

            //  Display Calculation Output and Input Summary
            //  String for Summary display
            htmlContent = "<h1>" + "Branch Reinforcement Check as per ASME B31.3" + "</h1>";
            // The report is plain HTML built in one string: a summary of A1 against A2+A3+A4
            // first, then the inputs and the intermediate values.
            htmlContent += "<h3>" + "SUMMARY" + "</h3>";
            htmlContent += "<ol><li>" + " A1 : Required Reinforcement Area (sq.mm) = " + PipingFunctions.round(A1Double, 2) + "</li>";
            htmlContent += "<li>" + " A2+A3+A4 : Area available for reinforcement (sq.mm) = " + PipingFunctions.round(ATRDouble, 2) + "</li></ol>";

            // The four conditions use strict comparisons. If ATR equals A1 exactly, none of them
            // applies and only the two summary lines appear.
            if(ATRDouble>A1Double && minRPadThicknessDouble == 0) htmlContent += "<p class='calculations_result_text'>There is no requirement of Reinforcement</p>";
            if(ATRDouble<A1Double && minRPadThicknessDouble == 0) htmlContent += "<p class='calculations_result_text'>Reinforcement is required. Please enter tentative value in Trial Thickness Box and recheck.</p>";
            if(ATRDouble<A1Double && minRPadThicknessDouble != 0) htmlContent += "<p class='calculations_result_text'>Reinforcement thickness is insufficient. Please increase value of Trial Thickness and recheck.</p>";
            if(ATRDouble>A1Double && minRPadThicknessDouble != 0) htmlContent += availableReinforcementAreaString;

            //  Header Input
            htmlContent += "<h3>" + "HEADER INPUT" + "</h3><ol>";
            // The header input section echoes the captured strings as typed. The thickness is
            // printed without its unit label.
            htmlContent += "<li>" + " Material of Construction = " + hMOCString + "</li>";
            htmlContent += "<li>" + " NPD = " + hNPDString + "</li>";
            htmlContent += "<li>" + " Pipe Thickness = " + hWTString + "</li>";
            htmlContent += "<li>" + " Corrosion Allowance = " + hCAString + " " + hCAUnitString + "</li>";
            htmlContent += "<li>" + " Mill Tolerence = " + hMTString + "%</li></ol>";

            //  Branch Input
            htmlContent += "<h3>" + "BRANCH INPUT" + "</h3><ol>";
            // The branch input section uses the same layout as the header section.
            htmlContent += "<li>" + " Material of Construction = " + bMOCString + "</li>";
            htmlContent += "<li>" + " NPD = " + bNPDString + "</li>";
            htmlContent += "<li>" + " Pipe Thickness = " + bWTString + "</li>";
            htmlContent += "<li>" + " Corrosion Allowance = " + bCAString + " " + bCAUnitString + "</li>";
            htmlContent += "<li>" + " Mill Tolerence = " + bMTString + "%</li></ol>";

            //  Common Input
            htmlContent += "<h3>" + "COMMON INPUT" + "</h3><ol>";
            // Temperature and pressure are printed from the raw text with the selected unit
            // labels, not in the converted units.
            htmlContent += "<li>" + " Design Temperature = " + dtString + " " + dtUnitString + "</li>";
            htmlContent += "<li>" + " Design Pressure = " + dpString + " " + dpUnitString + "</li>";
            htmlContent += "<li>" + " Branch Angle = " + branchAngleDouble + " Degree" + "</li>";
            // The branch angle and trial thickness are printed from the parsed doubles, not from
            // the typed text.
            htmlContent += "<li>" + " Trial Thickness = " + minRPadThicknessDouble + " " + minRpadUnitString + "</li></ol>";

            //  Header Pressure Design
            htmlContent += "<h3>" + "Header Pressure Design Thickness" + "</h3><ol>";
            // The design thickness sections print the converted and looked-up values that fed t,
            // so a reader can repeat the formula by hand.
            htmlContent += "<li>" + " Pipe Outside Diameter (MM) = " + hPODDouble + "</li>";
            htmlContent += "<li>" + " Allowable Stress From Table A-1 (Ksi) = " + hSAKSIDouble + "</li>";
            htmlContent += "<li>" + " Allowable Stress (Mpa)= " + PipingFunctions.round(hSAMpaDouble, 2) + "</li>";
            htmlContent += "<li>" + " E : quality factor from Table A-1A or A-1B = " + hEDouble + "</li>";
            htmlContent += "<li>" + " Y : coefficient from Table 304+1+1 = " + hYDouble + "</li>";
            htmlContent += "<li>" + " W : weld joint strength reduction factor per para+ 302+3+5(e) = " + PipingFunctions.round(hWDouble, 2) + "</li></ol>";
            htmlContent += "<p class='calculations_result_text'>" + " Design Thickness Calculated = " + PipingFunctions.round(hThicknessDouble, 2) + "</p>";

            //  Branch Pressure Design
            htmlContent += "<h3>" + "Branch Pressure Design Thickness" + "</h3><ol>";
            htmlContent += "<li>" + " Pipe Outside Diameter (MM) = " + bPODDouble + "</li>";
            htmlContent += "<li>" + " Allowable Stress From Table A-1 (Ksi) = " + bSAKSIDouble + "</li>";
            htmlContent += "<li>" + " Allowable Stress (Mpa)= " + PipingFunctions.round(bSAMpaDouble, 2) + "</li>";
            htmlContent += "<li>" + " E : quality factor from Table A-1A or A-1B = " + bEDouble + "</li>";
            htmlContent += "<li>" + " Y : coefficient from Table 304+1+1 = " + bYDouble + "</li>";
            htmlContent += "<li>" + " W : weld joint strength reduction factor per para+ 302+3+5(e) = " + PipingFunctions.round(bWDouble, 2) + "</li></ol>";
            htmlContent += "<p class='calculations_result_text'>" + " Design Thickness Calculated = " + PipingFunctions.round(bThicknessDouble, 2) + "</p>";


            //  Intermediate Calculations
            htmlContent += "<h3>" + "Intermediate Calculations" + "</h3><ol>";
            // The intermediate values are rounded to 2 places for display only; the comparison
            // above used the unrounded values.
            htmlContent += "<li>" + " d1 : effective length removed from pipe at branch (mm) = " + PipingFunctions.round(d1Double, 2) + "</li>";
            htmlContent += "<li>" + " d2 : half width of re-inforcing zone (mm) = " + PipingFunctions.round(d2Double, 2) + "</li>";
            htmlContent += "<li>" + " L4 : height of reinforcement zone outside of run (mm) = " + PipingFunctions.round(L4Double, 2) + "</li>";
            htmlContent += "<li>" + " A2 : Area resulting from excess thickness in the run pipe wall (sq+mm) = " + PipingFunctions.round(A2Double, 2) + "</li>";
            htmlContent += "<li>" + " A3 : Area resulting from excess thickness in the branch pipe wall (sq+mm) = " + PipingFunctions.round(A3Double, 2) + "</li>";
            htmlContent += "<li>" + " A4 : Area resulting reinforcement and welds (sq+mm) = " + PipingFunctions.round(A4aDouble, 2) + "</li></ol>";

            //  Provide Output
            AppStaticGlobals.HTMLString = htmlContent;
            // The same HTML serves as both the on-screen report and the email body, and the title
            // is set before the switch.
            AppStaticGlobals.emailString = htmlContent;
            AppStaticGlobals.webviewTitle = "Branch Reinforcement Calculations";
            // The viewer fragment is loaded by its fully qualified class name. All three globals
            // are assigned just before this call.
            new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
        }
    }
}
