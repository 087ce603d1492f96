/*
 * Keeps the shared navigation state in FCMainData and the titles lists' saved positions in step
 * with where the user is. setParentFragmentClass turns FCMainData.entryPoint into the fully
 * qualified class name of the screen that back navigation returns to, so entryPoint must be set
 * before it runs. resetApp only clears the saved indices of both titles lists.
 */
package `in`.co.obtato.application

import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.mainframe.maintitleslist.JCMainTitlesData
import `in`.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesListData

/**
 * App-wide navigation state helpers.
 */
class AppFunctions {

    /**
     * Back on the front grid: the titles lists start again from their top.
     */
    fun resetApp() {
        JCMainTitlesData.resetMainTitlesListIndex()
        JCSimpleTitlesListData.resetSimpleTitlesListIndex()
    }

    /**
     * A screen's parent is the list it was opened from (FCMainData.entryPoint).
     */
    fun setParentFragmentClass() {
        // Any entry point not named in this when falls back to FCICICIFragment.
        FCMainData.parentFragmentClass = when (FCMainData.entryPoint) {
            ParentClass.MAINTITLES -> "in.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment"
            ParentClass.SIMPLETITLES -> "in.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment"
            ParentClass.SITESEARCH -> "in.co.obtato.common.tools.search.FCSiteSearchResultFragment"
            else -> "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        }
    }
}
