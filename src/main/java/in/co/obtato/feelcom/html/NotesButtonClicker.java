package in.co.obtato.feelcom.html;

import android.view.View;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.support.fragment.FCFragmentFunctions;

/**
 * Click handler that opens a bundled local page in the local web view fragment, passing the page
 * through shared globals.
 */
public class NotesButtonClicker implements View.OnClickListener {

    private MainActivity activity;
    private String pageTitle, localPage;

    public NotesButtonClicker(MainActivity activity, String pageTitle, String localPage) {
        this.activity = activity;
        this.pageTitle = pageTitle;
        this.localPage = localPage;
    }

    @Override
    public void onClick(View view) {

        AppStaticGlobals.webviewTitle = pageTitle;
        AppStaticGlobals.localWebPage = localPage;

        // Record the current fragment as parent before loading, so the web view has something to
        // return to.
        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
        new FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewLocal");

    }

}
