/*
 * Process-wide mutable strings shared across views and helpers. internetWebPage is written by the
 * notes bar and read when a notes click opens a page.
 */
package `in`.co.obtato.common.html

object FCHtmlData {

    @JvmField internal var webviewTitle: String = "Premium Version"
    internal var localWebPage: String = "pro_thanks.html"
    internal var internetWebPage: String = ""
    @JvmField internal var HTMLString: String = ""
    @JvmField internal var emailString: String = ""
}
