/*
 * Holds the inputs of a two-pipe spacing calculator as Compose state and turns them into a
 * centre-to-centre distance in millimetres and inches. The screen writes each input through its
 * setter and then calls calculateResult. That method checks the insulation text, looks up pipe and
 * flange outside diameters by the selected list positions, picks one of five flange arrangements
 * by the currentScenario code, and fills the dialog fields. On success it also writes an HTML
 * report and its email text into the shared FCHtmlData object, so anything reading those fields
 * sees the latest successful result. Display strings and list positions are kept separately, and
 * the arithmetic reads only the positions and the numeric values.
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
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions
import kotlin.math.roundToInt

class JCPipeSpacingCalculatorViewModel(application: Application) : AndroidViewModel(application) {
    // Strings
    var notesURL = "https://www.calc-notes.example/spacing-calculator/"

    // Input Variables
    // 	// Pipe 1
    var selectedPipe1NPD by mutableStateOf(JCPipingCalculatorsStatics.pscNPDArray[0])
        private set

    fun setselectedPipe1NPD(mSelectedNPD: String) {
        selectedPipe1NPD = mSelectedNPD
    }

    /**
     * The calculation uses this position to index pscPOD and the inner level of pscFOD, while the
     * report prints selectedPipe1NPD, so the caller must set both to the same list entry. A
     * position outside the arrays throws when calculateResult reads them.
     */
    var selectedPipe1NPDPosition by mutableIntStateOf(0)
        private set

    fun setselectedPipe1NPDPosition(mSelectedNPDPosition: Int) {
        selectedPipe1NPDPosition = mSelectedNPDPosition
    }

    //  // Pipe 2
    var selectedPipe2NPD by mutableStateOf(JCPipingCalculatorsStatics.pscNPDArray[0])
        private set

    fun setselectedPipe2NPD(mSelectedNPD: String) {
        selectedPipe2NPD = mSelectedNPD
    }

    var selectedPipe2NPDPosition by mutableIntStateOf(0)
        private set

    fun setselectedPipe2NPDPosition(mSelectedNPDPosition: Int) {
        selectedPipe2NPDPosition = mSelectedNPDPosition
    }

    //	// Pipe 1
    var selectedPipe1Rating by mutableStateOf(JCPipingCalculatorsStatics.pscRatingArray[0])
        private set

    fun setselectedPipe1Rating(mSelectedRating: String) {
        selectedPipe1Rating = mSelectedRating
    }

    /**
     * Selects the outer level of pscFOD for pipe 1; the rating text above is used only in the
     * report.
     */
    var selectedPipe1RatingPosition by mutableIntStateOf(0)
        private set

    fun setselectedPipe1RatingPosition(mSelectedRatingPosition: Int) {
        selectedPipe1RatingPosition = mSelectedRatingPosition
    }

    // // Pipe 2
    var selectedPipe2Rating by mutableStateOf(JCPipingCalculatorsStatics.pscRatingArray[0])
        private set

    fun setselectedPipe2Rating(mSelectedRating: String) {
        selectedPipe2Rating = mSelectedRating
    }

    var selectedPipe2RatingPosition by mutableIntStateOf(0)
        private set

    fun setselectedPipe2RatingPosition(mSelectedRatingPosition: Int) {
        selectedPipe2RatingPosition = mSelectedRatingPosition
    }

    // Pipe 1
    var pipe1InsulationThicknessInput by mutableStateOf("0")
        private set

    /**
     * Kept as raw text so calculateResult can reject anything that is not a valid double and set
     * invalidPipe1InsulationThickness instead of throwing.
     */
    fun setpipe1InsulationThicknessInput(mInput: String) {
        pipe1InsulationThicknessInput = mInput
    }

    var pipe1InsulationThicknessUnitPosition by mutableIntStateOf(0)
        private set

    fun setpipe1InsulationThicknessUnitPosition(mPosition: Int) {
        pipe1InsulationThicknessUnitPosition = mPosition
    }

    /**
     * Only the exact string "Inch" triggers conversion in calculateResult; any other value,
     * including "MM", is taken as millimetres.
     */
    var pipe1InsulationThicknessUnit by mutableStateOf("MM")
        private set

    fun setpipe1InsulationThicknessUnit(mUnit: String) {
        pipe1InsulationThicknessUnit = mUnit
    }

    /**
     * Set only by calculateResult, which clears it at the start of every call, so a corrected
     * field stops showing as invalid.
     */
    var invalidPipe1InsulationThickness by mutableStateOf(false)
        private set

    // Pipe 2
    var pipe2InsulationThicknessInput by mutableStateOf("0")
        private set

    fun setpipe2InsulationThicknessInput(mInput: String) {
        pipe2InsulationThicknessInput = mInput
    }

    var pipe2InsulationThicknessUnitPosition by mutableIntStateOf(0)
        private set

    fun setpipe2InsulationThicknessUnitPosition(mPosition: Int) {
        pipe2InsulationThicknessUnitPosition = mPosition
    }

    var pipe2InsulationThicknessUnit by mutableStateOf("MM")
        private set

    fun setpipe2InsulationThicknessUnit(mUnit: String) {
        pipe2InsulationThicknessUnit = mUnit
    }

    var invalidPipe2InsulationThickness by mutableStateOf(false)
        private set

    // Strings
    var currentScenarioText by mutableStateOf("")
        private set

    fun setcurrentScenarioText(mText: String) {
        currentScenarioText = mText
    }

    var currentClearGapText by mutableStateOf("")
        private set

    fun setcurrentClearGapText(mText: String) {
        currentClearGapText = mText
    }

    // Result
    private var pipe1Insulation = 0.0
    private var pipe2Insulation = 0.0
    var errorText by mutableStateOf("Non zero input required.")
        private set

    /**
     * Explains why calculateResult returned false; read it only after a false result, because it
     * is also assigned on calls that succeed.
     */
    var errorMessage by mutableStateOf("")
        private set

    /**
     * calculateResult never sets this, so the caller decides from its return value whether to open
     * the dialog.
     */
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

    // Send Variables
    var clearGapString by mutableStateOf("25")
        private set

    fun setclearGapString(mText: String) {
        clearGapString = mText
    }

    /**
     * Added directly to millimetre diameters in calculateResult and never converted using
     * clearGapUnit, so the sum is in millimetres only if this value is; the caller must also keep
     * it in step with clearGapString.
     */
    var clearGap by mutableDoubleStateOf(25.0)
        private set

    fun setclearGap(mValue: Double) {
        clearGap = mValue
    }

    var clearGapUnit by mutableStateOf("MM")
        private set

    fun setclearGapUnit(mValue: String) {
        clearGapUnit = mValue
    }

    /**
     * Selects which arrangement calculateResult reports: "NF", "LF", "FP2", "FP1" or "FBP"; any
     * other code gives a spacing of 0.0.
     */
    var currentScenario by mutableStateOf("LF")
        private set

    fun setcurrentScenario(mText: String) {
        currentScenario = mText
    }

    /**
     * Returns false without touching the dialog or FCHtmlData when either insulation text fails to
     * parse or a selected flange diameter is 0. Otherwise it computes the spacing, writes the
     * report and dialog lines, and returns true.
     */
    fun calculateResult(): Boolean {
        var shouldExit = false
        invalidPipe1InsulationThickness = false
        invalidPipe2InsulationThickness = false
        // Both fields are checked before returning, so the screen can mark both as invalid at
        // once.
        if (!FCStringFunctions.isValidDouble(pipe1InsulationThicknessInput)) {
            invalidPipe1InsulationThickness = true
            shouldExit = true
        }
        if (!FCStringFunctions.isValidDouble(pipe2InsulationThicknessInput)) {
            invalidPipe2InsulationThickness = true
            shouldExit = true
        }
        // This text is assigned on every call before the exit check; only the flange check below
        // replaces it.
        errorMessage = "Insulation Thickness Field Empty. Set to 0 if No Insulation."
        if (shouldExit) {
            return false
        }
        val pod1 = JCPipingCalculatorsStatics.pscPOD[selectedPipe1NPDPosition]
        val pod2 = JCPipingCalculatorsStatics.pscPOD[selectedPipe2NPDPosition]
        val fod1 = JCPipingCalculatorsStatics.pscFOD[selectedPipe1RatingPosition][selectedPipe1NPDPosition]
        val fod2 = JCPipingCalculatorsStatics.pscFOD[selectedPipe2RatingPosition][selectedPipe2NPDPosition]
        // A zero in pscFOD marks a rating and size pair with no flange; the message names the 900#
        // case.
        if (fod1 == 0 || fod2 == 0) {
            errorMessage = "For 900# Rating, Flanges above 48 inch are not available"
            return false
        }
        pipe1Insulation = pipe1InsulationThicknessInput.toDouble()
        pipe2Insulation = pipe2InsulationThicknessInput.toDouble()
        // If Thickness Unit is in inch, convert it to mm.
        if (pipe1InsulationThicknessUnit == "Inch") {
            // 25.4 millimetres per inch.
            pipe1Insulation *= 25.4
        }
        if (pipe2InsulationThicknessUnit == "Inch") {
            pipe2Insulation *= 25.4
        }
        // Each candidate is half the sum of the two facing outside diameters, plus the clear gap,
        // plus the full insulation of both pipes. The four cases are pipe to pipe, pipe 1 beside
        // flange 2, pipe 2 beside flange 1, and flange to flange. With pod1 100, pod2 200, fod1
        // 300, fod2 500, a gap of 25 and no insulation, these are 175, 325, 275 and 425.
        val fodfoflf = 0.5 * (pod1 + pod2) + clearGap + pipe1Insulation + pipe2Insulation
        val fodfoffp2 = 0.5 * (pod1 + fod2) + clearGap + pipe1Insulation + pipe2Insulation
        val fodfoffp1 = 0.5 * (pod2 + fod1) + clearGap + pipe1Insulation + pipe2Insulation
        val fodfobw = 0.5 * (fod2 + fod1) + clearGap + pipe1Insulation + pipe2Insulation
        val nf = fodfoflf
        // LF takes the larger of the two single-flange cases, which is 325 in the example above.
        val lf = if (fodfoffp2 > fodfoffp1) fodfoffp2 else fodfoffp1
        val fp2 = fodfoffp2
        val fp1 = fodfoffp1
        val fbp = fodfobw
        var pipeOutputMMDouble = 0.0
        // There is no else branch, so an unknown scenario code leaves the value at 0.0.
        when (currentScenario) {
            "NF" -> pipeOutputMMDouble = nf
            "LF" -> pipeOutputMMDouble = lf
            "FP2" -> pipeOutputMMDouble = fp2
            "FP1" -> pipeOutputMMDouble = fp1
            "FBP" -> pipeOutputMMDouble = fbp
        }
        // 325 mm gives 325 / 25.4 = 12.795 inches after rounding to three places. The millimetre
        // figure is rounded to a whole number only for the dialog, while the report prints the
        // unrounded double.
        val pipeOutputIn = FCMath.round(pipeOutputMMDouble / 25.4, 3)
        val pipeOutputMM = pipeOutputMMDouble.roundToInt()
        // Values are concatenated without escaping, so input text appears in the HTML exactly as
        // typed.
        var outputHTMLString = "<h1>Spacing Between Pipes</h1>"

        // Output
        outputHTMLString += "<h3>Result</h3><table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        outputHTMLString += "<tr><td>Pipe Spacing in MM</td><td>" + pipeOutputMMDouble + " mm</td></tr>"
        outputHTMLString += "<tr><td>Pipe Spacing in Inch</td><td>" + pipeOutputIn + " Inch</td></tr>"
        outputHTMLString += "</table>"

        // Input
        // 	// Pipe 1
        outputHTMLString += "<h3>Pipe 1 Input</h3>"
        outputHTMLString += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        outputHTMLString += "<tr><td>Pipe 1 NPD</td><td>" + selectedPipe1NPD + "</td></tr>"
        outputHTMLString += "<tr><td>Pipe 1 Rating</td><td>" + selectedPipe1Rating + "</td></tr>"
        // Shows the insulation text and unit as entered, not the converted millimetre value.
        outputHTMLString += "<tr><td>Pipe 1 Insulation</td><td>" + pipe1InsulationThicknessInput + " " + pipe1InsulationThicknessUnit + "</td></tr>"
        outputHTMLString += "</table>"
        // Pipe 2
        outputHTMLString += "<h3>Pipe 2 Input</h3>"
        outputHTMLString += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        outputHTMLString += "<tr><td>Pipe 2 NPD</td><td>" + selectedPipe2NPD + "</td></tr>"
        outputHTMLString += "<tr><td>Pipe 2 Rating</td><td>" + selectedPipe2Rating + "</td></tr>"
        outputHTMLString += "<tr><td>Pipe 2 Insulation</td><td>" + pipe2InsulationThicknessInput + " " + pipe2InsulationThicknessUnit + "</td></tr>"
        outputHTMLString += "</table>"
        // Settings
        outputHTMLString += "<h3>Settings</h3>"
        outputHTMLString += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        // Scenario and gap come from the display strings set by the caller, not from
        // currentScenario or clearGap.
        outputHTMLString += "<tr><td>Flange Scenario</td><td>$currentScenarioText</td></tr>"
        outputHTMLString += "<tr><td>Clear Gap</td><td>$clearGapString $clearGapUnit</td></tr>"
        outputHTMLString += "</table>"

        // HTML and Email String
        val updatedHTMLString = outputHTMLString
        // The email text is derived from the finished HTML, so both describe the same result.
        val updatedEmailString =
            FCHtmlFunctions.htmlToEmailText(updatedHTMLString)
        // Updated HTML String in Data Class
        FCHtmlData.HTMLString = updatedHTMLString
        // Updated Email String in Data Class
        FCHtmlData.emailString = updatedEmailString

        // Dialog
        dialogTitle = "Spacing Between Pipes"
        // The subtitles reuse the display strings. resultLine2 and resultLine3 carry the rounded
        // millimetre and inch values, with a double quote after the inch value as the inch mark.
        subTitle1 = currentScenarioText
        subTitle2 = "Clear Spacing: $clearGapString $clearGapUnit"
        resultLine1 = "Pipe Center to Center"
        resultLine2 =  "" + pipeOutputMM + "mm"
        resultLine3 = "" + pipeOutputIn + "\""
        return true
    }
}
