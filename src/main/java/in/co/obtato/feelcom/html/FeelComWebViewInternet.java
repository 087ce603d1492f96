/*
 * Fragment that loads the page in AppStaticGlobals.internetWebPage in a WebView with a progress
 * bar and a share button. It marks itself as the current fragment and takes its toolbar title from
 * AppStaticGlobals.currentTitle. The chrome client pushes load progress into setValue, and the
 * share button copies the displayed URL into AppStaticGlobals.fullDeepLink before
 * FeelComHtmlFunctions builds the share text.
 */
package in.co.obtato.feelcom.html;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComWebViewInternet extends Fragment {
    public MainActivity activity;
    View fragmentView;
    WebView webview;
    ProgressBar progress;
    ImageButton shareButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.webview_internet_layout, container, false);
        activity = (MainActivity) getActivity();
        // Lets a finished CopyServerTable run reload this fragment by class name.
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);

        progress = fragmentView.findViewById(R.id.progressBar);
        progress.setMax(100);

        webview = fragmentView.findViewById(R.id.webview);
        // Replaces any WebView that an earlier web fragment left on the activity.
        activity.webview = webview;
        webview.setWebChromeClient(new MyWebViewClient());
        // Keeps followed links inside this WebView, so getUrl in the share clicker reports the
        // page the user actually reached.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(AppStaticGlobals.internetWebPage);
        progress.setProgress(0);

        shareButton = fragmentView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new ShareLinkClicker());

        return fragmentView;
    }

    public void setValue(int newProgress) {
        progress.setProgress(newProgress);
    }

    private class ShareLinkClicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Must run before shareWebViewLink, which builds the link from this field.
            AppStaticGlobals.fullDeepLink = webview.getUrl();
            FeelComHtmlFunctions htmlFunctions = new FeelComHtmlFunctions(activity);
            htmlFunctions.shareWebViewLink();
        }
    }

    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress arrives as 0 to 100, the same range as setMax(100) above.
            setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }

    }
}
