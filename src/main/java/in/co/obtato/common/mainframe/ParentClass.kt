/*
 * Compile-time integer codes running 0 to 12 with 4 skipped; each name maps to one fixed value,
 * and no two share one.
 */
package `in`.co.obtato.common.mainframe

object ParentClass {
    // DO NOT CHANGE IDs

    const val MAINMENU: Int = 0
    const val FRONTGRID: Int = 1
    const val MAINTITLES: Int = 2
    const val SIMPLETITLES: Int = 3
    const val DEEPLINK: Int = 5
    const val NOTIFICATION: Int = 6
    const val MCQ: Int = 7
    const val QA: Int = 8
    const val SYMBOLSEARCH: Int = 9
    const val SITESEARCH: Int = 10
    const val DIMGRID: Int = 11
    const val ALPHABETGRID: Int = 12
}
