/*
 * Web helpers tied to a MainActivity. A static network check is used by other classes before
 * loading ads. Two static string rewrites turn a simple HTML table into a list or email-friendly
 * paragraphs. The instance methods open the blog in a browser, show a page in the in-app web
 * fragment, or share the current page link. The in-app methods pass the title and URL through
 * AppStaticGlobals before loading FeelComWebViewInternet by class name, which reads those fields
 * in onCreateView, so they must be set first.
 */
package in.co.obtato.feelcom.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class FeelComHtmlFunctions {
    private MainActivity activity;

    public FeelComHtmlFunctions(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only for an active network that reports connected and available; a missing
     * service or no active network gives false.
     */
    public static boolean isConnectionAvailable(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()
                    && activeNetwork.isConnectedOrConnecting() && activeNetwork.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches are exact text, including the single-quoted width attribute; e.g. "<table
     * width='100%'><tr><td>A</td><td>1</td></tr></table>" becomes "<ol><li/>A : 1</li></ol>", and
     * any other table markup passes through unchanged.
     */
    public static String htmlTableToList(String string) {
        string = string.replaceAll("<table width='100%'>", "<ol>");
        string = string.replaceAll("<tr><td>", "<li/>");
        string = string.replaceAll("</td><td>", " : ");
        string = string.replaceAll("</td></tr>", "</li>");
        string = string.replaceAll("</table>", "</ol>");
        return string;
    }

    /**
     * Same input as htmlTableToList, but the output is "<p># A : 1</p>", with the table tags
     * dropped entirely.
     */
    public static String htmlTableToEmailText(String string) {
        string = string.replaceAll("<table width='100%'>", "");
        string = string.replaceAll("<tr><td>", "<p># ");
        string = string.replaceAll("</td><td>", " : ");
        string = string.replaceAll("</td></tr>", "</p>");
        string = string.replaceAll("</table>", "");
        return string;
    }

    public void visitBlog() {
        Intent intent;
        try {
            String blogUrl = "https://www.piping-blog.example";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(blogUrl));
            // NEW_TASK starts the browser in its own task; the catch branch builds the same intent
            // without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.piping-blog.example"));
        }
        activity.startActivity(intent);
    }

    /**
     * Same as showWebPageInApp with a fixed title and URL.
     */
    public void showBlogInApp() {
        AppStaticGlobals.currentTitle = "The Piping Blog";
        AppStaticGlobals.internetWebPage = "https://www.piping-blog.example";
        FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
        fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewInternet");
    }

    public void showWebPageInApp(String url_name, String internetWebPage) {
        AppStaticGlobals.currentTitle = url_name;
        AppStaticGlobals.internetWebPage = internetWebPage;
        FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
        fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewInternet");
    }

    /**
     * Reads AppStaticGlobals.fullDeepLink, which the web fragments' share clickers fill from the
     * WebView's current URL just before calling this.
     */
    public void shareWebViewLink() {
        // The current page address is URL-encoded; the package name is appended as-is.
        String full_url = "https://YOUR_DYNAMIC_LINK_DOMAIN.app.goo.gl/?link=" + Uri.encode(AppStaticGlobals.fullDeepLink) + "&apn=" + AppStaticGlobals.currentPackageName;
        String shortLink = "Check this online Article in Piping Calculators Android App: " + full_url;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shortLink);
        share.setType("text/plain");
        // The chooser lets the user pick which app receives the text.
        Intent postEmail = Intent.createChooser(share, "Share This Article");
        activity.startActivity(postEmail);
    }

}
