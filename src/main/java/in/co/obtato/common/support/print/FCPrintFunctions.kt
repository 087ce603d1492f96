/*
 * Sends HTML to the system print service, either from a WebView already on screen or from a body
 * fragment rendered first in an off-screen WebView. createPrintJob wraps the fragment in a page
 * that links style.css and loads it against the assets html folder so that relative link resolves.
 * It starts printing only in onPageFinished, once the content is laid out. The activity's webview
 * field keeps the off-screen view alive during loading and is cleared once the job is handed over.
 */
package `in`.co.obtato.common.support.print

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.mainframe.MainActivity

class FCPrintFunctions(private val activity: MainActivity) {
    fun createWebViewPrintJob(webView: WebView) {
        val printManager =
            activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // The document name comes from FCHtmlData.webviewTitle, and the job name is that title
        // with " Document" appended.
        val printAdapter = webView.createPrintDocumentAdapter(FCHtmlData.webviewTitle)
        printManager.print(
            FCHtmlData.webviewTitle + " Document", printAdapter,
            PrintAttributes.Builder().build()
        )
    }

    fun createPrintJob(htmlBodyString: String, printJobName: String) {
        val webviewLocal = WebView(activity)
        val htmlBodyArg: String =
            "<html><head><link href='style.css' rel='stylesheet' type='text/css' /></head><body>" +
            htmlBodyString + "</body></html>"
        webviewLocal.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                val printManager =
                    activity.getSystemService(Context.PRINT_SERVICE) as? PrintManager
                printManager?.print(
                    printJobName, webviewLocal.createPrintDocumentAdapter(
                        printJobName
                    ), PrintAttributes.Builder().build()
                )
                // Loading is asynchronous, so this runs after the assignment at the end of
                // createPrintJob and clears that reference.
                activity.webview = null
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false lets this WebView load any navigated link itself instead of
                // handing it to another app.
                return false
            }
        }
        webviewLocal.loadDataWithBaseURL(
            "file:///android_asset/html/", htmlBodyArg,
            "text/HTML", "UTF-8", null
        )
        // Keep a reference so the WebView lives until printing starts
        activity.webview = webviewLocal
    }

}
