/*
 * Shared mutable slots that FCHandleIntent fills from notification intent extras.
 */
package `in`.co.obtato.common.support.intents

object FCFirebaseData {
    var operation: String? = null
    var filter: String? = null
    var title: String? = null
    var details: String? = null
    var image: String? = null
}
