/*
 * Shows an HTML page bundled in the app's assets inside a WebView. The activity picks the page and
 * the title: it sets assethtmltoview and webviewtitle before this fragment's view is created, and
 * they are read once here.
 */
package com.beltato.pipingspacingcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Asset_Html_Fragment extends Fragment {
    MainActivity activitycontext;
    View fragmentview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentview = inflater.inflate(R.layout.about_fragment_layout, container, false);
        activitycontext = (MainActivity) getActivity();
        // The title comes from the activity's webviewtitle field, so the caller sets it together
        // with the page name.
        activitycontext.getSupportActionBar().setTitle(activitycontext.webviewtitle);
        WebView infoWebView = (WebView) fragmentview.findViewById(R.id.infowebview);

        infoWebView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient makes links open inside this WebView instead of handing them to
        // another app.
        infoWebView.setWebViewClient(new WebViewClient());

        WebSettings webSettings = infoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        infoWebView.loadUrl("file:///android_asset/" + activitycontext.assethtmltoview);


        return fragmentview;
    }
}
