/*
 * Holds the state of a bolt length calculator screen as Compose observable properties and turns
 * that state into a result. The UI writes selections and text inputs through the set methods,
 * including a base length string supplied through setboltLengthFromDBString, and then calls
 * calculateResult. That method checks the inputs the chosen joint option needs and adds the
 * thicknesses to the base length. It then writes an HTML report and its email text into the shared
 * FCHtmlData object and fills the dialog title and result lines. A true return tells the caller it
 * may show the dialog through setshowResultDialog.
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

class JCBoltLengthCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each selection is stored twice, as a list index and as its display string, and each has its
     * own setter. calculateResult branches on selectedJointOptionIndex but builds the report and
     * dialog from the strings, so callers must update both together.
     */
    var selectedJointOptionIndex by mutableIntStateOf(0)
        private set
    var selectedJointOption by mutableStateOf(JCPipingCalculatorsStatics.calculatorBLCBoltLengthOptions[0])
        private set
    var selectedFlangeFacingIndex by mutableIntStateOf(0)
        private set
    var selectedFlangeFacingOption by mutableStateOf(JCPipingCalculatorsStatics.calculatorBLCFlangeFaceOptions[0])
        private set
    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.flangesNPDListSmall[0])
        private set
    var selectedNPDIndex by mutableIntStateOf(0)
        private set
    var selectedRating by mutableStateOf(JCPipingCalculatorsStatics.flangesRatings[0])
        private set
    var selectedRatingIndex by mutableIntStateOf(0)
        private set
    /**
     * These fields hold raw user text, and only calculateResult sets or clears the matching
     * invalid flags. Gasket thickness starts at "3", so the plain joint case can be calculated
     * without any typing.
     */
    var gasketThicknessInput by mutableStateOf("3")
        private set
    var invalidGasketThickness by mutableStateOf(false)
        private set
    var tbcThicknessInput by mutableStateOf("")
        private set
    var invalidTBCThickness by mutableStateOf(false)
        private set
    var psvNozzleThicknessInput by mutableStateOf("")
        private set
    var invalidPSVNozzleThickness by mutableStateOf(false)
        private set
    var errorMessage by mutableStateOf("")
        private set
    var boltLengthFromDBString by mutableStateOf("")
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

    fun setselectedJointOptionIndex(index: Int) { selectedJointOptionIndex = index }
    fun setselectedJointOption(mValue: String) { selectedJointOption = mValue }
    fun setselectedFlangeFacingIndex(index: Int) { selectedFlangeFacingIndex = index }
    fun setselectedFlangeFacingOption(mValue: String) { selectedFlangeFacingOption = mValue }
    fun setselectedNPD(mValue: String) { selectedNPD = mValue }
    fun setselectedNPDIndex(index: Int) { selectedNPDIndex = index }
    fun setselectedRating(mValue: String) { selectedRating = mValue }
    fun setselectedRatingIndex(index: Int) { selectedRatingIndex = index }
    fun setgasketThickness(mValue: String) { gasketThicknessInput = mValue }
    fun settbcThickness(mValue: String) { tbcThicknessInput = mValue }
    fun setpsvNozzleThickness(mValue: String) { psvNozzleThicknessInput = mValue }
    fun setboltLengthFromDBString(mValue: String) { boltLengthFromDBString = mValue }
    fun setshowResultDialog(mShowResultDialog: Boolean) { showResultDialog = mShowResultDialog }

    var selectedFacingIndex: Int = 0

    /**
     * Parsed copies of the inputs. A value keeps its last content when its field is not checked
     * for the current joint option, but the formulas only read fields that were checked for that
     * option.
     */
    var gasketThicknessDouble = 0.0

    var tbcThicknessDouble = 0.0

    var psvNozThicknessDouble = 0.0

    var calculatedBoltLength = 0.0

    var boltLengthColumnNamesArray = arrayOf(
        "BLSBRF",
        "BLMBRF",
        "BLSBRJ"
    )

    var lengthFromDB = 0.0

    var notesURL = "https://www.pipingengineer.org/bolt-length-calculator/"

    /**
     * Returns false and leaves the dialog fields unchanged when an input is invalid or no base
     * length is available. Otherwise it computes the length, stores the report and returns true.
     */
    fun calculateResult(): Boolean {
        var validationError = false
        errorMessage = ""
        invalidGasketThickness = false
        invalidTBCThickness = false
        invalidPSVNozzleThickness = false

        // Every check runs before the early return, so all bad fields are flagged in a single pass
        // rather than only the first one.
        if (!FCStringFunctions.isValidDouble(gasketThicknessInput)) {
            invalidGasketThickness = true
            validationError = true
        } else {
            gasketThicknessDouble = gasketThicknessInput.toDouble()
        }

        // Through-bolted thickness is required only for indices 2 and 3, and PSV nozzle thickness
        // only for indices 1 and 2, which matches the terms each formula below adds.
        if ((selectedJointOptionIndex == 2) || (selectedJointOptionIndex == 3)) {
            if (!FCStringFunctions.isValidDouble(tbcThicknessInput)) {
                invalidTBCThickness = true
                validationError = true
            } else {
                tbcThicknessDouble = tbcThicknessInput.toDouble()
            }
        }

        if ((selectedJointOptionIndex == 1) || (selectedJointOptionIndex == 2)) {
            if (!FCStringFunctions.isValidDouble(psvNozzleThicknessInput)) {
                invalidPSVNozzleThickness = true
                validationError = true
            } else {
                psvNozThicknessDouble = psvNozzleThicknessInput.toDouble()
            }
        }

        if (validationError) return false

        // An empty string means no base length was supplied, and "NA" is a stored value that marks
        // a missing entry. Both cases stop before the string is parsed.
        if (boltLengthFromDBString.isEmpty()) {
            errorMessage = "Bolt length not found in database."
            return false
        }

        if (boltLengthFromDBString == "NA") {
            errorMessage = "Sorry..Data Not Found"
            return false
        }

        lengthFromDB = boltLengthFromDBString.toDouble()

        // Indices 2 and 3 add the gasket thickness twice. For example, with a base of 100, a
        // gasket of 3, a thickness of 10 and index 3, the result is 100 - 3 + 3 + 3 + 10 = 113. An
        // index outside 0..3 leaves the previous calculatedBoltLength in place.
        when (selectedJointOptionIndex) {
            0 -> calculatedBoltLength = lengthFromDB - 3 + gasketThicknessDouble
            1 -> calculatedBoltLength = lengthFromDB - 3 + gasketThicknessDouble + psvNozThicknessDouble
            2 -> calculatedBoltLength = lengthFromDB - 3 + gasketThicknessDouble + gasketThicknessDouble + psvNozThicknessDouble + tbcThicknessDouble
            3 -> calculatedBoltLength = lengthFromDB - 3 + gasketThicknessDouble + gasketThicknessDouble + tbcThicknessDouble
        }

        // Millimetres are rounded to a whole number and inches to three decimals, so 113 mm gives
        // "113" and 113 / 25.4 gives "4.449".
        val boltLengthMMStr = String.format("%.0f", calculatedBoltLength)
        val boltLengthInchStr = String.format("%.3f", (calculatedBoltLength / 25.4))

        var textReport = "<h1>Bolt Length Calculation</h1><h3>Input Data</h3><table>" +
            "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
            "<tr><td>Flanged Joint Option</td><td>$selectedJointOption</td></tr>" +
            "<tr><td>Flange Facing</td><td>$selectedFlangeFacingOption</td></tr>" +
            "<tr><td>Flange NPD</td><td>$selectedNPD</td></tr>" +
            "<tr><td>Flange Rating</td><td>$selectedRating</td></tr>" +
            "<tr><td>Gasket Thickness</td><td>$gasketThicknessInput mm</td></tr>"

        // Extra input rows are chosen by the joint option string rather than the index, so they
        // appear only when the string exactly matches one of these labels.
        if (selectedJointOption == "Extra Thick PSV Inlet") {
            textReport += "<tr><td>PSV Nozzle Thickness</td><td>$psvNozzleThicknessInput mm</td></tr>"
        }
        if (selectedJointOption == "Extra Thick PSV Inlet With Rupture Disc") {
            textReport += "<tr><td>PSV Nozzle Thickness</td><td>$psvNozzleThicknessInput mm</td></tr>" +
                "<tr><td>Rupture Disc Thickness</td><td>$tbcThicknessInput mm</td></tr>"
        }
        if (selectedJointOption == "Through Bolted Component") {
            textReport += "<tr><td>Through Bolted Component Thickness</td><td>$tbcThicknessInput mm</td></tr>"
        }
        textReport += "</table>"

        textReport += "<h3>Result</h3><table>" +
            "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
            "<tr><td>Bolt Length in MM</td><td>$boltLengthMMStr mm</td></tr>" +
            "<tr><td>Bolt Length in Inches</td><td>$boltLengthInchStr Inches</td></tr>" +
            "</table>"

        // Both strings are written to shared FCHtmlData fields, replacing whatever an earlier
        // calculation stored there.
        val emailText = FCHtmlFunctions.htmlToEmailText(textReport)
        FCHtmlData.HTMLString = textReport
        FCHtmlData.emailString = emailText

        // The dialog text is filled only on success, and this method does not open the dialog
        // itself; the caller does that through setshowResultDialog.
        dialogTitle = "Bolt Length Calculation"
        subTitle1 = selectedJointOption
        subTitle2 = selectedFlangeFacingOption
        resultLine1 = "for $selectedNPD / $selectedRating"
        resultLine2 = "Bolt Length = $boltLengthMMStr mm"
        resultLine3 = "Bolt Length = $boltLengthInchStr\""
        return true
    }
}
