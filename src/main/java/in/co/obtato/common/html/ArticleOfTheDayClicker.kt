/*
 * A click listener that ignores the clicked view and asks FCHtmlFunctions to open the article of
 * the day.
 */
package `in`.co.obtato.common.html

import android.view.View

import `in`.co.obtato.common.mainframe.MainActivity

class ArticleOfTheDayClicker(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View) {
        FCHtmlFunctions().showArticleOfTheDay(activity)
    }
}
