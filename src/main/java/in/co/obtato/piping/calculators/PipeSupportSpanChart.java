package in.co.obtato.piping.calculators;

import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.html.VisitDeepLinkWebPageClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class PipeSupportSpanChart extends Fragment {
	
	View view;
	public MainActivity activity;
	
	/** String Variables to hold seleceted spinner option values */
	String npd="1/2", thickness="40", insulation="Yes", fluid ="Liquid", temperature="175";
	
	/** Spinners, all named ......_spinner */
	
	Spinner npd_spinner, thickness_spinner, insulation_spinner;
	Spinner fluid_spinner, temperature_spinner;
	
	/** Textviews to hold calculation result */
	TextView span_meters_textview, span_feet_textview, weight_kg_textview, weight_pound_textview;
	
	/** Calculate and notes buttons */
	Button span_button, notes_button;
	
	/**
	 * Holds the last query text. It is reassigned on every run, so the empty start value is never
	 * queried.
	 */
	String rawQuery="";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.calculator_pssc_layout, container, false);
		activity = (MainActivity) getActivity();
		AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
		AppStaticGlobals.currentMenu = "Piping Calculators";
		// Navigation state is kept in shared globals, so each fragment must set these itself on
		// creation.
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
		activity.toolbar.setTitle("Support Span Chart");
		AppStaticGlobals.currentTitle = "Support Spacing Chart";
		AppStaticGlobals.commentSubject = "Pipe Support Spacing Calculator";
		
		/** Assign view id(s) to spinners */
		npd_spinner = (Spinner) view.findViewById(R.id.npd_spinner);
		thickness_spinner = (Spinner) view.findViewById(R.id.thickness_spinner);
		insulation_spinner = (Spinner) view.findViewById(R.id.insulation_spinner);
		fluid_spinner = (Spinner) view.findViewById(R.id.fluid_spinner);
		temperature_spinner = (Spinner) view.findViewById(R.id.temperature_spinner);
		
		/** Assign view id(s) to textviews */
		span_meters_textview = (TextView) view.findViewById(R.id.span_meters_textview);
		span_feet_textview = (TextView) view.findViewById(R.id.span_feet_textview);
		weight_kg_textview = (TextView) view.findViewById(R.id.weight_kg_textview);
		weight_pound_textview = (TextView) view.findViewById(R.id.weight_pound_textview);
		
		/** Assign view id to button */
		span_button = (Button) view.findViewById(R.id.support_span_button);
		notes_button = (Button) view.findViewById(R.id.notes_button);
		
		
		/** Register a click listener for button */
		span_button.setOnClickListener(new Calculate_Button_Clicker());
		// The notes button opens a web page through the activity, not from this fragment's data.
		notes_button.setOnClickListener(new VisitDeepLinkWebPageClicker(activity));
		
		return view;
	}
	
	/**
	 * Listeners are attached in onStart, after the views exist. Attaching them again on each start
	 * replaces the earlier ones rather than adding more.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// Any change of input clears the previous result, so a shown span always matches the
		// current selections until Calculate is pressed again.
		npd_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				span_meters_textview.setText("");
				span_feet_textview.setText("");
				weight_kg_textview.setText("");
				weight_pound_textview.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		
		});
		
		thickness_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				span_meters_textview.setText("");
				span_feet_textview.setText("");
				weight_kg_textview.setText("");
				weight_pound_textview.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		insulation_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				span_meters_textview.setText("");
				span_feet_textview.setText("");
				weight_kg_textview.setText("");
				weight_pound_textview.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		fluid_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				span_meters_textview.setText("");
				span_feet_textview.setText("");
				weight_kg_textview.setText("");
				weight_pound_textview.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		temperature_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				span_meters_textview.setText("");
				span_feet_textview.setText("");
				weight_kg_textview.setText("");
				weight_pound_textview.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
	}
	
	
	/** Inner Class to load database table and print the results */
	
	private class SpanLoad extends AsyncTask <Void, Void, Cursor>
	{
		private SQLiteDatabase database;
		
		/**
		 * Runs off the UI thread. It reads the fragment's fields and activity directly, so it
		 * relies on onClick having set them first.
		 */
		@Override
		protected Cursor doInBackground(Void... params) {
			
			/**
			 * DatabaseHandler is a utility class located in in.co.obtato.feelcom.database package.
			 * Takes 2 arguments: Context and database name
			 */
			DatabaseHandler db = new DatabaseHandler( activity , "piping_tables.sqlite");
			try
			{
				/** Open database */
				database = db.openDataBase();
			}
			catch(SQLException e)
			{
				Log.e(getClass().toString(),"Error while connecting to database");
			}
			
			/**
			 * This query will return span, weight in meters and span, weight in feet for 
			 * given values of NPD, Thickness, Fluid, Insulation and Temperature of the 
			 * material
			 */
			rawQuery="SELECT span_m,weight_kgpm,span_ft,weight_lbpft FROM support_spacing_table WHERE npd=? AND thickness=? AND fluid=? AND insulation=? AND temperature=?";
			// The five arguments bind to the placeholders in order: npd, thickness, fluid,
			// insulation, temperature. This order differs from the field declaration order, so
			// keep it in step with the WHERE clause.
			return database.rawQuery(rawQuery, new String[]{npd, thickness, fluid, insulation, temperature});
		}
		
		/**
		 * Runs on the UI thread after doInBackground, so the text views can be set here. The
		 * cursor is read once and only its first row is shown.
		 */
		@Override
		protected void onPostExecute(Cursor c) {
			/**
			 * Cursor will return 4 columns as mentioned in the query above
			 * respectively 
			 * setText events are used to update the outline textviews
			 */
			
			if(c.getCount()==0)
			{
				span_meters_textview.setText("NA");
				span_feet_textview.setText("NA");
				weight_kg_textview.setText("NA");
				weight_pound_textview.setText("NA");
			}
			else
			{
				/** Set cursor to first record */
				c.moveToFirst();
				
				// Column indexes follow the SELECT list: 0 span_m, 1 weight_kgpm, 2 span_ft, 3
				// weight_lbpft. The display order of feet before weight does not match it.
				String span_meters = c.getString(0);
				String weight_kg = c.getString(1);
				String span_feet = c.getString(2);
				String weight_pound = c.getString(3);
				
				span_meters_textview.setText(span_meters+" M");
				span_feet_textview.setText(span_feet+" Ft");
				weight_kg_textview.setText(weight_kg+" Kg/M");
				weight_pound_textview.setText(weight_pound+" Lb/Ft");
			}
		}	
	}
	
	
	/** Class to handle the click event on Calculate button */
	class Calculate_Button_Clicker implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			
			/** Read the selected option in respective spinner and store the value in string variables  */
			
			npd = npd_spinner.getSelectedItem().toString();
			thickness = thickness_spinner.getSelectedItem().toString();
			insulation = insulation_spinner.getSelectedItem().toString();
			fluid = fluid_spinner.getSelectedItem().toString();
			temperature = temperature_spinner.getSelectedItem().toString();
			
			/** Initialize SpanLoad class to run queries asynchronously */
			new SpanLoad().execute();
		}
		
	}

}
