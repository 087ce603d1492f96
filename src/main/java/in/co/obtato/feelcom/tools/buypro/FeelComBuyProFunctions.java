/*
 * Opens a local thank-you page. The title and file name are written to shared static fields first,
 * and then the local web view fragment is loaded by class name, so the values are in place when it
 * starts.
 */
package in.co.obtato.feelcom.tools.buypro;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.support.fragment.FCFragmentFunctions;

/**
 * The pro build's thank-you page, shown in the local web view.
 */
public class FeelComBuyProFunctions {

    private MainActivity activity;

    public FeelComBuyProFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void showProThanks() {
        AppStaticGlobals.webviewTitle = "Premium Version";
        AppStaticGlobals.localWebPage = "pro_thanks.html";
        new FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewLocal");
    }
}
