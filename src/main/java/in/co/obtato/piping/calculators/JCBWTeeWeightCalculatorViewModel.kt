/*
 * Holds the Compose state for a butt-weld tee weight screen and turns it into a weight in
 * kilograms and pounds. The UI writes each input through the public set methods and then calls
 * calculateResult. That method validates the two wall thicknesses and reads diameters from
 * index-aligned tables; for equal header and branch sizes it also reads run and outlet lengths
 * from those tables, then applies the weight formula. On success it fills the dialog text fields
 * and publishes an HTML report through FCHtmlData. On failure it sets the invalid flags or
 * errorMessage and returns false.
 */
package `in`.co.obtato.piping.calculators

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.piping.functions.PipingFunctions

/**
 * As an AndroidViewModel it keeps this state across configuration changes for the life of the
 * screen.
 */
class JCBWTeeWeightCalculatorViewModel (application: Application) : AndroidViewModel(application) {

    /**
     * Each index and name pair (material, tee type, header and branch NPD) is written separately
     * by the caller and must be kept in step. calculateResult uses the indices for table lookups
     * and the names for string comparisons and report text.
     */
    var selectedMaterialIndex by mutableIntStateOf(0)
        private set
    var selectedMaterial by mutableStateOf("Carbon Steel")
        private set
    var selectedTeeTypeIndex by mutableIntStateOf(0)
        private set
    var selectedTeeType by mutableStateOf("Welded")
        private set
    var pipeThicknessTableName by mutableStateOf("cspipe_thickness_dbtable")
    /**
     * These lengths are replaced by table values only when the header and branch indices are
     * equal. For unequal sizes, the value last passed to the setter (29.0 by default) is used as
     * is.
     */
    var runLengthDouble by mutableDoubleStateOf(29.0)
        private set
    var branchLengthDouble by mutableDoubleStateOf(29.0)
        private set
    /**
     * The default index 1 matches bwNPDList[1]. Table lookups use selectedHeaderNPDIndex, not this
     * string.
     */
    var selectedHeaderNPD by mutableStateOf(JCPipingCalculatorsStatics.bwNPDList[1])
        private set
    var selectedHeaderNPDIndex by mutableIntStateOf(1)
        private set
    var selectedBranchNPD by mutableStateOf(JCPipingCalculatorsStatics.bwNPDList[0])
        private set
    var selectedBranchNPDIndex by mutableIntStateOf(0)
        private set
    var headerPipeThicknessType by mutableStateOf("")
        private set
    var headerStandardPipeThickness by mutableStateOf("")
        private set
    /**
     * calculateResult compares this with the literal "Inch"; any other value applies a factor of
     * 1.0 to the entered thickness.
     */
    var headerPipeThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var headerPipeThicknessInput by mutableStateOf("")
        private set
    /**
     * calculateResult sets this when the header text fails isValidDouble or converts to exactly
     * 0.0, and clears it at the start of each call.
     */
    var invalidHeaderPipeThickness by mutableStateOf(false)
        private set
    var branchPipeThicknessType by mutableStateOf("")
        private set
    var branchStandardPipeThickness by mutableStateOf("")
        private set
    var branchPipeThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var branchPipeThicknessInput by mutableStateOf("")
        private set
    var invalidBranchPipeThickness by mutableStateOf(false)
        private set
    /**
     * Carries failures not tied to one field: a zero run length or a negative weight.
     */
    var errorMessage by mutableStateOf("")
        private set
    /**
     * calculateResult never changes this; the UI opens and closes the dialog through
     * setshowResultDialog after a true return.
     */
    var showResultDialog by mutableStateOf(false)
        private set
    var dialogTitle by mutableStateOf("")
        private set
    /**
     * The dialog text is written only by a successful calculation, so after a failed call it still
     * holds the previous result.
     */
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
    var notesURL = "https://www.pipingengineer.org/butt-welding-tee-weight-calculator/"

