/*
 * Holds one module-wide mutable string, dialogHeading, which starts out empty.
 */
package `in`.co.obtato.common.support.dialog

object FCDialogBoxData {

    internal var dialogHeading = ""

}
