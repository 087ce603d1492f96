/*
 * A singleton of mutable, module-internal flags and counters that report the results of database
 * operations to other code.
 */
package `in`.co.obtato.common.database

object FCDBData {
    internal var dbOperationSuccess: Boolean = false
    internal var updateTableCount: Int = 0

    internal var recordIDofTheDay = ""
    internal var addRecordSuccess = false
    internal var updateRecordSuccess = false
    internal var deleteRecordSuccess = false
    internal var recordsFound = false
}