    fun setselectedMaterialIndex(index: Int){
        selectedMaterialIndex = index
    }
    fun setselectedMaterial(mValue: String){
        selectedMaterial = mValue
    }
    fun setselectedTeeTypeIndex(index: Int){
        selectedTeeTypeIndex = index
    }
    fun setselectedTeeType(mValue: String){
        selectedTeeType = mValue
    }
    fun setpipeThicknessTableName(mValue: String){
        pipeThicknessTableName = mValue
    }
    fun setrunLengthDouble(mValue: Double){
        runLengthDouble = mValue
    }
    fun setbranchLengthDouble(mValue: Double){
        branchLengthDouble = mValue
    }
    fun setselectedHeaderNPD(mValue: String){
        selectedHeaderNPD = mValue
    }
    fun setselectedHeaderNPDIndex(index: Int){
        selectedHeaderNPDIndex = index
    }
    fun setselectedBranchNPD(mValue: String){
        selectedBranchNPD = mValue
    }
    fun setselectedBranchNPDIndex(index: Int){
        selectedBranchNPDIndex = index
    }
    fun setheaderPipeThicknessType(mValue: String){
        headerPipeThicknessType = mValue
    }
    fun setheaderStandardPipeThickness(mValue: String){
        headerStandardPipeThickness = mValue
    }
    fun setheaderPipeThicknessUnit(mValue: String){
        headerPipeThicknessUnit = mValue
    }
    fun setheaderPipeThicknessInput(mHeaderPipeThicknessInput: String){
        headerPipeThicknessInput = mHeaderPipeThicknessInput
    }
    fun setbranchPipeThicknessType(mValue: String){
        branchPipeThicknessType = mValue
    }
    fun setbranchStandardPipeThickness(mValue: String){
        branchStandardPipeThickness = mValue
    }
    fun setbranchPipeThicknessUnit(mValue: String){
        branchPipeThicknessUnit = mValue
    }
    fun setbranchPipeThicknessInput(mValue: String){
        branchPipeThicknessInput = mValue
    }
    fun setshowResultDialog(mValue: Boolean){
        showResultDialog = mValue
    }

    /**
     * Has 33 entries indexed by the NPD indices and is read into pod1Double and pod2Double, so
     * both indices must stay below 33.
     */
    private var od = doubleArrayOf(21.3, 26.7, 33.4, 42.2, 48.3, 60.3, 73.0, 88.9,
        101.6, 114.3, 141.3, 168.3, 219.1, 273.0, 323.8, 355.6, 406.4, 457.0, 508.0,
        559.0, 610.0, 660.0, 711.0, 762.0, 813.0, 864.0, 914.0, 965.0, 1016.0,
        1067.0, 1118.0, 1168.0, 1219.0
    )

    /**
     * Run lengths per NPD index, used only when the header and branch indices are equal.
     */
    private var equalTeeRun = doubleArrayOf(25.0, 29.0, 38.0, 48.0, 57.0, 64.0,
        76.0, 86.0, 95.0, 105.0, 124.0, 143.0, 178.0, 216.0, 254.0, 279.0,
        305.0, 343.0, 381.0, 419.0, 432.0, 495.0, 521.0, 559.0, 597.0, 635.0,
        673.0, 711.0, 749.0, 762.0, 813.0, 851.0, 889.0
    )

    /**
     * Matches equalTeeRun up to index 28 and is shorter from index 29 on (711.0 against 762.0 at
     * index 29).
     */
    private var equalTeeOutlet = doubleArrayOf(25.0, 29.0, 38.0, 48.0, 57.0, 64.0,
        76.0, 86.0, 95.0, 105.0, 124.0, 143.0, 178.0, 216.0, 254.0, 279.0,
        305.0, 343.0, 381.0, 419.0, 432.0, 495.0, 521.0, 559.0, 597.0, 635.0,
        673.0, 711.0, 749.0, 711.0, 762.0, 800.0, 838.0
    )

    /**
     * Working values from the last calculation, kept between calls. Thicknesses are stored after
     * inch conversion.
     */
    private var pod1Double = 0.0
    private var pod2Double = 0.0
    private var headerWallThicknessDouble = 0.0
    private var branchWallThicknessDouble = 0.0
    private var kValue = 1.0
    private var firstMultiplier = 0.0
    private var fittingWeightKg = 0.0
    private var fittingWeightPounds = 0.0

