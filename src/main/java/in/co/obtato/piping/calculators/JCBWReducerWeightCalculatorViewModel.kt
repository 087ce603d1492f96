/*
 * Computes the weight of a butt-weld reducer from a large and a small NPD, a material and a wall
 * thickness, and builds the text the UI shows. Each input sits in a Compose state holder with a
 * private setter, a public getter and a lowercase-named public setter that the UI calls.
 * calculateResult reads all of them, so the UI must set them first. On success it fills the dialog
 * title, subtitles and result lines, and writes an HTML report into FCHtmlData; on failure it sets
 * invalidReducerThickness or errorMessage and returns false.
 */
package `in`.co.obtato.piping.calculators

import android.app.Application

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.piping.functions.PipingFunctions

import kotlin.math.pow
import kotlin.math.sqrt

class JCBWReducerWeightCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Outside diameters in mm, read at selectedLargeNPDIndex and selectedSmallNPDIndex.
     * reducerLength is read at the same large index, so both arrays must keep the same order and
     * size (33 entries each).
     */
    private val od = doubleArrayOf(
        21.3, 26.7, 33.4, 42.2, 48.3, 60.3, 73.0, 88.9, 101.6, 114.3, 141.3, 168.3, 219.1,
        273.0, 323.8, 355.6, 406.4, 457.0, 508.0, 559.0, 610.0, 660.0, 711.0, 762.0,
        813.0, 864.0, 914.0, 965.0, 1016.0, 1067.0, 1118.0, 1168.0, 1219.0
    )

    /**
     * Reducer lengths in mm, read only at the large-end index. The first entry is 0.0, but the
     * large index must be greater than the small index.
     */
    private val reducerLength = doubleArrayOf(
        0.0, 38.0, 51.0, 51.0, 64.0, 76.0, 89.0, 89.0, 102.0, 102.0, 127.0,
        140.0, 152.0, 178.0, 203.0, 330.0, 356.0, 381.0, 508.0,
        508.0, 508.0, 610.0, 610.0, 610.0, 610.0,
        610.0, 610.0, 610.0, 610.0, 610.0, 610.0, 711.0, 711.0
    )

    var notesURL: String =
        "https://www.pipingengineer.org/bw-reducer-weight-calculator/"

    /**
     * Kept for the UI only; calculateResult picks the factor from the selectedMaterial text, not
     * from this index.
     */
    private val selectedMaterialIndexState = mutableIntStateOf(0)
    private fun setSelectedMaterialIndex(i: Int) {
        selectedMaterialIndexState.intValue = i
    }

    val selectedMaterialIndex: Int
        get() = selectedMaterialIndexState.intValue

    fun setselectedMaterialIndex(index: Int) {
        setSelectedMaterialIndex(index)
    }

    /**
     * Only the exact text "Carbon Steel" selects the 1.2331 factor; any other string gets 1.25666.
     */
    private val selectedMaterialState = mutableStateOf("Carbon Steel")
    private fun setSelectedMaterial(s: String) {
        selectedMaterialState.value = s
    }

    val selectedMaterial: String
        get() = selectedMaterialState.value

    fun setselectedMaterial(mValue: String) {
        setSelectedMaterial(mValue)
    }

    /**
     * The text and the index of each NPD are stored separately, and the UI must keep them in step:
     * the weight uses the indices, while the report prints the texts. The defaults (entry 1 large,
     * entry 0 small) pass the size check.
     */
    private val selectedLargeNPDState = mutableStateOf(JCPipingCalculatorsStatics.wcBWNPDList[1])
    private fun setSelectedLargeNPD(s: String) {
        selectedLargeNPDState.value = s
    }

    val selectedLargeNPD: String
        get() = selectedLargeNPDState.value

    fun setselectedLargeNPD(mValue: String) {
        setSelectedLargeNPD(mValue)
    }

    private val selectedLargeNPDIndexState = mutableIntStateOf(1)
    private fun setSelectedLargeNPDIndex(i: Int) {
        selectedLargeNPDIndexState.intValue = i
    }

    val selectedLargeNPDIndex: Int
        get() = selectedLargeNPDIndexState.intValue

    fun setselectedLargeNPDIndex(index: Int) {
        setSelectedLargeNPDIndex(index)
    }

    private val selectedSmallNPDState = mutableStateOf(JCPipingCalculatorsStatics.wcBWNPDList[0])
    private fun setSelectedSmallNPD(s: String) {
        selectedSmallNPDState.value = s
    }

    val selectedSmallNPD: String
        get() = selectedSmallNPDState.value

    fun setselectedSmallNPD(mValue: String) {
        setSelectedSmallNPD(mValue)
    }

    private val selectedSmallNPDIndexState = mutableIntStateOf(0)
    private fun setSelectedSmallNPDIndex(i: Int) {
        selectedSmallNPDIndexState.intValue = i
    }

    val selectedSmallNPDIndex: Int
        get() = selectedSmallNPDIndexState.intValue

    fun setselectedSmallNPDIndex(index: Int) {
        setSelectedSmallNPDIndex(index)
    }

    private val reducerThicknessTypeState = mutableStateOf("")
    private fun setReducerThicknessType(s: String) {
        reducerThicknessTypeState.value = s
    }

    val reducerThicknessType: String
        get() = reducerThicknessTypeState.value

    fun setreducerThicknessType(mValue: String) {
        setReducerThicknessType(mValue)
    }

    private val reducerStandardThicknessState = mutableStateOf("")
    private fun setReducerStandardThickness(s: String) {
        reducerStandardThicknessState.value = s
    }

    val reducerStandardThickness: String
        get() = reducerStandardThicknessState.value

    fun setreducerStandardThickness(mValue: String) {
        setReducerStandardThickness(mValue)
    }

    /**
     * Only the exact text "Inch" triggers conversion to mm; any other unit is taken as mm.
     */
    private val reducerThicknessUnitState = mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
    private fun setReducerThicknessUnit(s: String) {
        reducerThicknessUnitState.value = s
    }

    val reducerThicknessUnit: String
        get() = reducerThicknessUnitState.value

    fun setreducerThicknessUnit(mValue: String) {
        setReducerThicknessUnit(mValue)
    }

    /**
     * Raw text as typed; it is parsed in calculateResult and printed unchanged in the report.
     */
    private val reducerThicknessInputState = mutableStateOf("")
    private fun setReducerThicknessInput(s: String) {
        reducerThicknessInputState.value = s
    }

    val reducerThicknessInput: String
        get() = reducerThicknessInputState.value

    fun setreducerThicknessInput(mValue: String) {
        setReducerThicknessInput(mValue)
    }

    private var useStandardThickness = true

    /**
     * Working values, overwritten on each call and meaningful only after a successful
     * calculateResult; the wall thickness is held in mm after conversion.
     */
    private var wallThicknessDouble = 0.0

    private var reducerLengthDouble = 0.0
    private var pod1Double = 0.0
    private var pod2Double = 0.0
    private var firstMultiplier = 0.0
    private var fittingWeightKg = 0.0
    private var fittingWeightPounds = 0.0

    /**
     * Set when the thickness text is not a number or is zero, and cleared at the start of every
     * calculation.
     */
    private val invalidReducerThicknessState = mutableStateOf(false)
    private fun setInvalidReducerThickness(z: Boolean) {
        invalidReducerThicknessState.value = z
    }

    val invalidReducerThickness: Boolean
        get() = invalidReducerThicknessState.value


    /**
     * Holds the size-check or negative-weight message; it is reset to empty on each call.
     */
    private val errorMessageState = mutableStateOf("")
    private fun setErrorMessage(s: String) {
        errorMessageState.value = s
    }

    val errorMessage: String
        get() = errorMessageState.value

    /**
     * calculateResult never sets this flag; the UI opens and closes the dialog through
     * setshowResultDialog.
     */
    private val showResultDialogState = mutableStateOf(false)
    private fun setShowResultDialog(z: Boolean) {
        showResultDialogState.value = z
    }

    val showResultDialog: Boolean
        get() = showResultDialogState.value

    fun setshowResultDialog(mShowResultDialog: Boolean) {
        setShowResultDialog(mShowResultDialog)
    }

    private val dialogTitleState = mutableStateOf("")
    private fun setDialogTitle(s: String) {
        dialogTitleState.value = s
    }

    val dialogTitle: String
        get() = dialogTitleState.value

    private val subTitle1State = mutableStateOf("")
    private fun setSubTitle1(s: String) {
        subTitle1State.value = s
    }

    val subTitle1: String
        get() = subTitle1State.value

    private val subTitle2State = mutableStateOf("")
    private fun setSubTitle2(s: String) {
        subTitle2State.value = s
    }

    val subTitle2: String
        get() = subTitle2State.value

    private val resultLine1State = mutableStateOf("")
    private fun setResultLine1(s: String) {
        resultLine1State.value = s
    }

    val resultLine1: String
        get() = resultLine1State.value


    private val resultLine2State = mutableStateOf("")
    private fun setResultLine2(s: String) {
        resultLine2State.value = s
    }

    val resultLine2: String
        get() = resultLine2State.value


    private val resultLine3State = mutableStateOf("")
    private fun setResultLine3(s: String) {
        resultLine3State.value = s
    }

    val resultLine3: String
        get() = resultLine3State.value

    /**
     * Checks are made in order: thickness text, zero thickness, unit conversion, then sizes. An
     * early false return leaves the earlier result lines and report as they were.
     */
    fun calculateResult(): Boolean {

        setErrorMessage("")

        setErrorMessage("")

        // Clean up invalid states
        setInvalidReducerThickness(false)

        if (!FCStringFunctions.isValidDouble(reducerThicknessInput)) {
            setInvalidReducerThickness(true)
            return false
        }

        wallThicknessDouble = reducerThicknessInput.toDouble()

        // A negative thickness is not rejected here. Its weight comes out negative and is caught
        // by the check further down.
        if (wallThicknessDouble == 0.0) {
            setInvalidReducerThickness(true)
            return false
        }

        // For example, 0.113 inch × 25.4 gives 2.87 mm.
        if (reducerThicknessUnit == "Inch") {
            wallThicknessDouble *= 25.4
        }

        useStandardThickness = reducerThicknessType == "Standard"

        firstMultiplier =
            if (selectedMaterial == "Carbon Steel") 1.2331 else 1.25666

        // Sizes that are equal or reversed are rejected before any array lookup, e.g. both indices
        // 3, or large 2 with small 5.
        if (selectedLargeNPDIndex <= selectedSmallNPDIndex) {
            setErrorMessage("Check Reducer Sizes")
            return false
        }

        // An index beyond 32 would throw, since the arrays are indexed directly.
        pod1Double = od[selectedLargeNPDIndex]
        pod2Double = od[selectedSmallNPDIndex]
        reducerLengthDouble = reducerLength[selectedLargeNPDIndex]

        // This term is the square of half the diameter difference, ((D1 − D2) / 2)². Combined with
        // L² under the root, it gives the slant length of the cone wall.
        val cosineTermSquared = (pod1Double - pod2Double).pow(2.0) / 4
        val cosineTermSquareRoot = sqrt(reducerLengthDouble.pow(2.0) + cosineTermSquared)

        // Worked example: for ODs 26.7 and 21.3 mm, L = 38 mm, t = 2.87 mm and carbon steel, the
        // slant is sqrt(1444 + 7.29) ≈ 38.096. That gives U ≈ 1.2331 × 2.87 × 42.26 × 38.096 ≈
        // 5698, or about 0.0570 kg.
        val U = firstMultiplier * wallThicknessDouble *
                (pod1Double + pod2Double - 2 * wallThicknessDouble) * cosineTermSquareRoot

        // Divides by 100000 to give kilograms.
        fittingWeightKg = U / 100000.0

        // Converts using 2.20462 lb per kg.
        fittingWeightPounds = fittingWeightKg * 2.20462

        // The weight turns negative when twice the thickness exceeds D1 + D2. For example, 48 mm
        // of diameters with t = 25 mm gives 48 − 50 = −2. The pound value has already been
        // computed but is dropped.
        if (fittingWeightKg < 0.0) {
            setErrorMessage("Too much wall thickness. Check units.")
            return false
        }

        // Rounds to 3 decimals; toString drops trailing zeros, so 0.050 prints as 0.05.
        val fittingWeightKgResult = PipingFunctions.round(fittingWeightKg, 3)
        val weightInKGString = fittingWeightKgResult.toString()

        val fittingWeightPoundsResult = PipingFunctions.round(fittingWeightPounds, 3)
        val weightInPoundsString = fittingWeightPoundsResult.toString()

        // The report shows the thickness as typed, in the chosen unit, not the converted mm value.
        var htmlResultString =
            "<h1>BW Reducer Weight Calculation</h1><h3>Input Data</h3><table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"

        htmlResultString += "<tr><td>Large NPD of Reducer</td><td>$selectedLargeNPD</td></tr>"
        htmlResultString += "<tr><td>Small NPD of Reducer</td><td>$selectedSmallNPD</td></tr>"
        htmlResultString += "<tr><td>Reducer Material of Construction</td><td>$selectedMaterial</td></tr>"
        htmlResultString += "<tr><td>Reducer Wall Thickness</td><td>$reducerThicknessInput $reducerThicknessUnit</td></tr></table>"

        htmlResultString += "<h3>Result</h3>"
        htmlResultString += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"

        htmlResultString += "<tr><td>Reducer Weight in KG</td><td>$weightInKGString</td></tr>"
        htmlResultString += "<tr><td>Reducer Weight in LBS</td><td>$weightInPoundsString</td></tr></table>"

        htmlResultString += "<h3>Formula</h3>"
        htmlResultString += "<img src = 'images/bw_reducer_weight_calculation.jpg'/>"
        htmlResultString += "<img src = 'images/butt-weld-reducer-weight-formula-1.svg'/>"
        htmlResultString += "<img src = 'images/butt-weld-reducer-weight-formula-2.svg'/>"

        // Replaces the shared report and its email-text form left by any earlier calculation.
        FCHtmlData.HTMLString = htmlResultString
        FCHtmlData.emailString = FCHtmlFunctions.htmlToEmailText(htmlResultString)

        setDialogTitle("BW Reducer Weight")
        setSubTitle1("$selectedMaterial Reducer")
        setSubTitle2("$selectedLargeNPD by $selectedSmallNPD")

        setResultLine1("Weight in KG = $weightInKGString")
        setResultLine2("Weight in LBS = $weightInPoundsString")
        // Cleared because this calculator produces only two result lines.
        setResultLine3("")

        // Returns true only after every output is set; opening the dialog is left to the caller.
        return true
    }
}
