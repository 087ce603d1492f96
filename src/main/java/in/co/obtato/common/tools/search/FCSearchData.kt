/*
 * Holds the search term passed from the search dialog to its results.
 */
package `in`.co.obtato.common.tools.search

object FCSearchData {

    internal var searchTerm: String = ""

}