    // Validates the inputs and calculates the tee weight
    fun calculateResult(): Boolean {
        // Clearing first stops an earlier failure from lingering when this call succeeds or fails
        // for another reason.
        errorMessage = ""
        invalidHeaderPipeThickness = false
        invalidBranchPipeThickness = false
        var result = true

        // Both fields are checked before returning, so the UI can mark every invalid field in one
        // pass.
        if (!FCStringFunctions.isValidDouble(headerPipeThicknessInput)) {
            invalidHeaderPipeThickness = true
            result = false
        }
        if (!FCStringFunctions.isValidDouble(branchPipeThicknessInput)) {
            invalidBranchPipeThickness = true
            result = false
        }
        if (!result) {
            return false
        }

        // The factor 25.4 converts inches, so 0.113 Inch becomes 2.8702. Only an exact 0.0 is
        // rejected at this step.
        headerWallThicknessDouble = headerPipeThicknessInput.toDouble() * (if (headerPipeThicknessUnit == "Inch") 25.4 else 1.0)
        if (headerWallThicknessDouble == 0.0){
            invalidHeaderPipeThickness = true
            result = false
        }
        branchWallThicknessDouble = branchPipeThicknessInput.toDouble() * (if (branchPipeThicknessUnit == "Inch") 25.4 else 1.0)
        if (branchWallThicknessDouble == 0.0){
            invalidBranchPipeThickness = true
            result = false
        }
        if (!result) {
            return false
        }

        // do calculations
        pod1Double = od[selectedHeaderNPDIndex]
        // pod1Double and pod2Double come from the same table through the two indices.
        pod2Double = od[selectedBranchNPDIndex]

        // For an equal tee, the run and outlet lengths are overwritten from the tables and stay in
        // the state fields afterwards. For a reducing tee they keep whatever the caller set.
        if (selectedHeaderNPDIndex == selectedBranchNPDIndex) {
            runLengthDouble = equalTeeRun[selectedHeaderNPDIndex]
            branchLengthDouble = equalTeeOutlet[selectedBranchNPDIndex]
        }

        // No table entry is zero, so this trips only when the caller has set a run length of 0.0.
        if (runLengthDouble == 0.0) {
            errorMessage = "$selectedHeaderNPD x $selectedBranchNPD Tee not found"
            return false
        }
        kValue = 1.0
        // These are exact string matches: any material other than "Carbon Steel" gets 0.02491, and
        // only "Seamless" raises kValue from 1.0 to 1.363.
        firstMultiplier = if (selectedMaterial == "Carbon Steel") 0.02467 else 0.02491
        if (selectedTeeType == "Seamless") kValue = 1.363

        // Example with both indices at 1, both walls 2.87, carbon steel and welded:
        // 2*29*2.87*(26.7-2.87) is about 3966.7. Adding (26.7-2.87)*(29-13.35)*2.87, about 1070.3,
        // gives 5037.1. Multiplied by 0.02467 and 0.001, that is about 0.124 kg.
        fittingWeightKg = firstMultiplier * ((2*runLengthDouble *  headerWallThicknessDouble * (pod1Double - headerWallThicknessDouble)) +
                (pod2Double - branchWallThicknessDouble)*(branchLengthDouble - pod2Double/2)*branchWallThicknessDouble)*0.001*kValue

        // Pounds are derived before the sign check; 0.124 kg gives about 0.274 lb.
        fittingWeightPounds = fittingWeightKg * 2.20462
        // A wall thicker than its diameter makes (pod - thickness) negative. For example, 30 on
        // both walls at index 1 drives the weight below zero.
        if (fittingWeightKg < 0.0) {
            errorMessage = "Too much wall thickness. Check units."
            return false
        }

        // Both weights are rounded to three decimals for the report and for the dialog lines.
        val fittingWeightKgString = PipingFunctions.round(fittingWeightKg,3).toString()
        val fittingWeightPoundsString = PipingFunctions.round(fittingWeightPounds,3).toString()

        // Build result report
        var html = "<h1>BW Tee Weight Calculation</h1>"
        // The report shows the thickness text as typed, with its unit, not the converted value.
        html += "<h3>Input Data</h3><table>"
        html += "<thead><tr><td>Parameter</td>"
        html += "<td>Value</td></tr></thead>"
        html += "<tr><td>Nominal Pipe Dia of Header</td>"
        html += "<td>$selectedHeaderNPD</td></tr>"
        html += "<tr><td>Nominal Pipe Dia of Branch</td>"
        html += "<td>$selectedBranchNPD</td></tr>"
        html += "<tr><td>Tee Material of Construction</td>"
        html += "<td>$selectedMaterial</td></tr>"
        html += "<tr><td>Header Wall Thickness</td>"
        html += "<td>$headerPipeThicknessInput $headerPipeThicknessUnit</td></tr>"
        html += "<tr><td>Branch Wall Thickness</td>"
        html += "<td>$branchPipeThicknessInput $branchPipeThicknessUnit</td></tr>"
        html += "</table>"
        html += "<h2>Result</h2>"
        html += "<table>"
        html += "<thead><tr><td>Parameter</td>"
        html += "<td>Value</td></tr></thead>"
        html += "<tr><td>Tee Weight in KG</td>"
        html += "<td>$fittingWeightKgString</td></tr>"
        html += "<tr><td>Tee Weight in LBS</td>"
        html += "<td>$fittingWeightPoundsString</td></tr>"
        html += "</table>"
        html += "<h3>Formula</h3>"
        // The image paths are relative, so they resolve against the base used by whatever renders
        // the HTML.
        html += "<img src = 'images/bw_tee_weight_calculation.jpg'/>"
        html += "<img src = 'images/butt-weld-tee-weight-formula.svg'/>"

        val htmlEmail = FCHtmlFunctions.htmlToEmailText(html)
        // Each successful call replaces the HTML and email text held in FCHtmlData.
        FCHtmlData.HTMLString = html
        FCHtmlData.emailString = htmlEmail

        // set result in a class level
        dialogTitle = "BW Tee Weight"
        // Subtitles use the names, so they agree with the calculated sizes only if names and
        // indices were set together.
        subTitle1 = "$selectedMaterial $selectedTeeType Tee"
        subTitle2 = "$selectedHeaderNPD by $selectedBranchNPD"

        resultLine1 = "Weight in KG = $fittingWeightKgString"
        resultLine2 = "Weight in LBS = $fittingWeightPoundsString"
        // Cleared so no text from an earlier result stays in the third line.
        resultLine3 = ""

        return true
    }
}
