/*
 * Wraps a MainActivity reference in a class that declares no members.
 */
package `in`.co.obtato.common.marketing

import `in`.co.obtato.common.mainframe.MainActivity

class AppsListLoad (private val activity: MainActivity) {

}
