package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class BendWallThicknessCalculator extends Fragment
{	
	View view;
	public MainActivity activity;
	/**
	 * Selected unit labels and raw field text, refreshed from the widgets on every calculate
	 * click; radiusUnit starts as MM to match prevRadiusUnit.
	 */
	String MOC, NPD, dtUnit, dt_String, dpUnit, dp_String, radiusUnit = "MM", radius_String, caUnit, ca_String, depthUnit, depth_String, construction, mtString;
	/**
	 * Working values of the last calculation, held as fields so the anonymous listeners and the
	 * click handler can share them; after conversion dp is in MPa, dt in degrees F and ca, depth
	 * and radius in millimetres.
	 */
	double dt,dp,ca,depth, POD,radius,mt, saMpa, saKSI, YValue, WValue, EValue, valueIIntrados,valueIExtrados;
	/**
	 * Indexed by the standard-bend spinner position, so that spinner must list exactly these six
	 * choices in this order; position 2, for example, gives a multiplier of 5.
	 */
	int bendMultipliers[] = {3,4,5,6,8,10};
	int bendMultiplier;
	
	/**
	 * Unit the radius field is currently shown in, so a unit change converts only when the unit
	 * really switches between MM and Inch.
	 */
	String prevRadiusUnit="MM";
	
	/**
	 * Replaced on each calculation by the lookup from the material spinner position; it decides
	 * which Y table applies.
	 */
	String materialType = "Ferritic";
	
	private Spinner npdSpinner;
	private Spinner radiusUnitsSpinner;
	private Spinner mocSpinner;
	private Spinner dpunitSpinner;
	private Spinner dtunitSpinner;
	private Spinner caunitSpinner;
	private Spinner constructionSpinner;
	private Spinner standardBendSpinner;
	private Spinner depthunitSpinner;
	private EditText dtView;
	private EditText dpView;
	private EditText caView;
	private EditText depthView;
	private EditText mtView;
	private EditText radiusView;
	private Button calculateButton;
	private Button notesButton;
	String displayHTML,emailHTML;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// The layout is inflated without attaching, as the fragment framework adds the returned
		// view itself.
		view = inflater.inflate(R.layout.calculator_bwtc_layout, container,false);		
		activity = (MainActivity)getActivity(); 
	
		// These globals describe the screen now shown; they are written before any widget lookup
		// so they hold even if the view is rebuilt.
		AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
		AppStaticGlobals.currentMenu = "Piping Calculators";
		AppStaticGlobals.currentTitle="Bend Wall Thickness Calculator";
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
		activity.toolbar.setTitle("Bend Wall Thickness");
		
		AppStaticGlobals.commentSubject = "Bend Wall Thickness Calculator";
		
		npdSpinner = (Spinner) view.findViewById(R.id.npd_spinner);
		radiusUnitsSpinner = (Spinner) view.findViewById(R.id.radius_unit);
		mocSpinner = (Spinner) view.findViewById(R.id.moc_spinner);
		dpunitSpinner = (Spinner) view.findViewById(R.id.dp_unit);
		dtunitSpinner = (Spinner) view.findViewById(R.id.dt_unit);
		caunitSpinner = (Spinner) view.findViewById(R.id.ca_unit);
		depthunitSpinner = (Spinner) view.findViewById(R.id.depth_unit);
		constructionSpinner = (Spinner) view.findViewById(R.id.construction_spinner);
		standardBendSpinner = (Spinner) view.findViewById(R.id.standard_bend_spinner);

		
		dtView = (EditText) view.findViewById(R.id.dt_value);
		radiusView = (EditText) view.findViewById(R.id.radius_value);
		caView = (EditText) view.findViewById(R.id.ca_value);
		mtView = (EditText) view.findViewById(R.id.mt_value);
		depthView = (EditText) view.findViewById(R.id.depth_value);
		dpView = (EditText) view.findViewById(R.id.dp_value);
		
		calculateButton = (Button) view.findViewById(R.id.calculate_button);
		notesButton = (Button) view.findViewById(R.id.notes_button);
		// Calculation runs only on this click; editing fields or spinners alone never recomputes
		// the thickness.
		calculateButton.setOnClickListener(new Calculate_Button_Clicker());
		
		notesButton.setOnClickListener(new NotesButtonClicker(activity,"Bend Wall Thickness Calculator","bwtc_notes.html"));
		
		return view;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		

		standardBendSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
			{
				// Both spinners are read directly rather than from position, so the radius always
				// reflects the current pair of bend multiplier and nominal size.
				bendMultiplier = bendMultipliers[standardBendSpinner.getSelectedItemPosition()];
				NPD = npdSpinner.getSelectedItem().toString();
			
				// The looked-up radius is in millimetres and is divided by 25.4 only when Inch is
				// selected, so 150 mm would show as 5.91.
				radius = PipeThicknessData.getBendRadius(bendMultiplier, NPD);
				radiusUnit = radiusUnitsSpinner.getSelectedItem().toString();
				if(radiusUnit.equals("Inch")){radius = radius/25.4;}
				radiusView.setText(String.valueOf(PipingFunctions.round(radius, 2)));
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
			
		});
		
		npdSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
			{
				// Same radius refresh as the bend listener, so changing either the nominal size or
				// the bend type recalculates the default radius.
				bendMultiplier = bendMultipliers[standardBendSpinner.getSelectedItemPosition()];
				NPD = npdSpinner.getSelectedItem().toString();
			
				radius = PipeThicknessData.getBendRadius(bendMultiplier, NPD);
				radiusUnit = radiusUnitsSpinner.getSelectedItem().toString();
				if(radiusUnit.equals("Inch")){radius = radius/25.4;}
				radiusView.setText(String.valueOf(PipingFunctions.round(radius, 2)));
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
			
		});

		
		
		radiusUnitsSpinner.setOnItemSelectedListener(new OnItemSelectedListener()//unit converter on selection of unit from spinner
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
			{
				radiusUnit = radiusUnitsSpinner.getSelectedItem().toString();
				
				// A field that does not parse leaves radius at its last value, which is then
				// converted and written back in place of the bad text.
				try { radius = Double.parseDouble(radiusView.getText().toString()); } catch(NumberFormatException e) { }
				
				// Conversion happens only when the unit actually changes from the stored previous
				// unit; reselecting the same unit just rounds and rewrites the value.
				if(radiusUnit.equals("Inch"))//converting to Inch
				{
					if(prevRadiusUnit.equals("MM"))//converting from MM - divide by 25.4
					{
						radius = radius/25.4;
					}
					
					prevRadiusUnit = "Inch";
				}
				
				if(radiusUnit.equals("MM"))//converting to MM
				{					
					if(prevRadiusUnit.equals("Inch"))//converting from Inch - multiply by 25.4
					{
						radius = radius * 25.4;
					}
					
					prevRadiusUnit = "MM";					
				}
				
				radiusView.setText(String.valueOf(PipingFunctions.round(radius, 2)));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
			
		});
		
		
	}
	
	class Calculate_Button_Clicker implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{	
			// Every input is reread here, so values left in fields by the spinner listeners are
			// used only as text, never as the cached radius.
			MOC = mocSpinner.getSelectedItem().toString();
			NPD = npdSpinner.getSelectedItem().toString();
			dtUnit = dtunitSpinner.getSelectedItem().toString();
			radiusUnit = radiusUnitsSpinner.getSelectedItem().toString();
			dpUnit = dpunitSpinner.getSelectedItem().toString();
			caUnit = caunitSpinner.getSelectedItem().toString();
			depthUnit = depthunitSpinner.getSelectedItem().toString();
			construction = constructionSpinner.getSelectedItem().toString();
			
			dt_String = dtView.getText().toString();
			dp_String = dpView.getText().toString();
			ca_String = caView.getText().toString();
			depth_String = depthView.getText().toString();
			mtString = mtView.getText().toString();
			radius_String = radiusView.getText().toString();
			
			// Each empty field stops the calculation with its own message, checked in this order;
			// the radius check also rejects text that is exactly 0.
			if(dt_String.equals("")){Toast.makeText(activity, "Temperature Field Empty", Toast.LENGTH_SHORT).show();return;}
			if(dp_String.equals("")){Toast.makeText(activity, "Pressure Field Empty", Toast.LENGTH_SHORT).show();return;}
			if(ca_String.equals("")){Toast.makeText(activity, "Corrosion Allowance Field Empty", Toast.LENGTH_SHORT).show();return;}
			if(radius_String.equals("")||radius_String.equals("0")){Toast.makeText(activity, "Please enter bend radius.", Toast.LENGTH_SHORT).show();return;}
			if(depth_String.equals("")){Toast.makeText(activity, "Depth Field Empty", Toast.LENGTH_SHORT).show();return;}
			if(mtString.equals("")){Toast.makeText(activity, "Manufacturing Tolerance Field Empty", Toast.LENGTH_SHORT).show();return;}
			
			try
			{
				// Any field that fails to parse aborts the whole calculation with one shared
				// message, leaving earlier results untouched.
				dt = Double.parseDouble(dt_String);
				dp = Double.parseDouble(dp_String);
				ca = Double.parseDouble(ca_String);
				mt = Double.parseDouble(mtString);
				depth = Double.parseDouble(depth_String);
				radius = Double.parseDouble(radius_String);
			}
			catch(NumberFormatException e)
			{
				Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Pressure is brought to MPa, for example 10 bar becomes 1 MPa; any other unit label
			// is taken as MPa already.
			if(dpUnit.equals("Kg/Sq.MM")){dp = dp*(9.80665);}//converted to MPA
			if(dpUnit.equals("PSI")){dp = dp*(0.00689);}//converted to MPA
			if(dpUnit.equals("bar")){dp = dp*(0.1);}//converted to MPA
			
			// From here on temperature is in degrees F, so 100 Deg.C becomes 212; every
			// temperature band below and the stress lookup use this scale.
			if(dtUnit.equals("Deg.C")){dt = 1.8*dt+32;}//converted to degF
			
			if(caUnit.equals("Inch")){ca = ca * 25.4;}//converted to mm
			
			if(depthUnit.equals("Inch")){depth = depth * 25.4;}//converted to mm
			
			if(radiusUnit.equals("Inch")){radius = radius * 25.4;}//converted to mm
			
			// Outside diameter comes back as text keyed by the nominal-size spinner position and
			// is used in millimetres.
			POD = Double.parseDouble(PipeThicknessData.getPipeOD(npdSpinner.getSelectedItemPosition()));
			
			if(construction.equals("Seamless"))//selecting W value
			{
				WValue= 1.00;
			}
			else
			{
				// For welded pipe W falls linearly from 1.0 at 950 F to 0.5 at 1500 F, so 1225 F
				// gives 1 - 275 x 0.5/550 = 0.75; above 1500 F the input is rejected.
				if(dt <= 950)
				{
					WValue= 1.00;
				}
				else if(dt <= 1500)
				{
					WValue= 1-((dt-950)*(0.5/(1500-950)));
				}
				else
				{
					Toast.makeText(activity, "Invalid Design Temperature", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			
			materialType = PipeKSIData.getMaterialType(mocSpinner.getSelectedItemPosition());
			
			if(materialType.equals("Ferritic"))
			{
				// Y is 0.4 up to 900 F, then rises linearly in two steps to 0.7 above 1000 F; 925
				// F gives 0.45 and 975 F gives 0.6.
				if(dt<=900)
				{
					YValue = 0.4;
				}
				else if(dt<=950)
				{
					YValue = 0.4 + (dt-900) * 0.002;
				}
				else if(dt<=1000)
				{
					YValue = 0.5 + (dt-950) * 0.004;
				}
				else
				{
					YValue = 0.7;
				}
			}
			
			if(materialType.equals("Austenitic"))
			{
				// The austenitic bands run 150 F higher than the ferritic ones with the same
				// slopes, so 1125 F gives 0.5 + 25 x 0.004 = 0.6.
				if(dt<=1050)
				{
					YValue = 0.4;
				}
				else if(dt<=1100)
				{
					YValue = 0.4 + (dt-1050) * 0.002;
				}
				else if(dt<=1150)
				{
					YValue = 0.5 + (dt-1100) * 0.004;
				}
				else
				{
					YValue = 0.7;
				}
			}
			
			//setting E value from construction type
			if(construction.equals("Seamless")){EValue = 1.00;}
			if(construction.equals("ERW")){EValue = 0.85;}
			if(construction.equals("FBW")){EValue = 0.60;}			
			
			//getting value of allowable stress 
			String stringSA = PipeKSIData.getPipeSAValue(dt, mocSpinner.getSelectedItemPosition());
			// NA means no allowable stress is available for that material at this temperature, so
			// the calculation stops.
			if(stringSA.equals("NA")){Toast.makeText(activity, "Invalid Design Temperature", Toast.LENGTH_SHORT).show();return;}
			saKSI = Double.parseDouble(stringSA);
			
			
			valueIExtrados = ((4*(radius/POD)+1)/((4*(radius/POD))+2));
			valueIIntrados = ((4*(radius/POD)-1)/((4*(radius/POD))-2));
			
			// Allowable stress is converted from ksi to MPa, for example 20 ksi gives 137.8 MPa.
			saMpa = saKSI * 6.89;
			
			// Pressure thickness t = P D / (2(S E W + P Y)); with P = 1 MPa, D = 168.3 mm, S =
			// 137.8, E = W = 1 and Y = 0.4 this gives 168.3 / 276.4 = 0.61 mm.
			double calc1 = (dp * POD)/(2 * ((saMpa*EValue*WValue)+(dp*YValue)));
			
			double calc2 = (dp * POD)/(2 * (((saMpa*EValue*WValue)/valueIIntrados)+(dp*YValue)));
			
			double calc3 = (dp * POD)/(2 * (((saMpa*EValue*WValue)/valueIExtrados)+(dp*YValue)));
			
			// Manufacturing tolerance is a percentage removed from nominal wall, so ca 1.5, t 3
			// and depth 0.5 with mt 12.5 give 5 / 87.5 x 100 = 5.71 mm.
			double calcFinal1 = ((ca + calc1 + depth) / (100-mt))*100;
			
			double calcFinal2 = ((ca + calc2 + depth) / (100-mt))*100;
			
			double calcFinal3 = ((ca + calc3 + depth) / (100-mt))*100;
			
			//generating output string
			displayHTML = "<h1>Bend Wall Thickness Calculations</h1>";
			// The display version lays inputs out as table rows, while the email version below
			// repeats the same values as plain paragraphs.
			displayHTML += "<h3>INPUT VALUES</h3><table><tr>";
			displayHTML += "<td colspan='2'>Pipe material of construction : "+MOC+"</td></tr>";
			displayHTML += "<td>Design pressure (Mpa)</td><td>"+PipingFunctions.round(dp, 2)+"</td></tr>";
			displayHTML += "<td>Design temperature (Deg. F)</td><td>"+dt+"</td></tr>";
			displayHTML += "<td>Pipe outside diameter (MM)</td><td>"+POD+"</td></tr>";
			displayHTML += "<td>Bend radius (MM)</td><td>"+PipingFunctions.round(radius, 2)+"</td></tr>";
			
			displayHTML += "<td>Value I at bend center side wall</td><td>1</td></tr>";
			displayHTML += "<td>Value I at Intrados</td><td>"+PipingFunctions.round(valueIIntrados, 2)+"</td></tr>";
			displayHTML += "<td>Value I at Extrados</td><td>"+PipingFunctions.round(valueIExtrados, 2)+"</td></tr>";			
			
			displayHTML += "<td>Allowable stress from table A-1 (Ksi)</td><td>"+saKSI+"</td></tr>";
			displayHTML += "<td>Allowable stress (Mpa)</td><td>"+PipingFunctions.round(saMpa, 2)+"</td></tr>";
			displayHTML += "<td>E : Quality factor from table A-1A or A-1B</td><td>"+EValue+"</td></tr>";
			displayHTML += "<td>Y : Coefficient from table 304.1.1</td><td>"+YValue+"</td></tr>";
			displayHTML += "<td>W : Weld joint strength reduction factor per para.302.3.5(e)</td><td>"+PipingFunctions.round(WValue, 2)+"</td></tr></table>";
			//calculation
			displayHTML += "<h3>Calculated Results</h2>";
			displayHTML += "<p class='calculations_result_text'> Design thickness calculated at center side wall = "+PipingFunctions.round(calc1, 2)+"</p>";
			displayHTML += "<p class='calculations_result_text'> Design thickness calculated at Intrados = "+PipingFunctions.round(calc2, 2)+"</p>";
			displayHTML += "<p class='calculations_result_text'> Design thickness calculated at Extrados = "+PipingFunctions.round(calc3, 2)+"</p>";
			displayHTML += "<p class='calculations_result_text'> Thickness with allowances at center side wall = "+PipingFunctions.round(calcFinal1, 2)+"</p>";
			displayHTML += "<p class='calculations_result_text'> Thickness with allowances at Intrados = "+PipingFunctions.round(calcFinal2, 2)+"</p>";
			displayHTML += "<p class='calculations_result_text'> Thickness with allowances at Extrados = "+PipingFunctions.round(calcFinal3, 2)+"</p>";
			
			
			// Built with the same values and rounding as the display text so both outputs agree.
			emailHTML = "<h1>Bend Wall Thickness Calculations</h1>";
			emailHTML += "<h3>INPUT VALUES</h3>";
			emailHTML += "<p>Pipe material of construction : "+MOC+"</p>";
			emailHTML += "<p>Design pressure (Mpa) : "+PipingFunctions.round(dp, 2)+"</p>";
			emailHTML += "<p>Design temperature (Deg. F) : "+dt+"</p>";
			emailHTML += "<p>Pipe outside diameter (MM) : "+POD+"</p>";
			emailHTML += "<p>Bend radius (MM) : "+PipingFunctions.round(radius, 2)+" </p>";
			
			emailHTML += "<p>Value I at bend center side wall : 1 </p>";
			emailHTML += "<p>Value I at Intrados : "+PipingFunctions.round(valueIIntrados, 2)+" </p>";
			emailHTML += "<p>Value I at Extrados : "+PipingFunctions.round(valueIExtrados, 2)+" </p>";
			
			emailHTML += "<p>Allowable stress from table A-1 (Ksi) : "+saKSI+" </p>";
			emailHTML += "<p>Allowable stress (Mpa) : "+PipingFunctions.round(saMpa, 2)+" </p>";
			emailHTML += "<p>E : Quality factor from table A-1A or A-1B : "+EValue+" </p>";
			emailHTML += "<p>Y : Coefficient from table 304.1.1 : "+YValue+" </p>";
			emailHTML += "<p>W : Weld joint strength reduction factor per para.302.3.5(e) : "+PipingFunctions.round(WValue, 2)+" </p>";
			
			emailHTML += "<h3>Calculated Results</h2>";
			emailHTML += "<p class='calculations_result_text'> Design thickness calculated at center side wall = "+PipingFunctions.round(calc1, 2)+"</p>";
			emailHTML += "<p class='calculations_result_text'> Design thickness calculated at Intrados = "+PipingFunctions.round(calc2, 2)+"</p>";
			emailHTML += "<p class='calculations_result_text'> Design thickness calculated at Extrados = "+PipingFunctions.round(calc3, 2)+"</p>";
			emailHTML += "<p class='calculations_result_text'> Thickness with allowances at center side wall = "+PipingFunctions.round(calcFinal1, 2)+"</p>";
			emailHTML += "<p class='calculations_result_text'> Thickness with allowances at Intrados = "+PipingFunctions.round(calcFinal2, 2)+"</p>";
			emailHTML += "<p class='calculations_result_text'> Thickness with allowances at Extrados = "+PipingFunctions.round(calcFinal3, 2)+"</p>";
			
			// The strings and title must be stored before the viewer fragment is loaded, since it
			// is loaded by name with no arguments passed.
			AppStaticGlobals.HTMLString = displayHTML;
			AppStaticGlobals.emailString = emailHTML;
			AppStaticGlobals.webviewTitle = "Pipe Thickness Calculations";
			
			FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
			fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
		}		
	}

}
