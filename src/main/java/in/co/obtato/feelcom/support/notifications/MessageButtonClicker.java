/*
 * Click listener that shows the title and URL given at construction as an in-app web page, but
 * only while AppStaticGlobals.messageClickable is true.
 */
package in.co.obtato.feelcom.support.notifications;

import android.view.View;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.html.FeelComHtmlFunctions;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class MessageButtonClicker implements View.OnClickListener {
    private MainActivity activity;
    private String url, title;

    public MessageButtonClicker(MainActivity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Set on every click, even when the flag blocks the page, so the shared parent fragment
        // changes either way.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        if (AppStaticGlobals.messageClickable) {
            FeelComHtmlFunctions webFunctions = new FeelComHtmlFunctions(activity);
            webFunctions.showWebPageInApp(title, url);
        }
    }
}
