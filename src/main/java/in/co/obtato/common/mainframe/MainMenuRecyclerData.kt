/*
 * Holds one menu row's title, icon, type, class name and deep link as private strings, with a
 * getter and setter pair for each field. The setters replace values without checks, and every
 * field reads "NA" until it is set.
 */
package `in`.co.obtato.common.mainframe

class MainMenuRecyclerData {
    // RecyclerView title
    private var menuTitle = "NA"
    // RecyclerView icon
    private var menuIcon = "NA"
    // RecyclerView type
    private var menuType = "NA"
    // RecyclerView Class
    private var menuClass = "NA"
    // RecyclerView deepLink
    private var menuDeepLink = "NA"

    fun getTitle(): String {
        return menuTitle
    }

    /**
     * Setters accept any string, including an empty one, and nothing restores the "NA" default
     * afterward.
     */
    fun setTitle(mTitle: String) {
        menuTitle = mTitle
    }

    fun getIcon(): String {
        return menuIcon
    }

    fun setIcon(mIcon: String) {
        menuIcon = mIcon
    }

    fun getType(): String {
        return menuType
    }

    fun setType(mType: String) {
        menuType = mType
    }

    fun getClass(): String {
        return menuClass
    }

    fun setClass(mClass: String) {
        menuClass = mClass
    }

    fun getDeepLink(): String {
        return menuDeepLink
    }

    fun setDeepLink(mDeepLink: String) {
        menuDeepLink = mDeepLink
    }
}
