/*
 * Computes the weight of a lap joint stub end from a chosen nominal size, a short or long pattern
 * and a wall thickness entered in millimetres or inches. The UI writes its choices through the
 * setters into Compose state, then calls calculateResult. That method parses the thickness and
 * reads the barrel and lap dimensions from JCPipingCalculatorsStatics tables at the selected size
 * index. It then works out the weight in kilograms and pounds. On success it writes an HTML report
 * into the shared FCHtmlData holder and fills the dialog title and result lines; on failure it
 * sets an error flag or message and returns false.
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

class JCLJSEWeightCalculatorViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Working values overwritten on every calculateResult call; after the unit step the thickness
     * is in millimetres, the same unit as the table dimensions.
     */
    private var barrelOD = 0.0
    private var barrelLength = 0.0
    private var barrelThickness = 0.0
    private var lapDia = 0.0
    private var fittingWeightKg = 0.0
    private var fittingWeightPounds = 0.0

    var notesURL = "https://www.calc-notes.example/lap-joint-stub-end-weight-calculator/"

    /**
     * This index alone selects the rows read from wcLJSEBodmax, lapDiag, spf and lpf, while
     * selectedNPD is only shown as a label, so callers must update both together.
     */
    var selectedNPDIndex by mutableIntStateOf(0)
        private set

    fun setselectedNPDIndex(index: Int) {
        selectedNPDIndex = index
    }

    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.wcLJSENPDList[0])
        private set

    fun setselectedNPD(mValue: String) {
        selectedNPD = mValue
    }

    var selectedPatternIndex by mutableIntStateOf(0)
        private set

    fun setselectedPatternIndex(index: Int) {
        selectedPatternIndex = index
    }

    /**
     * Only the exact string "Long Pattern" switches to the lpf lengths; any other value uses the
     * spf lengths.
     */
    var selectedPatternType by mutableStateOf(JCPipingCalculatorsStatics.ljseTypes[0])
        private set

    fun setselectedPatternType(mValue: String) {
        selectedPatternType = mValue
    }



    var barrelThicknessType by mutableStateOf("")
        private set

    fun setbarrelThicknessType(mValue: String) {
        barrelThicknessType = mValue
    }


    var standardBarrelThickness by mutableStateOf("")
        private set

    fun setstandardBarrelThickness(mValue: String) {
        standardBarrelThickness = mValue
    }



    /**
     * Only "Inch" triggers a conversion; any other unit is taken as millimetres unchanged.
     */
    var barrelThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set

    fun setbarrelThicknessUnit(mValue: String) {
        barrelThicknessUnit = mValue
    }


    var barrelThicknessInput by mutableStateOf("")
        private set

    fun setbarrelThicknessInput(mValue: String) {
        barrelThicknessInput = mValue
    }



    /**
     * Set only when the thickness text does not parse or parses to zero, while errorMessage covers
     * the negative-weight case, so the UI must check both after a false result.
     */
    var invalidBarrelThickness by mutableStateOf(false)
        private set


    var errorMessage by mutableStateOf("")
        private set



    var showResultDialog by mutableStateOf(false)
        private set

    fun setshowResultDialog(mShowResultDialog: Boolean) {
        showResultDialog = mShowResultDialog
    }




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
     * Returns true only after a positive-or-zero weight has been computed and every result field
     * filled. It does not set showResultDialog, so the caller has to open the dialog itself.
     */
    fun calculateResult(): Boolean {
        errorMessage = ""
        invalidBarrelThickness = false

        if(!FCStringFunctions.isValidDouble(barrelThicknessInput)){
            invalidBarrelThickness = true
            return false
        }
        barrelThickness = barrelThicknessInput.toDouble()

        // Only an exact zero is rejected here, so a negative thickness passes on to the weight
        // check.
        if(barrelThickness == 0.0){
            invalidBarrelThickness = true
            return false
        }

        if(barrelThicknessUnit == "Inch"){
            barrelThickness = barrelThickness * 25.4
        }

        // An index outside the table bounds throws instead of returning false.
        barrelOD = JCPipingCalculatorsStatics.wcLJSEBodmax[selectedNPDIndex]
        lapDia = JCPipingCalculatorsStatics.lapDiag[selectedNPDIndex]

        barrelLength = JCPipingCalculatorsStatics.spf[selectedNPDIndex]

        if(selectedPatternType == "Long Pattern"){
            barrelLength = JCPipingCalculatorsStatics.lpf[selectedNPDIndex]
        }
        // Lap ring volume plus barrel volume (mm), times pi and material density
        fittingWeightKg = ((((lapDia * lapDia) - (barrelOD * barrelOD)) / 4 * barrelThickness +
                barrelThickness * (barrelOD - barrelThickness) * barrelLength) * 0.0000251352
                )

        // For example, lapDia 100, barrelOD 60, thickness 5 and length 50 give (10000 − 3600) / 4
        // × 5 = 8000 plus 5 × 55 × 50 = 13750, and 21750 × 0.0000251352 ≈ 0.547 kg, about 1.205
        // lb.
        fittingWeightPounds = fittingWeightKg * 2.20462;

        // The barrel term goes negative once the thickness exceeds barrelOD, and this check
        // catches a total below zero.
        if(fittingWeightKg < 0.0){
            errorMessage = "Too much wall thickness. Check units."
            return false
        }


        // Both weights are rounded to three decimals, and the same strings feed the report and the
        // dialog.
        val fittingWeightKgString = PipingFunctions.round(fittingWeightKg,3).toString()
        val fittingWeightPoundsString = PipingFunctions.round(fittingWeightPounds,3).toString()

        var result = "<h1>Lap Joint Stub End Weight Calculation</h1>"
        result += "<h3>Input Data</h3>"
        result += "<table>"
        result += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        result += "<tr><td>Nominal Pipe Dia of LJSE</td><td>" + selectedNPD + "</td></tr>"
        result += "<tr><td>LJSE Pattern</td><td>" + selectedPatternType + "</td></tr>"
        // The raw input text and unit are echoed, not the converted millimetre value.
        result += "<tr><td>LJSE Wall Thickness</td><td>" + barrelThicknessInput + " " +barrelThicknessUnit +  "</td></tr>"
        result += "</table>"
        result += "<h3>Result</h3>"
        result += "<table>"
        result += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        result += "<tr><td>LJSE Weight in KG</td><td>" + fittingWeightKgString + "</td></tr>"
        result += "<tr><td>LJSE Weight in LBS</td><td>" + fittingWeightPoundsString + "</td></tr>"

        result += "</table>"
        result += "<h2>Formula</h2>"
        result += "<img src = 'images/lap_joint_stub_end_weight_calculation.jpg'/>"
        result += "<img src = 'images/lap-joint-stub-end-weight-formula.svg'/>"

        // The shared static holder is overwritten on each successful call, so it always holds the
        // latest report.
        val emailText = FCHtmlFunctions.htmlToEmailText(result)
        FCHtmlData.HTMLString = result
        FCHtmlData.emailString = emailText


        dialogTitle = "Lap Joint Stub End Weight"
        subTitle1 = selectedPatternType + " Lap Joint Stub End"
        subTitle2 = "Size " + selectedNPD
        resultLine1 = "Weight in KG = " + fittingWeightKgString
        resultLine2 = "Weight in LBS = " + fittingWeightPoundsString
        // Cleared so that text from another calculator using the same dialog does not linger.
        resultLine3 = ""

        return true

    }

}
