/*
 * A screen that converts a typed number from one unit to another within a chosen category and
 * shows the result. The category spinner loads the same adapter of unit labels into both unit
 * spinners and picks a default pair. For non-temperature categories, a background ConvertUnit task
 * looks up a multiplier for the (fromUnit, toUnit) pair in an SQLite table and multiplies the
 * input by it. Temperatures are computed directly by formulas in convertTemp. onCreateView must
 * run before onStart, because the listeners attached there use the views and adapters it creates.
 * The multiplier and multiplierSet fields carry the last lookup forward, so onlyMultiply can
 * recompute on typing without a query.
 */
package in.co.obtato.feelcom.tools.calculator;

import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.string.FeelComStringFunctions;

public class FeelComUnitsConverter extends Fragment {

    /*
     *-----------------------------------------------------------------------------
     * Declare global variables
     *-----------------------------------------------------------------------------
     */

    public MainActivity activity;
    View fragmentView;

    Spinner categorySpinner, fromUnitSpinner, toUnitSpinner;
    EditText fromValueView;
    TextView resultView;

    /**
     * fromUnit and toUnit are set on the UI thread by calculateResult and convertTemp, and
     * ConvertUnit reads them later when it builds its query, so they hold whatever pair was set
     * most recently.
     */
    String fromUnit, toUnit, fromValueString, categoryString;
    String multiplierString = "1";
    /**
     * Boxed Double parsed from the input box; calculateResult assigns it before starting
     * ConvertUnit, so onPostExecute always has a value to multiply.
     */
    Double fromValue;
    /**
     * multiplier keeps the last value read from the database; until the first successful lookup it
     * stays 1.0, so typing "5" then shows "5.0".
     */
    double multiplier = 1.0, result = 0.00;
    String resultString = "0";

    String[] areaUnits, dataStorageUnits, dataTransferUnits, energyUnits, frequencyUnits,
            fuelEconomyUnits, lengthUnits, massUnits, planeAngleUnits, pressureUnits,
            speedUnits, temperatureUnits, timeUnits, volumeUnits;

    ArrayAdapter<String> areaUnitsAdapter, dataStorageUnitsAdapter, dataTransferUnitsAdapter,
            energyUnitsAdapter, frequencyUnitsAdapter, fuelEconomyUnitsAdapter,
            lengthUnitsAdapter, massUnitsAdapter, planeAngleUnitsAdapter, pressureUnitsAdapter,
            speedUnitsAdapter, temperatureUnitsAdapter, timeUnitsAdapter, volumeUnitsAdapter;

    /**
     * Written only by ConvertUnit.onPostExecute and read by onlyMultiply; it starts true so typing
     * before any lookup multiplies by the initial 1.0.
     */
    boolean multiplierSet = true;

    /*
     *-----------------------------------------------------------------------------
     * Create basic view of units converter and initialize all variables
     *-----------------------------------------------------------------------------
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout
        fragmentView = inflater.inflate(R.layout.units_converter_layout,
                container,
                false);

        // Initialize the activity
        activity = (MainActivity) getActivity();

        // Records this fragment's class name, a parent fragment class name and the menu and
        // subject labels in AppStaticGlobals static fields, then sets the toolbar title, before
        // any calculator content is built.
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        AppStaticGlobals.currentMenu = "Units Converter";
        activity.toolbar.setTitle("Units Converter");
        AppStaticGlobals.commentSubject = "Units Converter";

        ///////////////////////////////////////////////////////////////////////////////////////////
        /**
         * CALCULATOR CONTENT INITIALIZED AT THIS STAGE
         */
        ///////////////////////////////////////////////////////////////////////////////////////////

