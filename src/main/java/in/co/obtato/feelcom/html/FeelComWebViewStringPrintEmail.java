/*
 * Fragment that renders FCHtmlData.HTMLString with the bundled stylesheet and offers Print and
 * Email buttons. Both buttons act only when FreePaid.proVersion is true and otherwise show a toast
 * asking for the pro version. Printing hands the WebView's own print adapter to the system
 * PrintManager, with the job named from FCHtmlData.webviewTitle. Email converts
 * FCHtmlData.emailString from HTML and sends it through an app chooser.
 */
package in.co.obtato.feelcom.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.co.obtato.common.html.FCHtmlData;
import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.FreePaid;

public class FeelComWebViewStringPrintEmail extends Fragment {
    public MainActivity activity;
    View fragmentView;
    Button printButton, emailButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_webview_string_print_email, container, false);
        activity = (MainActivity) getActivity();
        FCMainData.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(FCHtmlData.webviewTitle);

        // Declared final so the print listener below can capture it.
        final WebView htmlWebView = fragmentView.findViewById(R.id.infowebview);
        String css = "<html><head><link href='style.css' rel='stylesheet' type='text/css' /></head><body>";
        css += FCHtmlData.HTMLString + "</body></html>";
        // The base URL resolves the relative style.css link against the bundled html assets
        // folder.
        htmlWebView.loadDataWithBaseURL("file:///android_asset/html/", css, "text/html", "UTF-8", null);

        printButton = fragmentView.findViewById(R.id.printButton);
        printButton.setText("Print");
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreePaid.proVersion) {
                    createWebPrintJob(htmlWebView);
                } else {
                    Toast.makeText(activity, "Please buy pro version.", Toast.LENGTH_LONG).show();
                }
            }
        });

        emailButton = fragmentView.findViewById(R.id.emailButton);
        emailButton.setText("Email");
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreePaid.proVersion) {
                    // Sends FCHtmlData.emailString, not the HTMLString shown on screen, so the two
                    // fields must both be set before this fragment is opened.
                    sendEmail(FCHtmlData.emailString);
                } else {
                    Toast.makeText(activity, "Please buy pro version.", Toast.LENGTH_LONG).show();
                }
            }
        });

        return fragmentView;
    }

    private void createWebPrintJob(WebView webView) {
        // Printing needs API 19 or later; older devices get a toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
            PrintDocumentAdapter printAdapter;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the adapter takes a document name; a title "Flange" gives a job
                // named "Flange Document".
                printAdapter = webView.createPrintDocumentAdapter(FCHtmlData.webviewTitle);
                printManager.print(FCHtmlData.webviewTitle + " Document", printAdapter, new PrintAttributes.Builder().build());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and 20 only the adapter without a document name exists.
                printAdapter = webView.createPrintDocumentAdapter();
                printManager.print(FCHtmlData.webviewTitle + " Document", printAdapter, new PrintAttributes.Builder().build());
            }
        } else {
            Toast.makeText(activity, "Can't print for this version of android", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendEmail(String htmlmessage) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, FCHtmlData.webviewTitle);
        // Html.fromHtml with option flags exists from API 24; earlier versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlmessage, Html.FROM_HTML_OPTION_USE_CSS_COLORS));
        } else {
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlmessage));
        }
        // Uses the fragment's startActivity, so the fragment must still be attached when the
        // button is pressed.
        startActivity(Intent.createChooser(emailIntent, "Email:"));
    }

}
