package `in`.co.obtato.common.html

/**
 * Process-wide mutable state shared between screens; values persist until overwritten and are not
 * synchronized.
 */
object FCHtmlData {

    internal var webviewTitle: String = "Premium Version"
    internal var localWebPage: String = "pro_thanks.html"
    internal var internetWebPage: String = ""
    internal var HTMLString: String = ""
    internal var emailString: String = ""
}
