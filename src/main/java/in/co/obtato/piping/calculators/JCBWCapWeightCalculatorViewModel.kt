/*
 * Computes the weight of a butt-weld pipe cap from a chosen pipe size, material and wall
 * thickness, and exposes the inputs and results as Compose state. The UI writes inputs through the
 * set functions, then calls calculateResult. That method validates the thickness, looks up the
 * outside diameter and cap length in four parallel tables by selectedNPDIndex, and fills the
 * dialog fields. It also stores an HTML report and its email text in the shared FCHtmlData object,
 * so that object holds whichever calculation last succeeded.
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
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions

class JCBWCapWeightCalculatorViewModel(
  application: Application
) : AndroidViewModel(application) {

    var notesURL = "https://www.pipingengineer.org/butt-weld-cap-weight-calculator/"

    var selectedMaterialIndex by mutableIntStateOf(0)
        private set
    var selectedMaterial by mutableStateOf("Carbon Steel")
        private set
    /**
     * selectedNPD is only shown as text, while every table lookup uses selectedNPDIndex, so
     * callers must update the two together; both start at position 1.
     */
    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.wcBWNPDList[1])
        private set
    var selectedNPDIndex by mutableIntStateOf(1)
        private set

    var capThicknessType by mutableStateOf("")
        private set
    var capStandardThickness by mutableStateOf("")
        private set
    /**
     * Only the exact value "Inch" triggers conversion; any other unit string is used as
     * millimetres unchanged.
     */
    var capThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var capThicknessInput by mutableStateOf("")
        private set

    var invalidCapThickness by mutableStateOf(false)
        private set
    var showSnackBar by mutableStateOf(false)
        private set
    var errorMessage by mutableStateOf("")
        private set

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

    /**
     * These fields hold the intermediate values of the latest calculateResult call and are
     * overwritten on each call.
     */
    private var materialDensity = 0.0
    private var clDouble = 0.0
    private var podDouble = 0.0
    private var wtDouble = 0.0

    private var fittingWeightKg = 0.0
    private var fittingWeightPounds = 0.0
    private var useStandardThickness = true

    /**
     * The four tables are parallel, 33 entries each, in millimetres, and indexed by
     * selectedNPDIndex; an index outside 0..32 makes calculateResult throw.
     */
    private var od = doubleArrayOf(
        21.30, 26.70, 33.40, 42.20, 48.30, 60.30, 73.00, 88.90, 101.60, 114.30, 141.30,
        168.30, 219.10, 273.00, 323.80, 355.60, 406.40, 457.00, 508.00, 559.00, 610.00,
        660.00, 711.00, 762.00, 813.00, 864.00, 914.00, 965.00, 1016.00, 1067.00, 1118.00,
        1168.00, 1219.00
    )

    private var capLengthE = doubleArrayOf(
        25.00, 25.00, 38.00, 38.00, 38.00, 38.00, 38.00, 51.00, 64.00, 64.00, 76.00,
        89.00, 102.00, 127.00, 152.00, 165.00, 178.00, 203.00, 229.00, 254.00, 267.00,
        267.00, 267.00, 267.00, 267.00, 267.00, 267.00, 305.00, 305.00, 305.00, 343.00,
        343.00, 343.00
    )

    private var capLengthE1 = doubleArrayOf(
        25.00, 25.00, 38.00, 38.00, 38.00, 44.00, 51.00, 64.00, 76.00, 76.00, 89.00,
        102.00, 127.00, 152.00, 178.00, 191.00, 203.00, 229.00, 254.00, 254.00, 305.00,
        267.00, 267.00, 267.00, 267.00, 267.00, 267.00, 305.00, 305.00, 305.00, 343.00,
        343.00, 343.00
    )

    /**
     * From index 21 on, the limit is 0.00, so any positive thickness picks E1; for those sizes E
     * and E1 hold the same lengths anyway.
     */
    private var limitingWallThickness = doubleArrayOf(
        4.57, 3.81, 4.57, 4.83, 5.08, 5.59, 7.11, 7.62, 8.13, 8.64, 9.65,
        10.92, 12.70, 12.70, 12.70, 12.70, 12.70, 12.70, 12.70, 12.70, 12.70,
        0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00
    )

    /**
     * The property setters are private, so the UI changes state only through these functions; none
     * of them validates input or recalculates.
     */
    fun setselectedMaterialIndex(index: Int) {
        selectedMaterialIndex = index
    }

    fun setselectedMaterial(mValue: String) {
        selectedMaterial = mValue
    }

    fun setselectedNPD(mValue: String) {
        selectedNPD = mValue
    }

    fun setselectedNPDIndex(index: Int) {
        selectedNPDIndex = index
    }

    fun setcapThicknessType(mValue: String) {
        capThicknessType = mValue
    }

    fun setcapStandardThickness(mValue: String) {
        capStandardThickness = mValue
    }

    fun setcapThicknessUnit(mValue: String) {
        capThicknessUnit = mValue
    }

    fun setcapThicknessInput(mValue: String) {
        capThicknessInput = mValue
    }

    fun setshowResultDialog(mShowResultDialog: Boolean) {
        showResultDialog = mShowResultDialog
    }

    /**
     * Returns false with invalidCapThickness or errorMessage set, or true after the dialog fields
     * and FCHtmlData are updated; both error flags are cleared first so a stale error never
     * survives a new attempt.
     */
    fun calculateResult(): Boolean {
        errorMessage = ""
        invalidCapThickness = false

        if (!FCStringFunctions.isValidDouble(capThicknessInput)) {
            invalidCapThickness = true
            return false
        } else {
            wtDouble = capThicknessInput.toDouble()
            // Zero is rejected here, but a negative thickness passes and is caught later by the
            // negative-weight check.
            if (wtDouble == 0.0) {
                invalidCapThickness = true
                return false
            }
        }

        // For example, 0.5 inch becomes 12.7 mm, and every later step works in millimetres.
        if (capThicknessUnit == "Inch") {
            wtDouble *= 25.4
        }

        useStandardThickness = capThicknessType == "Standard"

        materialDensity = if (selectedMaterial == "Carbon Steel") 7.85 else 8.0

        // Walls thicker than the limiting thickness use the longer cap length E1
        clDouble = if (wtDouble <= limitingWallThickness[selectedNPDIndex]) {
            capLengthE[selectedNPDIndex]
        } else {
            capLengthE1[selectedNPDIndex]
        }

        podDouble = od[selectedNPDIndex]

        // With carbon steel at index 5 and a 6 mm wall, the sum is 60.3 + 44 = 104.3, and 7.85 ×
        // 0.78525 × 104.3² × 6 / 1,000,000 gives about 0.402 kg, or about 0.887 lb; dividing by
        // 10⁶ turns mm³ times g/cm³ into kilograms.
        fittingWeightKg = materialDensity * 0.78525 * (podDouble + clDouble) * (podDouble + clDouble) *
                wtDouble / 1000000
        fittingWeightPounds = fittingWeightKg * 2.20462

        // Density, the constant and the squared sum are all positive, so the weight is negative
        // only when the entered thickness was negative.
        if (fittingWeightKg < 0) {
            errorMessage = "Too much wall thickness. Check units."
            return false
        }

        // The same rounded text appears in both the HTML report and the dialog lines, so the two
        // always match.
        val tWKg = FCMath.round(fittingWeightKg, 3).toString()
        val tWLBS = FCMath.round(fittingWeightPounds, 3).toString()

        var htmlResult = "<h1>BW Cap Weight Calculation</h1>"

        htmlResult += "<h3>Input Data</h3>"
        htmlResult += "<table>"
        htmlResult += "<thead>"
        htmlResult += "<tr>"
        htmlResult += "<td>Parameter</td>"
        htmlResult += "<td>Value</td>"
        htmlResult += "</tr>"
        htmlResult += "</thead>"

        htmlResult += "<tr>"
        htmlResult += "<td>Nominal Pipe Dia of Cap</td>"
        htmlResult += "<td>$selectedNPD</td>"
        htmlResult += "</tr>"

        htmlResult += "<tr>"
        htmlResult += "<td>Cap Material of Construction</td>"
        htmlResult += "<td>$selectedMaterial</td>"
        htmlResult += "</tr>"

        htmlResult += "<tr>"
        htmlResult += "<td>Material Density Used</td>"
        htmlResult += "<td>$materialDensity g/cm\u00b3</td>"
        htmlResult += "</tr>"

        htmlResult += "<tr>"
        htmlResult += "<td>Cap Wall Thickness</td>"
        // The thickness appears exactly as typed with its chosen unit, while the dimension rows
        // below are in millimetres.
        htmlResult += "<td>$capThicknessInput $capThicknessUnit</td>"
        htmlResult += "</tr>"

        htmlResult += "</table>"

        htmlResult += "<h3>Dimensions</h3>"
        htmlResult += "<table>"
        htmlResult += "<thead>"
        htmlResult += "<tr>"
        htmlResult += "<td>Parameter</td>"
        htmlResult += "<td>Value</td>"
        htmlResult += "</tr>"
        htmlResult += "</thead>"

        htmlResult += "<tr>"
        htmlResult += "<td>Cap OD in mm</td>"
        htmlResult += "<td>$podDouble</td>"
        htmlResult += "</tr>"

        htmlResult += "<tr>"
        htmlResult += "<td>Cap Length E in mm</td>"
        htmlResult += "<td>$clDouble</td>"
        htmlResult += "</tr>"

        htmlResult += "</table>"

        htmlResult += "<h3>Result</h3>"
        htmlResult += "<table>"
        htmlResult += "<thead>"
        htmlResult += "<tr>"
        htmlResult += "<td>Parameter</td>"
        htmlResult += "<td>Value</td>"
        htmlResult += "</tr>"
        htmlResult += "</thead>"

        htmlResult += "<tr>"
        htmlResult += "<td>Cap Weight in KG</td>"
        htmlResult += "<td>$tWKg</td>"
        htmlResult += "</tr>"

        htmlResult += "<tr>"
        htmlResult += "<td>Cap Weight in LBS</td>"
        htmlResult += "<td>$tWLBS</td>"
        htmlResult += "</tr>"

        htmlResult += "</table>"

        htmlResult += "<h3>Formula</h3>"
        htmlResult += "<img src = 'images/bw_cap_weight_calculation.jpg'/>"
        htmlResult += "<img src = 'images/butt-weld-cap-weight-formula.svg'/>"

        // The email text comes from the same HTML, so the report and the email hold the same
        // values.
        val emailData = FCHtmlFunctions.htmlToEmailText(htmlResult)

        FCHtmlData.HTMLString = htmlResult
        FCHtmlData.emailString = emailData

        // This method never sets showResultDialog; it must be set separately through
        // setshowResultDialog.
        dialogTitle = "BW Cap Weight"
        subTitle1 = "$selectedMaterial Cap"
        subTitle2 = "Size $selectedNPD"
        resultLine1 = "Weight in KG = $tWKg"
        resultLine2 = "Weight in LBS = $tWLBS"
        // resultLine3 is cleared so that no text from an earlier result is left showing in the
        // dialog.
        resultLine3 = ""

        return true
    }
}
