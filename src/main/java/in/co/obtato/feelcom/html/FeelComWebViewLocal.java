/*
 * Fragment that shows a bundled HTML asset chosen by AppStaticGlobals.localWebPage, titled from
 * AppStaticGlobals.webviewTitle. It records the previous current fragment as its parent before
 * marking itself current.
 */
package in.co.obtato.feelcom.html;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;

public class FeelComWebViewLocal extends Fragment {
    public MainActivity activity;
    View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.webview_local_layout, container, false);
        activity = (MainActivity) getActivity();
        // Order matters: swapping these two lines would make both fields name this class.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass;
        FCMainData.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.webviewTitle);

        WebView webview = (WebView) fragmentView.findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("file:///android_asset/html/" + AppStaticGlobals.localWebPage);
        return fragmentView;
    }
}
