/*
 * Estimates the paint volume needed to coat a length of pipe and builds an HTML report of the
 * result. The UI writes raw text inputs and selections into Compose state through the setter
 * methods, then calls calculateResult. That method validates the inputs, sets per-field invalid
 * flags for the screen, and on success computes surface area, wet film thickness and paint
 * volumes. The finished report and a plain-text version are stored in the shared FCHtmlData
 * fields, so a caller should read them only after calculateResult returns true.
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
import `in`.co.obtato.piping.database.PipingData
import `in`.co.obtato.piping.functions.PipingFunctions

/**
 * Observable fields are Compose state with private setters, so the UI reads them directly and
 * changes them only through the set methods.
 */
class JCPaintQuantityCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Index into PipingData.BWNPDListFractions that supplies the diameter in calculateResult, so
     * it must stay a valid index for that list.
     */
    var selectedNPDPosition by mutableIntStateOf(0)
        private set

    fun setselectedNPDPosition(mSelectedNPDPosition: Int) {
        selectedNPDPosition = mSelectedNPDPosition
    }

    var notesURL: String = "https://www.pipingengineer.org/estimation-of-pipe-paint-quantity/"

    /**
     * Display string of the chosen size, initialised from the first pressureDesignNPDList entry;
     * calculateResult reads selectedNPDPosition, not this string, to get the diameter.
     */
    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignNPDList[0])
        private set

    fun setselectedNPD(mSelectedNPD: String) {
        selectedNPD = mSelectedNPD
    }

    /**
     * Dry film thickness in microns, held as raw text so whatever the user typed survives until
     * validation.
     */
    var requiredDFTInput by mutableStateOf("70")
        private set

    fun setrequiredDFTInput(mValue: String) {
        requiredDFTInput = mValue
    }

    /**
     * Invalid flags are set only by calculateResult and cleared at the start of each call, so they
     * reflect the latest attempt.
     */
    var invalidDFTInput by mutableStateOf(false)
        private set

    /**
     * Pipe length in the unit named by pipeLengthUnit; it is converted to millimetres by
     * PipingFunctions.lengthToMM.
     */
    var pipeLengthInput by mutableStateOf("0")
        private set

    fun setpipeLengthInput(mValue: String) {
        pipeLengthInput = mValue
    }

    /**
     * calculateResult does not read this index; only pipeLengthUnit reaches the length conversion.
     */
    var pipeLengthUnitSelectionIndex by mutableIntStateOf(0)
        private set

    fun setpipeLengthUnitSelectionIndex(index: Int) {
        pipeLengthUnitSelectionIndex = index
    }

    var pipeLengthUnit by mutableStateOf(JCPipingCalculatorsStatics.lengthUnits[0])
        private set

    fun setpipeLengthUnit(mValue: String) {
        pipeLengthUnit = mValue
    }

    var invalidPipeLength by mutableStateOf(false)
        private set

    /**
     * Solids content on a 0 to 100 scale; the default 60 turns each micron of dry film into 1/0.6
     * microns of wet film.
     */
    var solidsPercentageInput by mutableStateOf("60")
        private set

    fun setsolidsPercentageInput(mValue: String) {
        solidsPercentageInput = mValue
    }

    var invalidSolidsPercentageInput by mutableStateOf(false)
        private set

    /**
     * Percentage of paint lost in application; the default 10 gives a used fraction of 0.9.
     */
    var lossPercentageInput by mutableStateOf("10")
        private set

    fun setlossPercentageInput(mValue: String) {
        lossPercentageInput = mValue
    }

    var invalidLossPercentageInput by mutableStateOf(false)
        private set

    /**
     * Working values of the latest calculation, kept as fields so the report section can reuse
     * them; a call that fails a zero check can leave them partly updated.
     */
    private var dftMicrons: Double = 0.0
    private var length: Double = 0.0
    private var paintLossPercent: Double = 0.0
    private var npdInch: Double = 0.0
    private var lengthMM: Double = 0.0

    /**
     * Area is in square millimetres and film thicknesses in millimetres, so their product is a
     * volume in cubic millimetres.
     */
    private var pipeAreaSQMM: Double = 0.0
    private var dftMM: Double = 0.0
    private var wftMM: Double = 0.0

    private var theoreticalPaintVolumeCubicMM: Double = 0.0
    private var practicalPaintVolumeCubicMM: Double = 0.0

    private var solidsPercent: Double = 0.0

    var errorMessage by mutableStateOf("")
        private set

    /**
     * Returns true only when every input parsed and none is zero, after which the report is in
     * FCHtmlData; on false the earlier report there is left unchanged.
     */
    fun calculateResult(): Boolean {
        // All four fields are checked before returning, so every unparseable field is flagged in
        // the same call.
        var hasErrors = false
        errorMessage = ""
        invalidDFTInput = false
        invalidPipeLength = false
        invalidSolidsPercentageInput = false
        invalidLossPercentageInput = false


        if (!FCStringFunctions.isValidDouble(requiredDFTInput)) {
            invalidDFTInput = true
            hasErrors = true
        }

        if (!FCStringFunctions.isValidDouble(pipeLengthInput)) {
            invalidPipeLength = true
            hasErrors = true
        }

        if (!FCStringFunctions.isValidDouble(solidsPercentageInput)) {
            invalidSolidsPercentageInput = true
            hasErrors = true
        }

        if (!FCStringFunctions.isValidDouble(lossPercentageInput)) {
            invalidLossPercentageInput = true
            hasErrors = true
        }

        if (hasErrors) {
            return false
        } else {
            dftMicrons = requiredDFTInput.toDouble()
            length = pipeLengthInput.toDouble()
            paintLossPercent = lossPercentageInput.toDouble()
            solidsPercent = solidsPercentageInput.toDouble()
        }

        // Zero checks return on the first hit, in the order DFT, length, solids, loss, so only one
        // zero field is flagged per call. A zero solids value would otherwise be a divisor when
        // deriving WFT.
        if (dftMicrons == 0.0) {
            invalidDFTInput = true
            return false
        }
        if (length == 0.0) {
            invalidPipeLength = true
            return false
        }

        if (solidsPercent == 0.0) {
            invalidSolidsPercentageInput = true
            return false
        }
        if (paintLossPercent == 0.0) {
            invalidLossPercentageInput = true
            return false
        }
        // Diameter in inches for the selected size; the length is converted to millimetres before
        // both go to pipeSurfaceArea, whose result is used as square millimetres.
        npdInch = PipingData.BWNPDListFractions[selectedNPDPosition]
        lengthMM = PipingFunctions.lengthToMM(pipeLengthUnit, length)
        pipeAreaSQMM = PipingFunctions.pipeSurfaceArea(npdInch, lengthMM)


        // Wet film thickness follows from DFT = WFT x solids fraction
        dftMM = dftMicrons / 1000.0
        // Example with defaults: 70 microns is 0.07 mm, and 0.07 / (60 / 100) gives a wet film of
        // about 0.116667 mm.
        wftMM = dftMM / (solidsPercent / 100)
        // For 1,000,000 square mm (1 square metre) and that wet film, the theoretical volume is
        // about 116,667 cubic mm.
        theoreticalPaintVolumeCubicMM = pipeAreaSQMM * wftMM
        // Dividing by the used fraction, 0.9 for a 10% loss, gives about 129,630 cubic mm, so the
        // loss raises the volume by division rather than by adding 10%.
        practicalPaintVolumeCubicMM = theoreticalPaintVolumeCubicMM / ((100 - paintLossPercent) / 100)

        // The report is one HTML string of four tables: theoretical quantity, quantity with
        // losses, inputs, and the step-by-step calculation.
        var finalOutString = "<h1>Paint Quantity Estimation</h1>"
        finalOutString = "$finalOutString<h3>Theoretical Paint Quantity</h3>"
        finalOutString = "$finalOutString<table>"
        finalOutString = finalOutString + "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        // Cubic millimetres divided by 1,000,000 give litres and by 1,000,000,000 give cubic
        // metres; the gallon row divides the litre figure by 3.78541. In the example, 116,667
        // cubic mm shows as 0.116667 litres.
        finalOutString = finalOutString + "<tr><td>Liters</td><td>" + PipingFunctions.round((theoreticalPaintVolumeCubicMM / 1000000.0), 6) + "</td></tr>"
        finalOutString = finalOutString + "<tr><td>Gallons</td><td>" + PipingFunctions.round((theoreticalPaintVolumeCubicMM / 1000000.0) / 3.78541, 6) + "</td></tr>"
        finalOutString = finalOutString + "<tr><td>Cubic Meters</td><td>" + PipingFunctions.round((theoreticalPaintVolumeCubicMM / 1000000000.0), 6) + "</td></tr>"
        finalOutString = "$finalOutString</table>"
        finalOutString = "$finalOutString<h3>Actual Paint Quantity Including Losses</h3>"
        finalOutString = "$finalOutString<table>"
        finalOutString = finalOutString + "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        finalOutString = finalOutString + "<tr><td>Liters</td><td>" + PipingFunctions.round((practicalPaintVolumeCubicMM / 1000000.0), 6) + "</td></tr>"
        finalOutString = finalOutString + "<tr><td>Gallons</td><td>" + PipingFunctions.round((practicalPaintVolumeCubicMM / 1000000.0) / 3.78541, 6) + "</td></tr>"
        finalOutString = finalOutString + "<tr><td>Cubic Meters</td><td>" + PipingFunctions.round((practicalPaintVolumeCubicMM / 1000000000.0), 6) + "</td></tr>"
        finalOutString = "$finalOutString</table>"

        finalOutString = "$finalOutString<h3>Input Data</h3>"
        finalOutString = "$finalOutString<table>"
        finalOutString = finalOutString + "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        // Length is echoed after conversion, in metres, so a value entered in another unit appears
        // here converted.
        finalOutString = finalOutString + "<tr><td>Pipe Length</td><td>" + PipingFunctions.round((lengthMM / 1000.0), 3) + " Meters</td></tr>"
        finalOutString = finalOutString + "<tr><td>Pipe NPD</td><td>" + PipingFunctions.round(npdInch, 2) + " Inch</td></tr>"
        finalOutString = finalOutString + "<tr><td>Dry Film Thickness</td><td>" + PipingFunctions.round(dftMicrons, 4) + " Microns</td></tr>"
        finalOutString = finalOutString + "<tr><td>Solids Percentage in Paint</td><td>" + PipingFunctions.round(solidsPercent, 2) + "%</td></tr>"
        finalOutString = finalOutString + "<tr><td>Waste Percentage</td><td>" + PipingFunctions.round(paintLossPercent, 2) + "%</td></tr>"
        finalOutString = "$finalOutString</table>"

        // This table repeats the formulas with the current numbers, rounding litres to 3 or 2
        // places against 6 in the result tables, so the figures can differ in the last digits.
        finalOutString = "$finalOutString<h3>Calculations</h3>"
        finalOutString = "$finalOutString<table>"
        finalOutString += "<tr><td>Area to be coverd by Pipe is Circumference of Pipe multiplied by its length.</td></tr>"
        finalOutString += "<tr><td><strong>Area Square MM = Pi X PipeDiaInch X 25.4 X PipeLengthMM</td></tr>"
        finalOutString += "<tr><td>Area Square MM = i.e. 3.141 X " + PipingFunctions.round(npdInch, 2) + " X 25.4 X " + PipingFunctions.round(lengthMM, 0) + "</td></tr>"
        finalOutString += "<tr><td>Area Square Meters = " + PipingFunctions.round(pipeAreaSQMM / 1000000, 2) + "</td></tr>"
        finalOutString += "<tr><td>Dried paint contains only solids part of paint. So dry film thickness (DFT) is equal to wet film thickness (WFT) multiplied by fractional percentage of solids in paint.</td></tr>"
        finalOutString += "<tr><td>DFT = WFT X (Solids Percentage/100)</td></tr>"
        finalOutString += "<tr><td>So WFT = DFT / (Solids Percentage/100)</td></tr>"
        finalOutString += "<tr><td>WFT = " + PipingFunctions.round(dftMM, 4) + " / (" + PipingFunctions.round(solidsPercent, 2) + "/100) mm</td></tr>"
        finalOutString += "<tr><td>WFT = " + PipingFunctions.round(wftMM * 1000, 4) + " Microns</td></tr>"
        finalOutString += "<tr><td>Theoretical Paint Volume required is Surface Area multiplied by WFT</td></tr>"
        finalOutString += "<tr><td><strong>Theoretical Paint Volume = " + PipingFunctions.round(theoreticalPaintVolumeCubicMM / 1000000, 3) + " Liters</td></tr>"
        finalOutString += "<tr><td>During actual paint application, loss of paint occurs which depends on type of painting method.</td></tr>"
        finalOutString += "<tr><td><strong>Percentage Loss in this case = " + PipingFunctions.round(paintLossPercent, 2) + "%</td></tr>"
        finalOutString += "<tr><td>Used Paint Fraction = 1 - Lost Paint Fraction</td></tr>"
        finalOutString += "<tr><td><strong>Used Paint Fraction = " + PipingFunctions.round((100 - paintLossPercent) / 100, 2) + "</td></tr>"
        finalOutString += "<tr><td>Actual Required Paint Volume = Theoretical Volume / Used Paint Fraction</td></tr>"
        finalOutString += "<tr><td><strong>Actual Paint Required = " + PipingFunctions.round(practicalPaintVolumeCubicMM / 1000000, 2) + " Liters</td></tr>"

        finalOutString = "$finalOutString</table>"

        // The plain-text copy is derived from the finished HTML so both carry the same content.
        val emailText = FCHtmlFunctions.htmlToEmailText(finalOutString)

        // These are shared fields, so each successful call replaces the previous report.
        FCHtmlData.HTMLString = finalOutString
        FCHtmlData.emailString = emailText
        FCHtmlData.webviewTitle = "Paint Quantity Estimation"

        return true
    }
}
