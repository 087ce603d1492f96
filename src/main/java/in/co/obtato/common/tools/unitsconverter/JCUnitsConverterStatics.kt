/*
 * Holds process-wide state for the units converter: the database file name passed to
 * DatabaseHandler, the unit lists filled by JCUnitsConverterFunctions.initialSetup, and two flags
 * for the from and to spinners.
 */
package `in`.co.obtato.common.tools.unitsconverter

object JCUnitsConverterStatics {
    /**
     * Changing this name points getMultiplier at a different database file.
     */
    val unitsConverterDBName = "feelcom_units_ver_01.sqlite"

    var unitCategories: Array<String> = emptyArray()
    var areaUnits: Array<String> = emptyArray()
    var dataStorageUnits: Array<String> = emptyArray()
    var dataTransferUnits: Array<String> = emptyArray()
    var energyUnits: Array<String> = emptyArray()
    var frequencyUnits: Array<String> = emptyArray()
    var fuelEconomyUnits: Array<String> = emptyArray()
    var lengthUnits: Array<String> = emptyArray()
    var massUnits: Array<String> = emptyArray()
    var planeAngleUnits: Array<String> = emptyArray()
    var pressureUnits: Array<String> = emptyArray()
    var speedUnits: Array<String> = emptyArray()
    var temperatureUnits: Array<String> = emptyArray()
    var timeUnits: Array<String> = emptyArray()
    var volumeUnits: Array<String> = emptyArray()

    /**
     * Both flags start false, and nothing in this object resets them.
     */
    var fromUnitsSpinnerSet = false
    var toUnitsSpinnerSet = false
}
