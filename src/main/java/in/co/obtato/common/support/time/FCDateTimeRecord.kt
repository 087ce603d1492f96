/*
 * A mutable holder for date and time fields, with the month zero-based as Calendar reports it.
 */
package `in`.co.obtato.common.support.time

class FCDateTimeRecord {
    internal var year: Int = 0
    internal var month: Int = 0
    internal var dayOfMonth: Int = 0
    internal var hourOfDay: Int = 0
    internal var minute: Int = 0
}
