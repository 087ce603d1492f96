/*
 * Mutable holder for one menu entry's text fields, each defaulting to "NA".
 */
package `in`.co.obtato.common.mainframe

class FCMainMenuItem {
    internal var menuTitle = "NA"
    internal var menuIcon = "NA"
    internal var menuType = "NA"
    internal var menuClass = "NA"
    internal var menuDeepLink = "NA"
}
