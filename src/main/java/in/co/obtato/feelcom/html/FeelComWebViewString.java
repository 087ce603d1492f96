/*
 * Fragment that renders the HTML fragment in AppStaticGlobals.HTMLString inside a page that links
 * the bundled stylesheet, titled from AppStaticGlobals.currentTitle. It marks itself as the
 * current fragment in FCMainData.
 */
package in.co.obtato.feelcom.html;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;

public class FeelComWebViewString extends Fragment {

    public MainActivity activity;
    View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.webview_local_layout, container, false);
        activity = (MainActivity) getActivity();
        FCMainData.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);

        WebView webview = fragmentView.findViewById(R.id.webview);
        String css = "<html><head><link href='style.css' rel='stylesheet' type='text/css' /></head><body>";
        css += AppStaticGlobals.HTMLString + "</body></html>";
        webview.loadDataWithBaseURL("file:///android_asset/html/", css, "text/html", "UTF-8", null);

        return fragmentView;
    }
}
