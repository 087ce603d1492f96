/*
 * Process-wide singleton holding five nullable notification strings, all null until something
 * assigns them.
 */
package `in`.co.obtato.common.support.notifications

object FCFirebaseData {
    var operation: String? = null
    var filter: String? = null
    var title: String? = null
    var details: String? = null
    var image: String? = null
}
