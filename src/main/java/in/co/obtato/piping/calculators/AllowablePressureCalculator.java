/*
 * Calculates the allowable internal pressure of a straight pipe from its material, nominal size,
 * wall thickness, design temperature, corrosion allowance, mill tolerance and depth allowance.
 * onCreateView inflates the layout, binds the widgets and records this screen in shared static
 * state. onStart then wires the spinners so that choosing a material swaps the standard-thickness
 * list, and choosing a schedule or nominal size fills the thickness field from PipeThicknessData.
 * On Calculate, inputs are converted to mm and Deg. F, the W, Y and E factors and the allowable
 * stress are chosen, and the pressure is computed. The results are written as two HTML strings
 * into AppStaticGlobals before a web-view fragment is loaded by class name.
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
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class AllowablePressureCalculator extends Fragment {

	View view;
	public MainActivity activity;
	private Spinner thkunitSpinner,stdthkSpinner;
	private Button calculateButton, notesButton;
	private EditText thkValue;
	private EditText dtValue;
	private EditText caValue;
	private EditText mtValue;
	private EditText depthValue;
	private Spinner dtunitSpinner, caunitSpinner, depthunitSpinner;
	private Spinner mocSpinner, npdSpinner,constructionSpinner;
	private TextView stdthkValue;

	String thkInput, dtInput, caInput, mtInput, depthInput, stdthkInput;

	String dtUnit, caUnit, depthUnit,thkUnit,stdthk;
	String MOC, NPD, construction;
	
	/**
	 * Starts as "Ferritic" and is overwritten from PipeKSIData whenever the material, schedule or
	 * size spinner fires, and again on each calculation.
	 */
	String materialType = "Ferritic";

	/**
	 * Result pressure in four units; the bar, kg/cm² and psi values are all scaled from ap_mpa.
	 */
	double ap_mpa;
	double ap_bar;
	double ap_kgpscm;
	double ap_psi;
	
	double dt;
	double thickness;
	double ca;
	double mt;
	double depth;
	double stdthickness;

	/**
	 * POD and the lengths below are in mm once converted; saKSI comes from the stress table, and
	 * saMpa is derived from it.
	 */
	double POD;
	double saKSI;
	double saMpa;
	double EValue;
	double YValue;
	double WValue;
	/**
	 * Wall left after removing mill tolerance, depth and corrosion allowance, in mm; a value of
	 * zero or less suppresses the pressure results.
	 */
	double dpthickness;

	String displayHTML;
	String emailHTML;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.calculator_adpc_layout, container,
				false);

		// The cast requires the host activity to be a MainActivity, whose toolbar is used a few
		// lines below.
		activity = (MainActivity) getActivity();

		// These are static fields, so the values written here describe whichever screen set them
		// last.
		AppStaticGlobals.currentMenu = "Piping Calculators";
		AppStaticGlobals.currentTitle = "Allowable Pressure Calculator";
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
		AppStaticGlobals.currentFragmentClass = this.getClass()
				.getCanonicalName();
		activity.toolbar.setTitle("Allowable Pressure Calculator");
		AppStaticGlobals.commentSubject = "Allowable Pressure Calculator";

		npdSpinner = (Spinner) view.findViewById(R.id.npd_spinner);
		mocSpinner = (Spinner) view.findViewById(R.id.moc_spinner);
		thkunitSpinner = (Spinner) view.findViewById(R.id.thickness_unit);
		stdthkSpinner = (Spinner) view.findViewById(R.id.thickness_select);
		dtunitSpinner = (Spinner) view.findViewById(R.id.dt_unit);
		caunitSpinner = (Spinner) view.findViewById(R.id.ca_unit);
		depthunitSpinner = (Spinner) view.findViewById(R.id.depth_unit);
		constructionSpinner = (Spinner) view.findViewById(R.id.construction_spinner);
		
		dtValue = (EditText) view.findViewById(R.id.dt_value);
		caValue = (EditText) view.findViewById(R.id.ca_value);
		mtValue = (EditText) view.findViewById(R.id.mt_value);
		depthValue = (EditText) view.findViewById(R.id.depth_value);
		thkValue = (EditText) view.findViewById(R.id.thickness_value);
		stdthkValue = (TextView) view.findViewById(R.id.thickness_std_value);
		
		calculateButton = (Button) view.findViewById(R.id.calculate_button);
		notesButton = (Button)view.findViewById(R.id.notes_button);

		calculateButton.setOnClickListener(new Calculate_Button_Clicker());
		notesButton.setOnClickListener(new NotesButtonClicker(activity, "Allowable Pressure Calculator", "adp_notes.html"));
		
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Listeners are attached here, after onCreateView has bound every spinner they read.
		mocSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				materialType = PipeKSIData.getMaterialType(position);
				
				// Only the "Ferritic" and "Austenitic" types swap the list; any other type leaves
				// the current adapter in place.
				if(materialType.equals("Ferritic")) {
					ArrayAdapter<CharSequence> thickness_list_adapter = ArrayAdapter
							.createFromResource(activity,
									R.array.cs_thickness_list,
									android.R.layout.simple_spinner_item);
					thickness_list_adapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					thickness_list_adapter.notifyDataSetChanged();
					stdthkSpinner.setAdapter(thickness_list_adapter);
				}
				if(materialType.equals("Austenitic")) {
					ArrayAdapter<CharSequence> thickness_list_adapter = ArrayAdapter
							.createFromResource(activity,
									R.array.ss_thickness_list,
									android.R.layout.simple_spinner_item);
					thickness_list_adapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					thickness_list_adapter.notifyDataSetChanged();
					stdthkSpinner.setAdapter(thickness_list_adapter);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		
		stdthkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is manual entry, so the standard value is replaced by a marker and
				// the field is cleared for typing.
				if (position ==0 ) {
					stdthkValue.setText("^Manual");
					thkValue.setText("");
				}

				if (position > 0) {
					// The material is re-read from its spinner so the lookup uses the current
					// selection rather than whatever the last listener stored.
					materialType = PipeKSIData.getMaterialType(mocSpinner.getSelectedItemPosition());
					String thkTemp = PipeThicknessData.getPipeThickness(npdSpinner.getSelectedItemPosition(),
							stdthkSpinner.getSelectedItemPosition(),materialType);
					stdthkValue.setText(thkTemp);
					// The table returns "NA" when the size has no wall for this schedule; the
					// field is then cleared instead of receiving the text.
					if (!thkTemp.equals("NA"))
						thkValue.setText(thkTemp);
					else
						thkValue.setText("");
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		npdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A new size only refreshes the thickness when a standard schedule is chosen; in
				// manual mode the label reads "NA" and the field is cleared.
				int spos = stdthkSpinner.getSelectedItemPosition();

				if (spos ==0 ) {
					stdthkValue.setText("NA");
					thkValue.setText("");
				}

				if (spos > 0) {
					materialType = PipeKSIData.getMaterialType(mocSpinner.getSelectedItemPosition());
					String thkTemp = PipeThicknessData.getPipeThickness(
							npdSpinner.getSelectedItemPosition(), spos,materialType);
					stdthkValue.setText(thkTemp);
					if (!thkTemp.equals("NA"))
						thkValue.setText(thkTemp);
					else
						thkValue.setText("");
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

	}

	private class Calculate_Button_Clicker implements View.OnClickListener {

		/**
		 * Reads every input, validates it, converts units, picks the factors, computes the
		 * pressure, then builds and hands over the report.
		 */
		public void onClick(View thkView) {

			MOC = mocSpinner.getSelectedItem().toString();
			NPD = npdSpinner.getSelectedItem().toString();
			dtUnit = dtunitSpinner.getSelectedItem().toString();
			thkUnit = thkunitSpinner.getSelectedItem().toString();
			stdthk = stdthkSpinner.getSelectedItem().toString();
			caUnit = caunitSpinner.getSelectedItem().toString();
			depthUnit = depthunitSpinner.getSelectedItem().toString();
			construction = constructionSpinner.getSelectedItem().toString();
			

			dtInput = dtValue.getText().toString();
			thkInput = thkValue.getText().toString();
			stdthkInput = stdthkValue.getText().toString();
			caInput = caValue.getText().toString();
			depthInput = depthValue.getText().toString();
			mtInput = mtValue.getText().toString();

			// Checks run in order and stop at the first empty field, so only one message is shown
			// per click.
			if (dtInput.equals("")) {
				Toast.makeText(activity, "Temperature Field Empty",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (thkInput.equals("")) {
				Toast.makeText(activity, "Thickness Field Empty",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (caInput.equals("")) {
				Toast.makeText(activity, "Corrosion Allowance Field Empty",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (depthInput.equals("")) {
				Toast.makeText(activity, "Depth Field Empty",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (mtInput.equals("")) {
				Toast.makeText(activity, "Manufacturing Tolerance Field Empty",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Only empty fields are screened above, so text that is not a number is caught here
			// and reported instead of being parsed.
			try {
				dt = Double.parseDouble(dtInput);
				thickness = Double.parseDouble(thkInput);
				ca = Double.parseDouble(caInput);
				mt = Double.parseDouble(mtInput);
				depth = Double.parseDouble(depthInput);
			} catch (NumberFormatException e) {
				Toast.makeText(activity, "Invalid Number Entered",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Temperatures are compared in Deg. F below, e.g. 400 Deg. C becomes 400 × 1.8 + 32 =
			// 752.
			if (dtUnit.equals("Deg.C")) {
				dt = dt * 1.8 + 32.0;
			}
			// Inch lengths become mm, e.g. 0.125 inch becomes 3.175 mm.
			if (caUnit.equals("Inch")) {
				ca = ca * 25.4;
			}
			if (depthUnit.equals("Inch")) {
				depth = depth * 25.4;
			}
			// The conversion applies to whatever the thickness field holds, including a value
			// filled in from the standard table.
			if (thkUnit.equals("Inch")) {
				thickness = thickness * 25.4;
			}

			POD = Double
					.parseDouble(PipeThicknessData.getPipeOD(npdSpinner.getSelectedItemPosition()));

			// W is 1.0 for seamless pipe and for welded pipe up to 950 Deg. F. It then falls by
			// 1/1100 per degree, e.g. 0.5 at 1500 Deg. F. Welded pipe above 1500 Deg. F stops the
			// calculation.
			if (construction.equals("Seamless")) {
				WValue = 1.0;}
			else {
				if(dt <= 950)
					WValue = 1.0;
				else if(dt <= 1500)
					WValue = 1- ((dt - 950)* 0.0009090909090909091);
				else {Toast.makeText(activity, "Invalid Design Temperature",Toast.LENGTH_SHORT).show(); return;
				}
			}
			materialType = PipeKSIData.getMaterialType(mocSpinner.getSelectedItemPosition());
			if(materialType.equals("Ferritic")) {
			// Y rises from 0.4 in two linear bands, for example 0.45 at 925 F and 0.7 at 1000 F.
			// It is capped at 0.7 above 1000 F. These bands compare against dt, which must already
			// be in Deg. F.
			if(dt <= 900)
				YValue = 0.4;
			else if(dt <= 950)
				YValue = ((dt - 900)* 0.002) + 0.4;
			else if(dt <= 1000)
				YValue = ((dt - 950)* 0.004) + 0.5;
			else YValue = 0.7;
			}
			
			// Same shape as the ferritic bands shifted up by 150 Deg. F, e.g. 0.45 at 1075 and 0.7
			// at 1150. A type matching neither branch leaves YValue as last set.
			if(materialType.equals("Austenitic")) {
			if(dt <= 1050)
				YValue = 0.4;
			else if(dt <= 1100)
				YValue = ((dt - 1050)* 0.002) + 0.4;
			else if(dt <= 1150)
				YValue = ((dt - 1100)* 0.004) + 0.5;
			else YValue = 0.7;
			}
			
			// E is chosen by matching the construction text; a string matching none of the three
			// leaves EValue as last set.
			if (construction.equals("Seamless")) {
				EValue = 1.0;	}
			if (construction.equals("ERW")) {
				EValue = 0.85;	}
			if (construction.equals("FBW")) {
				EValue = 0.6;	}
			
			// The stress lookup takes the temperature in Deg. F and the material position; "NA"
			// means the temperature is outside the table, and the calculation stops.
			String saTemp = PipeKSIData.getPipeSAValue(dt,mocSpinner.getSelectedItemPosition());
			if(saTemp.equals("NA")) {Toast.makeText(activity, "Invalid Design Temperature",Toast.LENGTH_SHORT).show(); return;
			}
			saKSI = Double.parseDouble(saTemp);
			// Converts ksi to MPa, e.g. 20 ksi gives 137.8 MPa.
			saMpa = saKSI * 6.89;
			
			// mt is a percentage of the wall, e.g. 8.18 mm with 12.5 % tolerance, 0 depth and 1.5
			// mm corrosion gives 0.875 × 8.18 − 1.5 = 5.6575 mm.
			dpthickness = ((100.0 - mt)/100.0)*thickness - depth - ca;
		
			// P = 2tSEW / (D − 2tY). With t = 5.6575, S = 137.8, E = W = 1, D = 168.3 and Y = 0.4,
			// this gives 1559.21 / 163.774 ≈ 9.52 MPa.
			ap_mpa = (2 * dpthickness * saMpa * EValue * WValue)/(POD - (2* dpthickness * YValue));	
			// 1 MPa equals 10 bar, 10.1972 kg/cm² or 145.038 psi; 9.52 MPa is about 95.2 bar or
			// 1380.8 psi.
			ap_bar = ap_mpa * 10;
			ap_kgpscm = ap_mpa * 10.1972;
			ap_psi = ap_mpa * 145.038;
			
			// The on-screen report lists inputs as table rows, with thickness in mm and
			// temperature in Deg. F after conversion, not as typed.
			displayHTML = "<h1>Allowable Design Pressure Calculations</h1>";
			displayHTML += "<h3>INPUT VALUES</h3>"
					+ "<table>" + "<tr>";
			displayHTML += "<td colspan='2'>" + "Pipe material of construction : "
					+ MOC
					+ "</td>" + "</tr>";
			displayHTML += "<td>"
					+ "Standard Pipe Thickness (MM)" + "</td>" + "<td>"
					+  PipingFunctions.round(thickness, 2)
					+ "</td>" + "</tr>";
			displayHTML += "<td>" + "Design temperature (Deg. F)"
					 + "</td>" + "<td>"
					+ dt + "</td>" + "</tr>";
			displayHTML += "<td>" + "Pipe outside diameter (MM)" + "</td>"
					+ "<td>" + POD + "</td>" + "</tr>";
			displayHTML += "<td>" + "Allowable stress from table A-1 (Ksi)" + "</td>"
					+ "<td>" + saKSI + "</td>" + "</tr>";
			displayHTML += "<td>" + "Allowable stress (Mpa)" + "</td>"
					+ "<td>" + PipingFunctions.round(saMpa, 2) + "</td>" + "</tr>";
			displayHTML += "<td>" + "E : Quality factor from table A-1A or A-1B" + "</td>"
					+ "<td>" + EValue + "</td>" + "</tr>";
			displayHTML += "<td>" + "Y : Coefficient from table 304.1.1"
					+ "</td>" + "<td>" + YValue + "</td>" + "</tr>";
			displayHTML += "<td>" + "W : Weld joint strength reduction factor per para.302.3.5(e)" + "</td>"
					 + "<td>" + PipingFunctions.round(WValue, 2) + "</td>" + "</tr>" + "</table>";
			
			displayHTML += "<h3>RESULTS</h2>";
			
			// The pressures are always computed but are reported only when some wall remains after
			// the allowances.
			if(dpthickness > 0) {
				displayHTML += "<p class='calculations_result_text'>" +" Design pressure thickness calculated = "+ PipingFunctions.round(dpthickness, 2) + "</p>";
				displayHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (Mpa)= "+ PipingFunctions.round(ap_mpa, 2) + "</p>";
				displayHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (Kg.Sq.CM)= "+ PipingFunctions.round(ap_kgpscm, 2) + "</p>";
				displayHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (PSI)= "+ PipingFunctions.round(ap_psi, 2) + "</p>";
				displayHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (Bar)= "+ PipingFunctions.round(ap_bar, 2) + "</p>";
			} else {
				displayHTML += "<p class='calculations_result_text'>" + " Selected thickness is less than total of all allowances. Please enter correct thickness.</p>";
			} 
			
			
			// The email version carries the same values as plain paragraphs in "label : value"
			// form instead of table cells.
			emailHTML = "<h1>Allowable Design Pressure Calculations</h1>";
			emailHTML += "<h3>INPUT VALUES</h3>";
			emailHTML += "<p>" + "Pipe material of construction : "
					+ MOC
					+ "</p>";
			emailHTML += "<p>" + "Standard Pipe Thickness (MM) : "
					+PipingFunctions.round(thickness, 2)
					+ "</p>";
			emailHTML += "<p>" + "Design temperature (Deg. F) : "
					+ dt + "</p>";
			emailHTML += "<p>" + "Pipe outside diameter (MM) : "
					+ POD + "</p>";
			emailHTML += "<p>" + "Allowable stress from table A-1 (Ksi) : "
					+ saKSI + "</p>";
			emailHTML += "<p>" + "Allowable stress (Mpa) : "
					+ PipingFunctions.round(saMpa, 2) + "</p>";
			emailHTML += "<p>" + "E : Quality factor from table A-1A or A-1B : "
					+ EValue + "</p>";
			emailHTML += "<p>" + "Y : Coefficient from table 304.1.1 : "
					+ YValue + "</p>";
			emailHTML += "<p>" + "W : Weld joint strength reduction factor per para.302.3.5(e) : "
					+PipingFunctions.round(WValue, 2) + "</p>";
			
			emailHTML += "<h3>RESULTS</h2>";
			
			if(dpthickness > 0) {
				emailHTML += "<p class='calculations_result_text'>" +" Design pressure thickness calculated : "+ PipingFunctions.round(dpthickness, 2) + "</p>";
				emailHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (Mpa) : "+ PipingFunctions.round(ap_mpa, 2) + "</p>";
				emailHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (Kg.Sq.CM) : "+ PipingFunctions.round(ap_kgpscm, 2) + "</p>";
				emailHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (PSI) : "+ PipingFunctions.round(ap_psi, 2) + "</p>";
				emailHTML += "<p class='calculations_result_text'>" +" Allowable Pressure (Bar) : "+ PipingFunctions.round(ap_bar, 2) + "</p>";
			} else {
				emailHTML += "<p class='calculations_result_text'>" + " Selected thickness is less than total of all allowances. Please enter correct thickness.</p>";
			} 

			// The report fragment is loaded by name with no arguments, so these static fields are
			// the only channel shown here for passing it the results.
			AppStaticGlobals.HTMLString = displayHTML;
			AppStaticGlobals.emailString = emailHTML;
			AppStaticGlobals.webviewTitle = "Allowable Pressure";
			new FeelComFragmentFunctions(activity)
					.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
		}

	}

}
