/*
 * Click listener that opens the simple calculator dialog, building a new calculator helper on each
 * click so nothing carries over between clicks.
 */
package in.co.obtato.feelcom.tools.calculator;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class CalculatorButtonClicker implements View.OnClickListener {

    private MainActivity activity;

    public CalculatorButtonClicker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeelComCalculatorFunctions functions = new FeelComCalculatorFunctions(activity);
        functions.showSimpleCalculator();
    }
}
