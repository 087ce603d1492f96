/*
 * Fragment that shows the page named in AppStaticGlobals.internetWebPage, with a buy-pro button
 * and a progress bar driven by page loading. onCreateView records itself as the current fragment,
 * titles the toolbar from AppStaticGlobals.currentTitle, hands its WebView to the activity, and
 * starts the load. The inner chrome client forwards each progress value to setValue.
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
import android.widget.Button;
import android.widget.ProgressBar;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.tools.buypro.BuyProButtonClicker;

public class FeelComProFeatureWebview extends Fragment {
    public MainActivity activity;
    View fragmentView;
    WebView webview;
    ProgressBar progress;
    Button buyProButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.feelcom_pro_feature_internet_webview, container, false);
        activity = (MainActivity) getActivity();
        // Recorded so a finished CopyServerTable run can reload this screen by class name.
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);

        buyProButton = fragmentView.findViewById(R.id.buyProButton);
        buyProButton.setOnClickListener(new BuyProButtonClicker(activity));

        progress = fragmentView.findViewById(R.id.progressBar);
        progress.setMax(100);

        webview = fragmentView.findViewById(R.id.webview);
        // Overwrites whatever WebView the previous web fragment stored on the activity.
        activity.webview = webview;
        webview.setWebChromeClient(new MyWebViewClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(AppStaticGlobals.internetWebPage);
        // Loading is asynchronous, so this reset takes effect before the progress callbacks start
        // arriving.
        progress.setProgress(0);

        return fragmentView;
    }

    public void setValue(int newProgress) {
        progress.setProgress(newProgress);
    }

    private class ShareLinkClicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AppStaticGlobals.fullDeepLink = webview.getUrl();
            FeelComHtmlFunctions htmlFunctions = new FeelComHtmlFunctions(activity);
            htmlFunctions.shareWebViewLink();
        }
    }

    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, matching setMax(100).
            FeelComProFeatureWebview.this.setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }

    }
}
