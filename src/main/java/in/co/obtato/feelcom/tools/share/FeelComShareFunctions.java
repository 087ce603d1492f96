/*
 * Builds plain-text share messages and hands each one to the system chooser through an ACTION_SEND
 * intent started on the held activity. shareThisApp advertises the app's store page by its package
 * name. shareCurrentDeepLink assembles a link from the page state kept in AppStaticGlobals.
 * shareSimpleText sends whatever text the caller passes in.
 */
package in.co.obtato.feelcom.tools.share;

import android.content.Intent;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.mainframe.MainActivity;

/**
 * Class for managing sharing functions and related functionalities
 */
public class FeelComShareFunctions {

    private MainActivity activity;

    /**
     * Filled only by shareCurrentDeepLink, and each call overwrites both values.
     */
    private String dynamicLinkString;
    private String shareMessage;

    public FeelComShareFunctions(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Method for sharing this app
     */
    public void shareThisApp() {

        // Implement share functionlity
        Intent appShareIntent = new Intent();
        appShareIntent.setAction(Intent.ACTION_SEND);

        appShareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Download This " +
                activity.getResources().getString(R.string.app_name) + " App " +
                "https://play.google.com/store/apps/details?id=" +
                FreePaid.packageName);

        appShareIntent.setType("text/plain");

        // createChooser makes the system show an app picker with the given title each time,
        // instead of using a saved default app.
        activity.startActivity(Intent.createChooser(appShareIntent, "Share This App"));

    }

    /**
     * Method for sharing current deep link
     */
    public void shareCurrentDeepLink() {

        // The built link is also written back to the shared global, so it holds the link from the
        // most recent deep-link share.
        AppStaticGlobals.fullDeepLink = "https://www.piping-tools.example/" + AppStaticGlobals.currentDeepLink;
        // The full deep link goes in the link parameter and the current package name in apn.
        dynamicLinkString = "https://YOUR_DYNAMIC_LINK_ID.app.goo.gl/?link=" + AppStaticGlobals.fullDeepLink + "&apn=" + AppStaticGlobals.currentPackageName;
        shareMessage = "Check this '" + AppStaticGlobals.currentMenu + " : " + AppStaticGlobals.currentTitle + "' in Piping Calculators Android App: " + dynamicLinkString;

        Intent appShareIntent = new Intent();
        appShareIntent.setAction(Intent.ACTION_SEND);
        appShareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        appShareIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(appShareIntent, "Share This Info/Tool"));

    }

    /**
     * Method for sharing normal text
     */
    public void shareSimpleText(String string) {

        Intent appShareIntent = new Intent();
        appShareIntent.setAction(Intent.ACTION_SEND);
        appShareIntent.putExtra(Intent.EXTRA_TEXT, string);
        appShareIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(appShareIntent, "Share This"));


    }

}
