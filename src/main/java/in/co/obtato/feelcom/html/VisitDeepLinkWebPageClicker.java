/*
 * Click handler that opens the internet web view fragment for the current deep link when a
 * connection is available, and otherwise shows an alert asking the user to connect.
 */
package in.co.obtato.feelcom.html;

import android.view.View;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class VisitDeepLinkWebPageClicker implements View.OnClickListener {

    private MainActivity activity;

    public VisitDeepLinkWebPageClicker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (FeelComHtmlFunctions.isConnectionAvailable(activity)) {
            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
            // The URL is the base link and the current link, each followed by a slash: a base of A
            // and a link of B give "A/B/".
            AppStaticGlobals.internetWebPage = AppStaticGlobals.fullDeepLink + "/" + AppStaticGlobals.currentDeepLink + "/";
            new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewInternet");
        } else {
            activity.dialogBoxFunctions.alert("Internet connection is required to view this information. Please connect to internet and try again.");
        }

    }

}
