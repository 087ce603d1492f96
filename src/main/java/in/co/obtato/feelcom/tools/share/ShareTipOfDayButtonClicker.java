package in.co.obtato.feelcom.tools.share;

import android.view.View;
import android.webkit.WebView;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

/**
 * Click listener for share screenshot button present in the tip of the day fragment
 */
public class ShareTipOfDayButtonClicker implements View.OnClickListener{

    /**
     * The WebView is captured when the listener is built, so the listener must be rebuilt if the
     * view is replaced.
     */
    private MainActivity activity;
    private WebView mWebView;

    public ShareTipOfDayButtonClicker(MainActivity mainActivity, WebView webView) {
        this.activity = mainActivity;
        this.mWebView = webView;
    }

    @Override
    public void onClick(View v) {
        // Shares an image of the WebView's content rather than of the whole screen.
        new FeelComImageFunctions(activity).shareWebViewScreenShot(mWebView);

    }
}
