/*
 * Mutable holder for one entry of a simple titles list, with an int position and text fields for
 * class, title, detail, filter, deep link, white icon, type and pro status. Each text field starts
 * as "NA" and position starts at 0 until a setter replaces it. Getters and setters only read or
 * store the value, with no checks.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

class JCSimpleTitlesListItem {
    // Variables to hold position, title/detail text, icon/class to use for image/intent creation
    private var position = 0
    /**
     * The value stored here is exposed through getClass and setClass rather than through a
     * property of the same name.
     */
    private var javaClass = "NA"
    private var title = "NA"
    private var detail = "NA"
    private var filter = "NA"
    private var deepLink = "NA"
    private var whiteIcon = "NA"
    private var type = "NA"
    private var proStatus = "NA"

    fun getClass(): String {
        return javaClass
    }

    fun setClass(mClass: String) {
        javaClass = mClass
    }

    fun getTitle(): String {
        return title
    }

    fun setTitle(mTitle: String) {
        title = mTitle
    }

    fun getWhiteIcon(): String {
        return whiteIcon
    }

    fun setWhiteIcon(mWhiteIcon: String) {
        whiteIcon = mWhiteIcon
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

    fun getType(): String {
        return type
    }

    fun setType(mType: String) {
        type = mType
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
     * Position is stored as given, with no range check.
     */
    fun setPosition(mPosition: Int) {
        position = mPosition
    }
}
