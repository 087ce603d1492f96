/*
 * Mutable holder for one entry of a titles list, with an integer position and eight text fields,
 * each read and written through its own getter and setter pair. Setters store values as given, and
 * every text field reads "NA" until it is set, never null.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

class JCMainTitlesListItem {

    /**
     * Defaults to 0, the same value a first item would be given.
     */
    private var position = 0
    private var javaclass = "NA"
    private var title = "NA"
    private var detail = "NA"
    private var filter = "NA"
    private var deepLink = "NA"
    private var iconExtension = "NA"
    private var iconFolder = "NA"
    /**
     * Kept as text rather than a boolean, so any string is accepted.
     */
    private var proStatus = "NA"

    // Name of the class opened for this title
    fun getClass(): String {
        return javaclass
    }

    fun setClass(mClass: String) {
        javaclass = mClass
    }

    fun getTitle(): String {
        return title
    }

    fun setTitle(mTitle: String) {
        title = mTitle
    }

    fun getIconExtension(): String {
        return iconExtension
    }

    fun setIconExtension(mIconExtension: String) {
        iconExtension = mIconExtension
    }

    fun setDetail(mDetail: String) {
        detail = mDetail
    }

    fun getDetail(): String {
        return detail
    }

    fun setFilter(mFilter: String) {
        filter = mFilter
    }

    fun getFilter(): String {
        return filter
    }

    fun getDeepLink(): String {
        return deepLink
    }

    fun setDeepLink(mDeepLink: String) {
        deepLink = mDeepLink
    }

    fun getIconFolder(): String {
        return iconFolder
    }

    fun setIconFolder(mIconFolder: String) {
        iconFolder = mIconFolder
    }

    fun getProStatus(): String {
        return proStatus
    }

    fun setProStatus(mProStatus: String) {
        proStatus = mProStatus
    }

    fun getPosition(): Int {
        return position
    }

    /**
     * Takes any Int, negatives included.
     */
    fun setPosition(mPosition: Int) {
        position = mPosition
    }
}
