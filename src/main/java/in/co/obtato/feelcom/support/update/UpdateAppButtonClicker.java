/*
 * Click listener for the update button that sends the user into the rate-this-app flow, creating a
 * fresh rate helper on each click.
 */
package in.co.obtato.feelcom.support.update;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.tools.rate.FeelComRateFunctions;

public class UpdateAppButtonClicker implements View.OnClickListener {

    private MainActivity activity;

    public UpdateAppButtonClicker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeelComRateFunctions fcRateFunctions = new FeelComRateFunctions(activity);
        fcRateFunctions.rateThisApp();
    }
}
