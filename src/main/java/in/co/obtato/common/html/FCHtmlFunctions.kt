/*
 * Stateless helpers for the HTML views. They build HTML or text rows, turn that HTML back into
 * plain email text, and launch browser, share and chooser intents through MainActivity. They also
 * check whether a usable network is active. The companion functions are pure string work, and the
 * instance methods call into Android through the activity they are given.
 */
package `in`.co.obtato.common.html

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri

import `in`.co.obtato.application.R
import `in`.co.obtato.common.fcviews.FCArticleOfTheDayData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.share.FCShareData

class FCHtmlFunctions {

    companion object {
        /**
         * For example, tableRow("Size", "2 in") returns "<tr><td>Size</td><td>2 in</td></tr>",
         * which htmlToEmailText turns into "⬤  Size : 2 in\n\n".
         */
        fun tableRow(firstColumn: String, secondColumn: String): String {
            return "<tr><td>" + firstColumn + "</td><td>" + secondColumn + "</td></tr>"
        }

        fun textRow(firstColumn: String, secondColumn: String): String {
            return "⬤  " + firstColumn + " = " + secondColumn + "\n\n"
        }

        /**
         * Each literal tag is replaced in turn, and any tag not listed here, such as a lone <td>
         * or <br>, stays in the output. For example, "<h2>Flow</h2><p>Low</p>" becomes "## Flow
         * ##\n\n⬤  Low\n\n". Likewise, "<img src = 'a.png'/>" becomes the site prefix, then
         * "a.png", then a blank line.
         */
        fun htmlToEmailText(htmlString: String): String {
            var emailString = htmlString
            emailString = emailString.replace(Regex("""<table>"""), "")
            emailString = emailString.replace(Regex("""<center>"""), "")
            emailString = emailString.replace(Regex("""</center>"""), "")
            emailString = emailString.replace(Regex("""<thead>"""), "")
            emailString = emailString.replace(Regex("""</thead>"""), "")
            emailString = emailString.replace(Regex("""<tr><td>"""), "⬤  ")
            // The colspan row start does not contain the exact text "<tr><td>", so it needs its
            // own rule.
            emailString = emailString.replace(Regex("""<tr><td colspan='2'>"""), "⬤  ")
            emailString = emailString.replace(Regex("""</td><td>"""), " : ")
            emailString = emailString.replace(Regex("""</td></tr>"""), "\n\n")
            emailString = emailString.replace(Regex("""</table>"""), "")
            emailString = emailString.replace(Regex("""<ol>"""), "\n")
            emailString = emailString.replace(Regex("""</ol>"""), "\n")
            emailString = emailString.replace(Regex("""<strong>"""), "")
            emailString = emailString.replace(Regex("""</strong>"""), "")
            emailString = emailString.replace(Regex("""<li>"""), "⬤  ")
            emailString = emailString.replace(Regex("""</li>"""), "\n")
            emailString = emailString.replace(Regex("""<h1>"""), "## ")
            emailString = emailString.replace(Regex("""<h2>"""), "## ")
            emailString = emailString.replace(Regex("""<h3>"""), "## ")
            emailString = emailString.replace(Regex("""</h1>"""), " ##\n\n")
            emailString = emailString.replace(Regex("""</h2>"""), " ##\n\n")
            emailString = emailString.replace(Regex("""</h3>"""), " ##\n\n")
            emailString = emailString.replace(Regex("""<p>"""), "⬤  ")
            emailString = emailString.replace(Regex("""</p>"""), "\n\n")
            emailString = emailString.replace(Regex("""<strong>"""), "")
            emailString = emailString.replace(Regex("""</strong>"""), "")
            emailString = emailString.replace(Regex("""<img src = '"""), "https://www.pipingsite.example/")
            emailString = emailString.replace(Regex("""'/>"""), "\n\n")
            return emailString
        }
    }

    fun visitBlogInBrowser(activity: MainActivity) {
        // If building the intent or adding the flag throws, the same URI is used again without
        // FLAG_ACTIVITY_NEW_TASK. startActivity sits outside the try, so ActivityNotFoundException
        // still propagates.
        var intent: Intent
        try {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pipingsite.example"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pipingsite.example"))
        }
        activity.startActivity(intent)
    }

    fun openPageInBrowser(activity: MainActivity, webPage: String) {
        var intent: Intent
        try {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(webPage))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
            // The same fallback as the blog method: the intent is rebuilt without the new-task
            // flag.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(webPage))
        }
        activity.startActivity(intent)
    }

    fun showArticleOfTheDay(activity: MainActivity) {
        // Does nothing until the article data reports it has been fetched. The slug is placed
        // between the base address and a trailing slash.
        if (FCArticleOfTheDayData.articleOfTheDayFetched) {
            var intent: Intent
            try {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.daily-articles.example/" + FCArticleOfTheDayData.articleOfTheDaySlug + "/"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } catch (e: Exception) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.daily-articles.example/" + FCArticleOfTheDayData.articleOfTheDaySlug + "/"))
            }
            activity.startActivity(intent)
        }
    }

    fun shareWebViewLink(activity: MainActivity) {
        // The link carries the running app's package name as its apn parameter.
        val dynamicLink = "https://YOUR_APP_ID.app.goo.gl/?link=https://www.pipingsite.example/&apn=" + FCShareData.currentPackageName
        val message = activity.getString(R.string.checkthisonlinearticle) + " Piping Calculators Android App: " + dynamicLink
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        shareIntent.type = "text/plain"
        // Wrapping the send intent in a chooser lets the user pick the target app, with a
        // localized title.
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.sharethisarticle)))
    }

    /**
     * Returns true only when an active network exists, its capabilities can be read, and it
     * reports Wi-Fi, cellular, Ethernet or Bluetooth transport. Any other case returns false.
     */
    fun isInternetAvailable(context: Context): Boolean {
        var networkConnectivity = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                networkConnectivity = (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
            }
        }
        return networkConnectivity
    }

}