        // Initialize resources
        areaUnits = activity.getResources().getStringArray(R.array.uc_area_units);
        // The default selections in onStart index into these arrays, so each needs enough entries;
        // for example, planeAngleUnits needs at least five because its to-unit default is index 4.
        dataStorageUnits = activity.getResources().getStringArray(R.array.uc_data_storage);
        dataTransferUnits = activity.getResources().getStringArray(R.array.uc_data_transfer);
        energyUnits = activity.getResources().getStringArray(R.array.uc_energy);
        frequencyUnits = activity.getResources().getStringArray(R.array.uc_frequency);
        fuelEconomyUnits = activity.getResources().getStringArray(R.array.uc_fuel_efficiency);
        lengthUnits = activity.getResources().getStringArray(R.array.uc_length);
        massUnits = activity.getResources().getStringArray(R.array.uc_mass);
        planeAngleUnits = activity.getResources().getStringArray(R.array.uc_plane_angle);
        pressureUnits = activity.getResources().getStringArray(R.array.uc_pressure);
        speedUnits = activity.getResources().getStringArray(R.array.uc_speed);
        temperatureUnits = activity.getResources().getStringArray(R.array.uc_temperature);
        timeUnits = activity.getResources().getStringArray(R.array.uc_time);
        volumeUnits = activity.getResources().getStringArray(R.array.uc_volume);

        // Initialize spinners
        categorySpinner = (Spinner) fragmentView.findViewById(R.id.unitCategories);
        fromUnitSpinner = (Spinner) fragmentView.findViewById(R.id.fromUnit);
        toUnitSpinner = (Spinner) fragmentView.findViewById(R.id.toUnit);

        // Initialize text views
        fromValueView = (EditText) fragmentView.findViewById(R.id.fromValue);
        resultView = (TextView) fragmentView.findViewById(R.id.resultView);

