/*
 * Holds mutable state shared across the whole process in a singleton. It keeps article-of-the-day
 * fields and the front grid's first visible index, selection index and column count (3 by
 * default).
 */
package `in`.co.obtato.common.mainframe.icici

/** Stores and statics used in the app.  */
object FCICICIData {

    internal var articleOfTheDayFetched: Boolean = false
    var frontGridFirstVisibleIndex: Int = 0
    var frontGridSelectionIndex: Int = 0
    var frontGridColumns: Int = 3

    internal var articleOfTheDaySlug: String = ""
    internal var articleOfTheDayExcerpt: String = ""
    internal var articleOfTheDayImage: String = ""
    internal var articleOfTheDayTitle: String = ""
    internal var articleOfTheDayCategory: String = ""

}
