/*
 * Holds the Compose state for a units converter screen and turns the typed input into a result
 * string. A category index picks a unit list, a default source and target unit, and a multiplier.
 * Most categories are converted by multiplying the parsed input by that multiplier, while
 * temperature goes through fixed formulas keyed on the unit names. Callers must keep unitCategory
 * in step with unitCategoryIndex themselves, since the conversion branch tests the name but the
 * unit setup uses the index.
 */
package `in`.co.obtato.common.tools.unitsconverter

import android.app.Application
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.support.string.FCStringFunctions

class JCUnitsConverterViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Last parsed input, refreshed on each conversion; only read within this class.
     */
    private var fromValue: Double? = null

    var notesURL: String = "https://www.pipingengineer.org/pipe-elbow-center-calculator/"

    // TITLE
    val title: String = "UNITS CONVERTER"
    val desc: String = " Convert between the various units of measurement within different systems."

    // VALUES & REFERENCES
    var result by mutableDoubleStateOf(0.0)
        private set
    /**
     * The initial values match what setupFromUnitIndex(0) and setupToUnitIndex(0) assign: from
     * index 1, to index 4, multiplier 10.7639.
     */
    var multiplier by mutableDoubleStateOf(10.7639)
        private set
    var resultString by mutableStateOf("0.0")
        private set
    var inputString by mutableStateOf("")
        private set

    /**
     * Compared by exact text "Temperature" to choose formula conversion over multiplication.
     */
    var unitCategory by mutableStateOf("Area")
        private set
    var unitCategoryIndex by mutableIntStateOf(0)
        private set
    var fromUnit by mutableStateOf("Square Meter")
        private set
    var fromUnitIndex by mutableIntStateOf(1)
        private set
    var toUnit by mutableStateOf("Square Foot")
        private set
    var toUnitIndex by mutableIntStateOf(4)
        private set

    /**
     * Each set... method writes one state property unchanged, with no check of range or
     * consistency.
     */
    fun setresult(mResult: Double) {
        result = mResult
    }

    fun setmultiplier(mMultiplier: Double) {
        multiplier = mMultiplier
    }

    fun setresultString(mResultString: String) {
        resultString = mResultString
    }

    fun setinputString(mInputString: String) {
        inputString = mInputString
    }

    fun setunitCategory(mUnitCategory: String) {
        unitCategory = mUnitCategory
    }

    fun setunitCategoryIndex(mUnitCategoryIndex: Int) {
        unitCategoryIndex = mUnitCategoryIndex
    }

    fun setfromUnit(mFromUnit: String) {
        fromUnit = mFromUnit
    }

    fun setfromUnitIndex(mFromUnitIndex: Int) {
        fromUnitIndex = mFromUnitIndex
    }

    fun settoUnit(mToUnit: String) {
        toUnit = mToUnit
    }

    fun settoUnitIndex(mToUnitIndex: Int) {
        toUnitIndex = mToUnitIndex
    }

    /**
     * Maps category positions 0 to 13 to unit lists; any other index falls back to the area list,
     * so it never throws for an unknown category.
     */
    fun getUnitsArray(categorySpinnerIndex: Int): Array<String> {
        return when (categorySpinnerIndex) {
            0 -> JCUnitsConverterStatics.areaUnits
            1 -> JCUnitsConverterStatics.dataTransferUnits
            2 -> JCUnitsConverterStatics.dataStorageUnits
            3 -> JCUnitsConverterStatics.energyUnits
            4 -> JCUnitsConverterStatics.frequencyUnits
            5 -> JCUnitsConverterStatics.fuelEconomyUnits
            6 -> JCUnitsConverterStatics.lengthUnits
            7 -> JCUnitsConverterStatics.massUnits
            8 -> JCUnitsConverterStatics.planeAngleUnits
            9 -> JCUnitsConverterStatics.pressureUnits
            10 -> JCUnitsConverterStatics.speedUnits
            11 -> JCUnitsConverterStatics.temperatureUnits
            12 -> JCUnitsConverterStatics.timeUnits
            13 -> JCUnitsConverterStatics.volumeUnits
            else -> JCUnitsConverterStatics.areaUnits
        }
    }

    /**
     * Resets the source unit index per category and then derives the name from the list, so the
     * hard-coded index must be valid for that category's array.
     */
    fun setupFromUnitIndex(categorySpinnerIndex: Int) {
        when (categorySpinnerIndex) {
            0 -> fromUnitIndex = 1
            1 -> fromUnitIndex = 0
            2 -> fromUnitIndex = 1
            3 -> fromUnitIndex = 0
            4 -> fromUnitIndex = 0
            5 -> fromUnitIndex = 2
            6 -> fromUnitIndex = 1
            7 -> fromUnitIndex = 1
            8 -> fromUnitIndex = 0
            9 -> fromUnitIndex = 2
            10 -> fromUnitIndex = 2
            11 -> fromUnitIndex = 0
            12 -> fromUnitIndex = 3
            13 -> fromUnitIndex = 1
            else -> fromUnitIndex = 0
        }
        // Reading the name from the array keeps fromUnit and fromUnitIndex consistent; an index
        // past the array's end throws here.
        fromUnit = getUnitsArray(categorySpinnerIndex)[fromUnitIndex]
    }

    // Picks the default target unit and its multiplier from the default source unit
    fun setupToUnitIndex(categorySpinnerIndex: Int) {
        // The multiplier pairs with the default units only; picking other units means the caller
        // must supply a new multiplier through setmultiplier.
        when (categorySpinnerIndex) {
            0 -> {
                toUnitIndex = 4
                multiplier = 10.7639
            }
            1 -> {
                toUnitIndex = 1
                multiplier = 0.000125
            }
            2 -> {
                toUnitIndex = 2
                multiplier = 0.001
            }
            3 -> {
                toUnitIndex = 3
                multiplier = 0.000239006
            }
            4 -> {
                toUnitIndex = 1
                multiplier = 0.001
            }
            5 -> {
                toUnitIndex = 0
                multiplier = 2.35215
            }
            6 -> {
                toUnitIndex = 2
                multiplier = 100.0
            }
            7 -> {
                toUnitIndex = 2
                multiplier = 1000.0
            }
            8 -> {
                toUnitIndex = 4
                multiplier = 0.0174533
            }
            9 -> {
                toUnitIndex = 1
                multiplier = 0.00001
            }
            10 -> {
                toUnitIndex = 3
                multiplier = 3.6
            }
            11 -> {
                // The temperature multiplier stays 0.0 because onlyMultiply sends temperature to
                // convertTemp and never uses it.
                toUnitIndex = 1
                multiplier = 0.0
            }
            12 -> {
                toUnitIndex = 4
                multiplier = 0.0166667
            }
            13 -> {
                toUnitIndex = 2
                multiplier = 1000.0
            }
            else -> {
                toUnitIndex = 0
                multiplier = 0.0
            }
        }
        // Same lookup as in setupFromUnitIndex, so toUnit and toUnitIndex agree after each call.
        toUnit = getUnitsArray(categorySpinnerIndex)[toUnitIndex]
    }

    /**
     * Empty input shows "0.0" at once; otherwise input times multiplier, e.g. 2 × 10.7639 gives
     * 21.5278.
     */
    fun onlyMultiply() {
        if (inputString.isEmpty()) {
            resultString = "0.0"
            return
        }
        if (unitCategory == "Temperature") {
            convertTemp()
        } else {
            fromValue = FCStringFunctions.fcParseDouble(inputString)
            // The non-null assertion throws if the parse returns null.
            result = fromValue!! * multiplier
            resultString = result.toString()
            Log.d("To Unit",toUnit)
            Log.d("From Unit",fromUnit)
            Log.d("From Value",fromValue.toString())
            Log.d("Multiplier",multiplier.toString())
        }
    }

    /**
     * Returns true when the result was already produced (empty input or temperature) and false
     * when the caller still has to compute a multiplied result.
     */
    fun calculateResult() : Boolean{
        if (inputString.isEmpty()){
            resultString = "0.0"
            return true
        }
        fromValue = FCStringFunctions.fcParseDouble(inputString)
        if (unitCategory == "Temperature"){
            convertTemp();
            return true;
        }
        // Only fromValue has been updated here; result and resultString are left unchanged.
        return false;
    }

    /**
     * Shows "0" for empty input, unlike the "0.0" used by the other two methods.
     */
    private fun convertTemp() {
        if (inputString.isEmpty()){
            resultString = "0"
            return
        }
        fromValue = FCStringFunctions.fcParseDouble(inputString)
        // Dispatches on unit names, so any same-unit or unknown pair returns the input unchanged.
        // Examples: Celsius 100 to Fahrenheit gives 100 × 1.8 + 32 = 212, and Fahrenheit 212 to
        // Kelvin gives (212 + 459.67) × 5/9 = 373.15.
        when(fromUnit){
            "Celsius" -> when(toUnit){
                "Kelvin" -> result = fromValue!! + 273.15
                "Fahrenheit" -> result = (fromValue!! * 1.8) + 32
                else -> result = fromValue!!
            }
            "Fahrenheit" -> when(toUnit){
                "Celsius" -> result = (fromValue!! - 32) / 1.8
                "Kelvin" -> result = (fromValue!! + 459.67) * (5.0 / 9)
                else -> result = fromValue!!
            }
            "Kelvin" -> when(toUnit){
                "Celsius" -> result = fromValue!! - 273.15
                "Fahrenheit" -> result = (fromValue!! * 1.8) - 459.67
                else -> result = fromValue!!
            }
            else -> result = fromValue!!
        }
        // Uses Double.toString, so results keep full floating-point digits with no rounding.
        resultString = result.toString()
    }
}
