/*
 * Inflates a row of seven image buttons and binds each to an outbound action run with the hosting
 * activity. The blog button goes through FCHtmlFunctions, and the other six go through
 * FCSocialFunctions, each receiving the MainActivity. No state is kept: every click builds a new
 * helper object and calls one method on it. All wiring happens once in init, and the class exposes
 * no methods.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.social.FCSocialFunctions

/**
 * Must be created with a MainActivity context, since init casts to it and the listeners need it.
 */
class FCSocialIconsBar(context: Context, attrs: AttributeSet): LinearLayout(context, attrs)
{

    init
    {
        val mainActivity = context as MainActivity

        val mInflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.fcview_social_bar_layout, this, true)

        // Inflating with attach true puts the layout root at child 0, and all seven buttons are
        // looked up inside it.
        val mLinearLayout : LinearLayout = getChildAt(0) as LinearLayout

        // Blog Button
        val blogButton = mLinearLayout.findViewById<View>(R.id.socialBarBlogButton) as ImageView
        // Each listener captures mainActivity, so the bar keeps a reference to that activity for
        // as long as the listeners exist.
        blogButton.setOnClickListener {
            // The activity is passed to the method here, while the other buttons pass it to the
            // FCSocialFunctions constructor.
            FCHtmlFunctions().visitBlogInBrowser(mainActivity)
        }

        // Facebook Page Button
        val facebookPageButton = mLinearLayout.findViewById<View>(R.id.socialBarFacebookPageButton) as ImageView
        facebookPageButton.setOnClickListener {
            // A new FCSocialFunctions is built on every click, so nothing carries over between
            // clicks or buttons.
            FCSocialFunctions(mainActivity).visitFacebookPage()
        }

        // Facebook Group Button
        val facebookGroupButton = mLinearLayout.findViewById<View>(R.id.socialBarFacebookGroupButton) as ImageView
        facebookGroupButton.setOnClickListener {
            FCSocialFunctions(mainActivity).visitFacebookGroup()
        }

        // Instagram Button
        val instagramButton = mLinearLayout.findViewById<View>(R.id.socialBarInstagramButton) as ImageView
        instagramButton.setOnClickListener {
            FCSocialFunctions(mainActivity).visitInstagramAccount()
        }

        // Twitter Button
        val twitterButton = mLinearLayout.findViewById<View>(R.id.socialBarTwitterButton) as ImageView
        twitterButton.setOnClickListener {
            FCSocialFunctions(mainActivity).visitTwitterAccount()
        }

        // Youtube Button
        val youtubeButton = mLinearLayout.findViewById<View>(R.id.socialBarYoutubeButton) as ImageView
        youtubeButton.setOnClickListener {
            // This button calls openYoutubeChannel, while the others call visit methods.
            FCSocialFunctions(mainActivity).openYoutubeChannel()
        }

        // Linkedin Button
        val linkedinButton = mLinearLayout.findViewById<View>(R.id.socialBarLinkedinButton) as ImageView
        linkedinButton.setOnClickListener {
            FCSocialFunctions(mainActivity).visitLinkedinProfile()
        }

    }
}
