/*
 * Holds the current deep-link path shared by the handlers and the lookup.
 */
package `in`.co.obtato.common.support.deeplinks

object FCDeepLinksData {
    internal var currentDeepLink = "/"
}
