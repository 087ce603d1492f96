/*
 * Process-wide holder of the pro status, which starts as "no".
 */
package `in`.co.obtato.common.tools.freepaid

object FCFreePaidData {
    internal var currentProStatus = "no"
}
