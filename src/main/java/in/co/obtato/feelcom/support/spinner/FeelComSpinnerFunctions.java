/*
 * Fills a Spinner from a string array using the platform's stock spinner layouts, with the held
 * activity as the adapter's context.
 */
package in.co.obtato.feelcom.support.spinner;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComSpinnerFunctions {

    private MainActivity activity;

    public FeelComSpinnerFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void loadSpinnerWithArray(Spinner spinner, String[] list) {
        ArrayAdapter aa = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, list);
        // The closed spinner and its open drop-down list use separate layouts.
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
    }
}
