/*
 * Click listener for the buy-pro button; each click builds a new purchase helper from the held
 * activity and starts its buyPro flow.
 */
package in.co.obtato.feelcom.tools.buypro;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class BuyProButtonClicker implements View.OnClickListener {

    private MainActivity activity;

    public BuyProButtonClicker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeelComBuyProFunctions fcProFunctions = new FeelComBuyProFunctions(activity);
        fcProFunctions.buyPro();
    }
}
