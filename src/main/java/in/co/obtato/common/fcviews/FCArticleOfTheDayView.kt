/*
 * A compound view that shows an article of the day. It fills itself from the shared
 * FCArticleOfTheDayData singleton, or, when nothing has been fetched yet, posts a Volley request,
 * parses the JSON array reply into that singleton and refreshes itself. Because the singleton
 * outlives the view, later instances reuse the stored article without a network call. Tapping the
 * frame, the title or the label opens the article's web page, but only after a fetch has filled
 * the data.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.squareup.picasso.Picasso
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.internet.FCInternetFunctions
import org.json.JSONArray
import org.json.JSONTokener
import java.util.Hashtable

class FCArticleOfTheDayView : LinearLayout {
    private lateinit var headerImageView: ImageView
    private lateinit var staticHeaderImageView: ImageView
    private lateinit var articleTitleParent: LinearLayout
    private lateinit var articleOfTheDayView: TextView
    private lateinit var articleTitleView: TextView

    /**
     * Usable only inside a MainActivity; any other context makes the cast below throw.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val activity = context as MainActivity
        val layoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        layoutInflater.inflate(R.layout.fcview_article_of_the_day_layout, this, true)
        // inflate with attachToRoot true adds the layout as this view's first child, so the
        // layout's root must be a FrameLayout.
        val rootView = this.getChildAt(0) as FrameLayout

        staticHeaderImageView = rootView.findViewById(R.id.static_header_image_view)
        headerImageView = rootView.findViewById(R.id.header_image_view)
        articleOfTheDayView = rootView.findViewById(R.id.article_of_the_day)
        articleTitleView = rootView.findViewById(R.id.article_title)
        articleTitleParent = rootView.findViewById(R.id.article_title_parent)

        val animation = AnimationUtils.loadAnimation(activity, R.anim.blinkslow)
        articleOfTheDayView.startAnimation(animation)

        rootView.setOnClickListener {
            showArticleOfTheDay(activity)
        }
        articleTitleView.setOnClickListener {
            showArticleOfTheDay(activity)
        }

        articleOfTheDayView.setOnClickListener {
            showArticleOfTheDay(activity)
        }
        // The fetched flag decides between drawing from the singleton now and fetching it first.
        if (FCArticleOfTheDayData.articleOfTheDayFetched)
            updateArticleOfTheDayUI()
        else
            getArticleOfTheDay(activity)
    }

    // Async Method with Volley Library
    private fun getArticleOfTheDay(activity: MainActivity) {
        val url = FCInternetFunctions.serviceUrl("https://www.daily-articles.example/api/articles/get_article_of_the_day_jason.php")
        // Volley delivers both listeners on the main thread, so the success listener can touch
        // views directly. If parsing fails, the flag stays false and the UI update does nothing.
        val stringRequest = object : StringRequest(Request.Method.POST, url,
            Response.Listener { response ->
                getArticleOfTheDayData(response)
                updateArticleOfTheDayUI()
            },
            Response.ErrorListener { response -> Log.d("ArticleOFTheDayError", "servererror") }) {

            // The POST body is form-encoded from this map and carries a single androidapikey
            // field.
            override fun getParams(): Map<String, String> {
                val hashMap = Hashtable<String, String>()
                hashMap["androidapikey"] = "YOUR_API_KEY"
                return hashMap
            }
        }
        // A new request queue is created on every call to this method.
        val requestQueue = Volley.newRequestQueue(activity)
        requestQueue.add(stringRequest)
    }

    private fun getArticleOfTheDayData(jsonArrayString: String) {
        try {
            // A reply whose top level is not an array throws ClassCastException here, which the
            // catch-all below also swallows.
            val jsonArray = JSONTokener(jsonArrayString).nextValue() as JSONArray
            val jsonLength = jsonArray.length()
            // Each record overwrites the same fields, so with several records the last one's
            // values remain; an empty array leaves the flag false.
            for (i in 0 until jsonLength) {
                FCArticleOfTheDayData.articleOfTheDayFetched = true
                FCArticleOfTheDayData.articleOfTheDayCategory = jsonArray.getJSONObject(i).getString("category")
                FCArticleOfTheDayData.articleOfTheDayTitle = jsonArray.getJSONObject(i).getString("title")
                FCArticleOfTheDayData.articleOfTheDayExcerpt = jsonArray.getJSONObject(i).getString("excerpt")
                FCArticleOfTheDayData.articleOfTheDaySlug = jsonArray.getJSONObject(i).getString("slug")
                FCArticleOfTheDayData.articleOfTheDayImage = jsonArray.getJSONObject(i).getString("image")
            }
        }
        catch (e: Exception) { Log.d("JSON Parsing", "Json Parsing Error")}
    }

    private fun updateArticleOfTheDayUI() {
        // Until data exists, the label and title keep the visibility set in the layout.
        if (FCArticleOfTheDayData.articleOfTheDayFetched) {
            articleOfTheDayView.visibility = View.VISIBLE
            articleTitleParent.visibility = View.VISIBLE
            articleTitleView.text = FCArticleOfTheDayData.articleOfTheDayTitle
            // The image URL is the upload path plus the stored image name. If loading fails,
            // Picasso shows AppConstants.appHeader instead.
            Picasso.get()
                .load("https://www.daily-articles.example/wp-content/uploads/" + FCArticleOfTheDayData.articleOfTheDayImage)
                .error(AppConstants.appHeader)
                .into(headerImageView)
        }
    }

    /**
     * Builds the page address from the stored slug, for example slug "green-tea" gives the site
     * root followed by "green-tea/". FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    private fun showArticleOfTheDay(activity: MainActivity) {
        if (FCArticleOfTheDayData.articleOfTheDayFetched) {
            var myAppLinkToShare: String
            var intent: Intent
            try {
                myAppLinkToShare = "https://www.daily-articles.example/" + FCArticleOfTheDayData.articleOfTheDaySlug + "/"
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(myAppLinkToShare))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } catch (e: Exception) {
                // if any thing goes wrong use old style
                myAppLinkToShare = "https://www.daily-articles.example/" + FCArticleOfTheDayData.articleOfTheDaySlug + "/"
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(myAppLinkToShare))
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Underlines the whole string with a single span running from 0 to its length, with flags 0.
     */
    private fun underLineText(mString: String): SpannableString {
        val spanString = SpannableString(mString)
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        return spanString
    }
}
