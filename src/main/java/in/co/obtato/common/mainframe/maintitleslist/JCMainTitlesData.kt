/*
 * Singleton holding list position values that last for the whole process lifetime.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

object JCMainTitlesData {

    internal var mainTitlesIndex = 0
    internal var mainTitlesFirstVisibleIndex = 0
    internal var mainTitlesFirstVisibleItemOffset = 0

    /**
     * Leaves the first visible item offset untouched.
     */
    internal fun resetMainTitlesListIndex() {
        mainTitlesIndex = 0
        mainTitlesFirstVisibleIndex = 0
    }
}//end-JCMainTitlesData