        // Initialize array adapters and set drop down view resources
        areaUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, areaUnits);
        // Each adapter is shared by the from and to spinners of its category, so both list the
        // same labels in the same order.
        areaUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Position 1 of the category spinner maps to the data transfer adapter and position 2 to
        // data storage, so the category list order must match the switch in onStart, not this
        // declaration order.
        dataTransferUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, dataTransferUnits);
        dataTransferUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataStorageUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, dataStorageUnits);
        dataStorageUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        energyUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, energyUnits);
        energyUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frequencyUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, frequencyUnits);
        frequencyUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fuelEconomyUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, fuelEconomyUnits);
        fuelEconomyUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lengthUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, lengthUnits);
        lengthUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        massUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, massUnits);
        massUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planeAngleUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, planeAngleUnits);
        planeAngleUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pressureUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, pressureUnits);
        pressureUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        speedUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, speedUnits);
        speedUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        temperatureUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, temperatureUnits);
        temperatureUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, timeUnits);
        timeUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        volumeUnitsAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, volumeUnits);
        volumeUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Return inflated layout
        return fragmentView;
    }

    /*
     *-----------------------------------------------------------------------------
     * Perform after-start operations
     *-----------------------------------------------------------------------------
     */

    @Override
    public void onStart() {
        super.onStart();

        // Set default category spinner position
        categorySpinner.setSelection(6);

        // Set up selection listener for categorySpinner
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {

                // Determine position of currently selected item and set corresponding adapter
                switch (position) {

                    // Every case follows the same pattern: put one adapter into both unit
                    // spinners, choose a default from and to index, then compute at once. For
                    // area, from is index 1 and to is index 0.
                    case 0:
                        fromUnitSpinner.setAdapter(areaUnitsAdapter);
                        toUnitSpinner.setAdapter(areaUnitsAdapter);
                        fromUnitSpinner.setSelection(1);
                        toUnitSpinner.setSelection(0);
                        // calculateResult reads the unit spinners' current selections. With an
                        // empty input box it only shows a toast and starts no lookup.
                        calculateResult();
                        break;
                    case 1:
                        fromUnitSpinner.setAdapter(dataTransferUnitsAdapter);
                        toUnitSpinner.setAdapter(dataTransferUnitsAdapter);
                        fromUnitSpinner.setSelection(0);
                        toUnitSpinner.setSelection(1);
                        calculateResult();
                        break;
                    case 2:
                        fromUnitSpinner.setAdapter(dataStorageUnitsAdapter);
                        toUnitSpinner.setAdapter(dataStorageUnitsAdapter);
                        fromUnitSpinner.setSelection(1);
                        toUnitSpinner.setSelection(2);
                        calculateResult();
                        break;
                    case 3:
                        fromUnitSpinner.setAdapter(energyUnitsAdapter);
                        toUnitSpinner.setAdapter(energyUnitsAdapter);
                        fromUnitSpinner.setSelection(0);
                        toUnitSpinner.setSelection(3);
                        calculateResult();
                        break;
                    case 4:
                        fromUnitSpinner.setAdapter(frequencyUnitsAdapter);
                        toUnitSpinner.setAdapter(frequencyUnitsAdapter);
                        fromUnitSpinner.setSelection(0);
                        toUnitSpinner.setSelection(1);
                        calculateResult();
                        break;
                    case 5:
                        fromUnitSpinner.setAdapter(fuelEconomyUnitsAdapter);
                        toUnitSpinner.setAdapter(fuelEconomyUnitsAdapter);
                        fromUnitSpinner.setSelection(2);
                        toUnitSpinner.setSelection(0);
                        calculateResult();
                        break;
                    case 6:
                        fromUnitSpinner.setAdapter(lengthUnitsAdapter);
                        toUnitSpinner.setAdapter(lengthUnitsAdapter);
                        fromUnitSpinner.setSelection(1);
                        toUnitSpinner.setSelection(2);
                        calculateResult();
                        break;
                    case 7:
                        fromUnitSpinner.setAdapter(massUnitsAdapter);
                        toUnitSpinner.setAdapter(massUnitsAdapter);
                        fromUnitSpinner.setSelection(1);
                        toUnitSpinner.setSelection(2);
                        calculateResult();
                        break;
                    case 8:
                        fromUnitSpinner.setAdapter(planeAngleUnitsAdapter);
                        toUnitSpinner.setAdapter(planeAngleUnitsAdapter);
                        fromUnitSpinner.setSelection(0);
                        toUnitSpinner.setSelection(4);
                        calculateResult();
                        break;
                    case 9:
                        fromUnitSpinner.setAdapter(pressureUnitsAdapter);
                        toUnitSpinner.setAdapter(pressureUnitsAdapter);
                        fromUnitSpinner.setSelection(2);
                        toUnitSpinner.setSelection(1);
                        calculateResult();
                        break;
                    case 10:
                        fromUnitSpinner.setAdapter(speedUnitsAdapter);
                        toUnitSpinner.setAdapter(speedUnitsAdapter);
                        fromUnitSpinner.setSelection(2);
                        toUnitSpinner.setSelection(3);
                        calculateResult();
                        break;
                    case 11:
                        fromUnitSpinner.setAdapter(temperatureUnitsAdapter);
                        toUnitSpinner.setAdapter(temperatureUnitsAdapter);
                        fromUnitSpinner.setSelection(0);
                        toUnitSpinner.setSelection(1);
                        // Temperature is the one case that skips the multiplier lookup, because
                        // its conversions involve offsets and cannot be done by multiplying alone.
                        convertTemp();
                        break;
                    case 12:
                        fromUnitSpinner.setAdapter(timeUnitsAdapter);
                        toUnitSpinner.setAdapter(timeUnitsAdapter);
                        fromUnitSpinner.setSelection(3);
                        toUnitSpinner.setSelection(4);
                        calculateResult();
                        break;
                    case 13:
                        fromUnitSpinner.setAdapter(volumeUnitsAdapter);
                        // Here the from selection is set right after its own adapter is installed,
                        // and the to adapter is installed before its selection. Each selection
                        // applies to the adapter already in place, so the result matches the other
                        // cases.
                        fromUnitSpinner.setSelection(1);
                        toUnitSpinner.setAdapter(volumeUnitsAdapter);
                        toUnitSpinner.setSelection(2);
                        calculateResult();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        fromUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The choice between formula and lookup is made by the category label text, not
                // its position, so the temperature label in the category list must read exactly
                // "Temperature".
                categoryString = categorySpinner.getSelectedItem().toString();

                if(categoryString.equals("Temperature")) {
                    convertTemp();
                } else {
                    // A unit change always needs a fresh multiplier, so this path queries the
                    // database rather than reusing the cached one.
                    calculateResult();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        toUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                categoryString = categorySpinner.getSelectedItem().toString();

                if(categoryString.equals("Temperature")) {
                    convertTemp();
                } else {
                    calculateResult();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Recalculates on each edit of the input box. Non-temperature categories go through
        // onlyMultiply, which reuses the cached multiplier instead of querying the database on
        // every keystroke.
        fromValueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                categoryString = categorySpinner.getSelectedItem().toString();

                if(categoryString.equals("Temperature")) {
                    convertTemp();
                } else {
                    onlyMultiply();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /*
     *-----------------------------------------------------------------------------
     * Pull data from database and calculate result
     *-----------------------------------------------------------------------------
     */

    private class ConvertUnit extends AsyncTask<Void, Void, Cursor> {

        /**
         * Kept as a field so onPostExecute can close the database after it has read the cursor
         * returned by doInBackground.
         */
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... voids) {

            // A new handler and connection are created for each conversion; the connection is
            // opened on the background thread and closed on the UI thread in onPostExecute.
            DatabaseHandler databaseHandler = new DatabaseHandler(activity,
                    "feelcom_units.sqlite");

            try {
                //Open database
                database = databaseHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }

            // The unit labels are bound as query arguments, so the labels shown in the spinners
            // must match the fromunit and tounit values stored in the table exactly.
            String sqlQuery = "SELECT multiplier FROM units_converter_table " +
                    "WHERE fromunit=? AND tounit=?";

            // The open cursor is handed to onPostExecute on the UI thread, which reads and closes
            // it.
            return database.rawQuery(sqlQuery, new String[]{fromUnit, toUnit});
        }

        @Override
        protected void onPostExecute(Cursor data) {

            // When no row matches the unit pair, the multiplier is marked unset, so later typing
            // in onlyMultiply keeps showing this message.
            if(data.getCount() == 0) {
                multiplierSet = false;
                resultView.setText("Multiplier not found");
            } else {
                multiplierSet = true;
                // If several rows match the pair, only the first row's multiplier is used.
                data.moveToFirst();
                multiplierString = data.getString(0);
                // If the stored multiplier parses to 1000.0 and fromValue is 2.5, the result is
                // 2500.0 and the view shows "2500.0". The multiplier is also cached for later
                // onlyMultiply calls.
                multiplier = FeelComStringFunctions.fcParseDouble(multiplierString);
                result = fromValue * multiplier;
                resultString = String.valueOf(result);
                resultView.setText(resultString);
            }
            // The cursor is closed before the database that produced it.
            data.close();
            database.close();
        }
    }

    /**
     * Reads both unit labels and the input text, then starts a lookup. A new ConvertUnit is
     * created on each call because an AsyncTask instance can run only once. On empty input it
     * shows a toast and returns, so the previous result text stays on screen.
     */
    private void calculateResult() {

        // Get selected units and input value
        fromUnit = fromUnitSpinner.getSelectedItem().toString();
        toUnit = toUnitSpinner.getSelectedItem().toString();
        fromValueString = fromValueView.getText().toString();

        if(fromValueString.isEmpty()) {
            Toast.makeText(activity, "Please enter input value", Toast.LENGTH_LONG).show();
            return;
        } else {
            fromValue = FeelComStringFunctions.fcParseDouble(fromValueString);
        }

        // The result appears later, when onPostExecute runs on the UI thread. Rapid changes can
        // start several tasks, and each one writes resultView as it finishes.
        new ConvertUnit().execute();
    }

    /**
     * Recomputes from the cached multiplier alone, without reading the unit spinners or the
     * database. It is meant for the case where only the typed number has changed.
     */
    private void onlyMultiply() {

        fromValueString = fromValueView.getText().toString();

        // Clearing the box shows "0" here, unlike calculateResult, which shows a toast instead.
        if(fromValueString.isEmpty()) {
            resultView.setText("0");
            return;
        } else {
            fromValue = FeelComStringFunctions.fcParseDouble(fromValueString);
        }

        // After a failed lookup, each keystroke keeps showing the message until a unit or category
        // change triggers a successful lookup that sets the flag back to true.
        if(!multiplierSet) {
            resultView.setText("Multiplier not found");
            return;
        }

        // With a cached multiplier of 0.001 and input "250", the view shows "0.25".
        result = fromValue * multiplier;
        resultString = String.valueOf(result);
        resultView.setText(resultString);
    }

    /**
     * Converts Celsius, Fahrenheit and Kelvin synchronously with fixed formulas. Matching is done
     * on the exact label strings; any unrecognised from or to label falls through to a default
     * that copies the input unchanged, and the same goes for identical units.
     */
    private void convertTemp() {

        fromUnit = fromUnitSpinner.getSelectedItem().toString();
        toUnit = toUnitSpinner.getSelectedItem().toString();
        fromValueString = fromValueView.getText().toString();

        if(fromValueString.isEmpty()) {
            resultView.setText("0");
            return;
        } else {
            fromValue = FeelComStringFunctions.fcParseDouble(fromValueString);
        }

        switch(fromUnit) {

            // Convert from celsius to....
            case "Celsius" :

                switch(toUnit) {
                    case "Celsius" :
                        result = fromValue;
                        break;
                    case "Fahrenheit" :
                        // 100 Celsius gives 100 * 1.8 + 32 = 212.
                        result = (fromValue * 1.8) + 32;
                        break;
                    case "Kelvin":
                        result = fromValue + 273.15;
                        break;
                    default :
                        result = fromValue;
                        break;
                }

                break;

            case "Fahrenheit" :

                switch(toUnit) {
                    case "Celsius" :
                        // 212 Fahrenheit gives (212 - 32) / 1.8 = 100.
                        result = (fromValue - 32) / 1.8;
                        break;
                    case "Fahrenheit" :
                        result = fromValue;
                        break;
                    case "Kelvin":
                        // The constant is 5/9 in decimal. 32 Fahrenheit gives (32 + 459.67) * 5/9
                        // = 273.15, up to floating-point rounding.
                        result = (fromValue + 459.67) * (0.5555555555555556);
                        break;
                    default :
                        result = fromValue;
                        break;
                }

                break;

            case "Kelvin" :

                switch(toUnit) {
                    case "Celsius" :
                        // 300 Kelvin gives 300 - 273.15 = 26.85, up to floating-point rounding.
                        result = fromValue - 273.15;
                        break;
                    case "Fahrenheit" :
                        // 273.15 Kelvin gives 273.15 * 1.8 - 459.67 = 32, up to floating-point
                        // rounding.
                        result = (fromValue * 1.8) - 459.67;
                        break;
                    case "Kelvin":
                        result = fromValue;
                        break;
                    default :
                        result = fromValue;
                        break;
                }

                break;

            // A from label that matches none of the three temperature names leaves the value
            // unconverted.
            default :
                result = fromValue;
                break;
        }

        // String.valueOf prints the raw double, so rounding residue can show; for example, 300
        // Kelvin to Celsius may display more digits than 26.85.
        resultString = String.valueOf(result);
        resultView.setText(resultString);
    }
}
