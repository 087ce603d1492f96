/*
 * Shows the simple calculator as a dialog fragment through the activity's fragment manager, under
 * the tag "Calculator", creating a new fragment on each call.
 */
package in.co.obtato.feelcom.tools.calculator;

import android.app.DialogFragment;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComCalculatorFunctions {

    private MainActivity activity;

    public FeelComCalculatorFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void showSimpleCalculator() {
        DialogFragment newFragment = new FeelComSimpleCalculator();
        newFragment.show(activity.getFragmentManager(), "Calculator");
    }
}
