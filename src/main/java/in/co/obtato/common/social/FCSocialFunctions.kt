/*
 * Opens social media pages in the browser. Three addresses come from AppStaticGlobals and three
 * are written inline, and every call goes through open.
 */
package `in`.co.obtato.common.social

import `in`.co.obtato.application.AppStaticGlobals
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Opens the developer's social media pages in the browser.
 */
class FCSocialFunctions(private val activity: MainActivity) {

    fun visitFacebookPage() = open(AppStaticGlobals.facebookPageUrl)

    fun visitFacebookGroup() = open(AppStaticGlobals.facebookGroupUrl)

    fun visitTwitterAccount() = open(AppStaticGlobals.twitterUrl)

    fun visitInstagramAccount() = open("https://www.instagram.com/exampleblog/")

    fun openYoutubeChannel() = open("https://www.youtube.com/@exampleblog")

    fun visitLinkedinProfile() = open("https://www.linkedin.com/company/exampleblog/")

    /**
     * Creates a new FCHtmlFunctions on each call and passes it the activity together with the
     * address.
     */
    private fun open(url: String) = FCHtmlFunctions().openPageInBrowser(activity, url)
}
