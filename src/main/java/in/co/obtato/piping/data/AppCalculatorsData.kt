/*
 * Holds shared calculator state: sixteen spinner selections, a text input string and the menu
 * title.
 */
package `in`.co.obtato.piping.data

object AppCalculatorsData {
    internal var spinnerSelectionsArray: Array<Int> =
        arrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    internal var textInputsString: String = ""
    const val calculatorsMenuName = "Piping Calculators"
}
