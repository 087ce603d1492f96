/*
 * Calculates the weight of a butt-weld elbow from user-selected size, elbow type, material, angle
 * and wall thickness, and holds that input as Compose state for the screen. The screen writes
 * input through the public setters, then calls calculateResult, which checks the text fields and
 * looks up outside diameter and bend radius by the size index. It then applies a
 * material-dependent weight formula and fills the dialog fields. On success it also stores an HTML
 * report and its email text in FCHtmlData.
 */
package `in`.co.obtato.piping.calculators

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.piping.functions.PipingFunctions

class JCBWElbowWeightCalculatorViewModel(
    application: Application
) : AndroidViewModel(application) {

    var selectedMaterialIndex by mutableIntStateOf(0)
        private set
    var selectedMaterial by mutableStateOf("Carbon Steel")
        private set

    /**
     * Only shown in the report and dialog; the tables are read through selectedNPDIndex, so the
     * label and the index must be set together.
     */
    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.wcBWNPDList[0])
        private set

    var selectedNPDIndex by mutableIntStateOf(0)
        private set
    /**
     * Chooses the radius table in calculateResult: 0 LRE 90, 1 LRE 45, 2 SRE 90, 3 3D 90, 4 3D 45;
     * indices 1 and 4 are limited to 45°.
     */
    var selectedElbowTypeIndex by mutableIntStateOf(0)
        private set
    var selectedElbowType by mutableStateOf(JCPipingCalculatorsStatics.elbowTypeOptions[0])
        private set

    /**
     * Raw text that calculateResult parses; it must be a valid number in the range (0, 90], or at
     * most 45 for the 45° types.
     */
    var elbowDegreeInput by mutableStateOf("90")
        private set
    var invalidElbowDegree by mutableStateOf(false)
        private set

    var elbowThicknessType: String by mutableStateOf("")
        private set

    var standardElbowThickness: String by mutableStateOf("")
        private set
    /**
     * Only the exact string "Inch" triggers conversion by 25.4; any other unit string is used
     * unconverted.
     */
    var elbowThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var elbowThicknessInput by mutableStateOf("")
        private set

    var invalidElbowThickness by mutableStateOf(false)
        private set

    /**
     * Cleared on each calculation; parse failures and zero values only set the invalid flags and
     * leave it empty.
     */
    var errorMessage by mutableStateOf("")
        private set

    /**
     * The dialog texts below are written only when calculateResult succeeds.
     */
    var showResultDialog by mutableStateOf(false)
        private set
    var dialogTitle by mutableStateOf("")
        private set
    var subTitle1 by mutableStateOf("")
        private set
    var subTitle2 by mutableStateOf("")
        private set

    var resultLine1 by mutableStateOf("")
        private set

    var resultLine2 by mutableStateOf("")
        private set

    var resultLine3 by mutableStateOf("")
        private set

    var notesURL: String = "https://notes.example/butt-weld-elbow-weight-calculator/"

    /**
     * This array and the five radius tables are parallel, with 33 entries each, all indexed by
     * selectedNPDIndex. A 0.0 radius means no elbow of that type at that size, and calculateResult
     * rejects it.
     */
    private val od = doubleArrayOf(
        21.3, 26.7, 33.4, 42.2, 48.3,    // 1/2, 3/4, 1, 1.1/4, 1.1/2
        60.3, 73.0, 88.9, 101.6, 114.3,  // 2", 2.1/2", 3", 3.1/2", 4"
        141.3, 168.3, 219.1, 273.0,    // 5", 6", 8", 10"
        323.8, 355.6, 406.4, 457.0, 508.0, // 12", 14", 16", 18", 20"
        559.0, 610.0, 660.0, 711.0, 762.0, // 22", 24", 26", 28", 30"
        813.0, 864.0, 914.0, 965.0, 1016.0, // 32", 34", 36", 38", 40"
        1067.0, 1118.0, 1168.0, 1219.0  // 42", 44", 46", 48"
    )

    // LRE 90 Radius (same order as above)
    private val lre90Radius = doubleArrayOf(
        38.0, 38.0, 38.0, 48.0, 57.0,           // 1/2-1.1/2"
        76.0, 95.0, 114.0, 133.0, 152.0,        // 2-4"
        190.0, 229.0, 305.0, 381.0,             // 5-10"
        457.0, 533.0, 610.0, 686.0, 762.0,      // 12-20"
        838.0, 914.0, 991.0, 1067.0, 1143.0,    // 22-30"
        1219.0, 1295.0, 1372.0, 1448.0, 1524.0, // 32-40"
        1600.0, 1676.0, 1753.0, 1829.0          // 42-48"
    )

    // LRE 45 Radius
    private val lre45Radius = doubleArrayOf(
        16.0, 19.0, 22.0, 25.0, 29.0,           // 1/2-1.1/2"
        35.0, 44.0, 51.0, 57.0, 64.0,           // 2-4"
        79.0, 95.0, 127.0, 159.0,               // 5-10"
        190.0, 222.0, 254.0, 286.0, 318.0,      // 12-20"
        343.0, 381.0, 406.0, 438.0, 470.0,      // 22-30"
        502.0, 533.0, 565.0, 600.0, 632.0,      // 32-40"
        660.0, 695.0, 727.0, 759.0              // 42-48"
    )

    // SRE 90 Radius
    private val sre90Radius = doubleArrayOf(
        0.0, 0.0, 25.0, 32.0, 38.0,             // 1/2-1.1/2"
        51.0, 64.0, 76.0, 89.0, 102.0,          // 2-4"
        127.0, 152.0, 203.0, 254.0,             // 5-10"
        305.0, 356.0, 406.0, 457.0, 508.0,      // 12-20"
        559.0, 610.0, 0.0, 0.0, 0.0,            // 22-30"
        0.0, 0.0, 0.0, 0.0, 0.0,               // 32-40"
        0.0, 0.0, 0.0, 0.0                     // 42-48"
    )

    // 3D 90 Radius
    private val el3d90Radius = doubleArrayOf(
        0.0, 57.0, 76.0, 95.0, 114.0,           // 1/2-1.1/2"
        152.0, 190.0, 229.0, 267.0, 305.0,      // 2-4"
        381.0, 457.0, 610.0, 762.0,             // 5-10"
        914.0, 1067.0, 1219.0, 1372.0, 1524.0,  // 12-20"
        1676.0, 1829.0, 1981.0, 2134.0, 2286.0, // 22-30"
        2438.0, 2591.0, 2743.0, 2896.0, 3048.0, // 32-40"
        3200.0, 3353.0, 3505.0, 3658.0          // 42-48"
    )

    // 3D 45 Radius
    private val el3d45Radius = doubleArrayOf(
        0.0, 24.0, 31.0, 39.0, 47.0,            // 1/2-1.1/2"
        63.0, 79.0, 95.0, 111.0, 127.0,         // 2-4"
        157.0, 189.0, 252.0, 316.0,             // 5-10"
        378.0, 441.0, 505.0, 568.0, 632.0,      // 12-20"
        694.0, 757.0, 821.0, 883.0, 964.0,      // 22-30"
        1010.0, 1073.0, 1135.0, 1200.0, 1264.0, // 32-40"
        1326.0, 1389.0, 1453.0, 1516.0          // 42-48"
    )

    fun setselectedMaterialIndex(index: Int) {
        selectedMaterialIndex = index
    }

    fun setselectedMaterial(mValue: String) {
        selectedMaterial = mValue
    }

    /**
     * Each setter writes only its own field, so the caller must keep each label and index pair
     * consistent.
     */
    fun setselectedNPD(mValue: String) {
        selectedNPD = mValue
    }

    fun setselectedNPDIndex(index: Int) {
        selectedNPDIndex = index
    }

    fun setselectedElbowTypeIndex(mSelectedElbowTypeIndex: Int) {
        selectedElbowTypeIndex = mSelectedElbowTypeIndex
    }

    fun setselectedElbowType(mSelectedElbowType: String) {
        selectedElbowType = mSelectedElbowType
    }

    fun setelbowDegreeInput(mElbowDegree: String) {
        elbowDegreeInput = mElbowDegree
    }

    fun setelbowThicknessType(mValue: String) {
        elbowThicknessType = mValue
    }

    fun setstandardElbowThickness(mValue: String) {
        standardElbowThickness = mValue
    }

    fun setelbowThicknessUnit(mValue: String) {
        elbowThicknessUnit = mValue
    }

    fun setelbowThicknessInput(mValue: String) {
        elbowThicknessInput = mValue
    }

    /**
     * calculateResult never sets this; the caller opens the dialog after a true return.
     */
    fun setshowResultDialog(mShowResultDialog: Boolean) {
        showResultDialog = mShowResultDialog
    }

    /**
     * Scratch values from the last calculation; each successful pass overwrites them before use.
     */
    private var wallThicknessDouble: Double = 0.0

    private var elbowAngleDouble: Double = 0.0

    private var firstMultiplier: Double = 0.0

    private var podDouble: Double = 0.0

    private var elbowRadiusDouble: Double = 0.0
    private var fittingWeightKg: Double = 0.0
    private var fittingWeightPounds: Double = 0.0
    /**
     * Returns false and leaves the previous dialog texts and report unchanged on any invalid
     * input; returns true after writing new results.
     */
    fun calculateResult(): Boolean {

        // Resets the flags so that stale errors from an earlier run don't stay on screen.
        errorMessage = ""
        invalidElbowDegree = false
        invalidElbowThickness = false

        var isError = false

        if (!FCStringFunctions.isValidDouble(elbowDegreeInput)) {
            invalidElbowDegree = true
            isError = true
        }

        // Both fields are checked before returning, so both can be flagged at once.
        if (!FCStringFunctions.isValidDouble(elbowThicknessInput)) {
            invalidElbowThickness = true
            isError = true
        }

        if (isError) {
            return false
        }

        wallThicknessDouble = elbowThicknessInput.toDouble()
        // A zero thickness would give zero weight, so it is treated as invalid input.
        if (wallThicknessDouble == 0.0) {
            invalidElbowThickness = true
            return false
        }

        // For example, 0.5 Inch becomes 12.7 before it is used in the formula.
        if (elbowThicknessUnit == "Inch") {
            wallThicknessDouble *= 25.4
        }

        elbowAngleDouble = elbowDegreeInput.toDouble()
        if (elbowAngleDouble == 0.0) {
            invalidElbowDegree = true
            return false
        }
        invalidElbowDegree = false

        if (elbowAngleDouble > 90.0) {
            invalidElbowDegree = true
            errorMessage = JCPipingCalculatorsStatics.pipetoast002
            return false
        }
        invalidElbowDegree = false

        // Types 1 and 4 read the 45° tables, so angles above 45 are refused for them.
        if (selectedElbowTypeIndex == 1 || selectedElbowTypeIndex == 4) {
            if (elbowAngleDouble > 45) {
                invalidElbowDegree = true
                errorMessage = JCPipingCalculatorsStatics.pipetoast003
                return false
            }
        }

        invalidElbowDegree = false

        // 45° tables are scaled by a fixed factor to get the bend radius
        when (selectedElbowTypeIndex) {
            0 -> {
                elbowRadiusDouble = lre90Radius[selectedNPDIndex]
            }

            1 -> {
                // For example, the 4" LRE 45 entry is 64.0, and 64.0 / 0.41421356237 ≈ 154.5 is
                // used as the bend radius.
                elbowRadiusDouble = lre45Radius[selectedNPDIndex] / 0.41421356237
            }

            2 -> {
                elbowRadiusDouble = sre90Radius[selectedNPDIndex]
            }

            3 -> {
                elbowRadiusDouble = el3d90Radius[selectedNPDIndex]
            }

            4 -> {
                elbowRadiusDouble = el3d45Radius[selectedNPDIndex] / 0.41421356237
            }
        }
        // Catches the 0.0 table entries, for example SRE 90 at index 0 or any index from 21 up.
        if (elbowRadiusDouble == 0.0) {
            errorMessage = "No elbow of selected type for selected size."
            return false
        }

        // Material-dependent weight factor
        firstMultiplier = if (selectedMaterial == "Carbon Steel") {
            15.4864
        } else {
            15.782318471
        }
        podDouble = od[selectedNPDIndex].toDouble()

        // Worked example: Carbon Steel, 1/2" LRE 90 (OD 21.3, radius 38), 90°, 2.77 thick gives
        // 15.4864 × 0.25 × 38 × 2.77 × 18.53 / 100000 ≈ 0.0755 kg, which is about 0.1665 lb after
        // the 2.20462 kg-to-lb factor.
        fittingWeightKg =
            firstMultiplier * (elbowAngleDouble / 360) * elbowRadiusDouble * wallThicknessDouble * (podDouble - wallThicknessDouble) / (100000)
        fittingWeightPounds = 2.20462 * fittingWeightKg

        // With a positive angle, a wall thicker than the OD makes (OD − thickness) negative and so
        // the weight negative, which points to a wrong unit choice.
        if (fittingWeightKg < 0) {
            errorMessage = "Too much wall thickness. Check units."
            return false
        }


        // Both weights are rounded to 3 decimals for the report and the dialog.
        val kgWeightFormatted = PipingFunctions.round(fittingWeightKg, 3).toString()
        val lbsWeightFormatted = PipingFunctions.round(fittingWeightPounds, 3).toString()

        // The report echoes the raw input text and the unit, not the converted millimetre values.
        var htmlString = "<h1>BW Elbow Weight Calculation</h1><h3>Input Data</h3>"

        htmlString += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"

        htmlString += "<tr><td>Nominal Pipe Dia of Elbow</td><td>${selectedNPD}</td></tr>"

        htmlString += "<tr><td>Elbow Material of Construction</td><td>${selectedMaterial}</td></tr>"

        htmlString += "<tr><td>Source Elbow Type</td><td>${selectedElbowType}</td></tr>"

        htmlString += "<tr><td>Elbow Angle</td><td>${elbowDegreeInput}</td></tr>"

        htmlString += "<tr><td>Elbow Wall Thickness</td><td>${elbowThicknessInput} ${elbowThicknessUnit}</td></tr>"

        htmlString += "</table>"

        htmlString += "<h3>Result</h3>"

        htmlString += "<table>"

        htmlString += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"

        htmlString += "<tr><td>Elbow Weight in KG</td><td>${kgWeightFormatted}</td></tr>"

        htmlString += "<tr><td>Elbow Weight in LBS</td><td>${lbsWeightFormatted}</td></tr>"

        htmlString += "</table>"

        htmlString += "<h3>Formula</h3>"

        htmlString += "<img src = 'images/bw_elbow_weight_calculation.jpg'/>"

        htmlString += "<img src = 'images/butt-weld-elbow-weight-formula.svg'/>"

        val emailString = FCHtmlFunctions.htmlToEmailText(htmlString)

        // Overwrites the shared report and email text left by any earlier calculation.
        FCHtmlData.HTMLString = htmlString

        FCHtmlData.emailString = emailString

        val mTitle = "BW Elbow Weight"

        dialogTitle = mTitle
        subTitle1 = "$selectedMaterial Elbow"
        subTitle2 = "Size $selectedNPD Angle $elbowDegreeInput°"
        resultLine1 = "Weight in KG = $kgWeightFormatted"
        resultLine2 = "Weight in LBS = $lbsWeightFormatted"
        // Cleared because this calculator uses only two result lines.
        resultLine3 = ""

        return true
    }
}
