/*
 * Computes the insulation thickness a pipe needs to keep radial heat loss per metre at a chosen
 * limit, and builds an HTML report of the result. The UI passes text inputs and unit choices
 * through the set functions into Compose state. calculateResult then validates those strings,
 * converts them to numbers, fills the private result fields and publishes the report to the shared
 * FCHtmlData fields. Result fields hold meaningful values only after calculateResult has returned
 * true at least once. The pipe size is looked up by selectedNPDIndex, while selectedNPD only
 * labels the report.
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
import kotlin.math.exp

/**
 * Extends AndroidViewModel, so the state is held by the ViewModel and survives configuration
 * changes of its owner.
 */
class JCInsulationThicknessCalculatorViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Results of the last calculateResult run; they stay 0 or empty until the first success, and a
     * call that fails string validation leaves them unchanged.
     */
    private var exponential = 0.0
    private var allowedHeatLossDouble = 0.0
    private var fluidOTDouble = 0.0
    private var allowedIWTDouble = 0.0
    private var thermalConductivityDouble = 0.0
    private var pod = 0.0
    private var pRadius = 0.0
    private var insRadius = 0.0
    private var insThickness = 0.0
    private var insulationVolume = 0.0
    /**
     * Whole millimetres from PipingFunctions.insThicknessFromChart, reported next to the computed
     * thickness.
     */
    private var chartThickness = 0
    private var displayHTML = ""

    /**
     * Compose state with private setters, so only the set functions below change it and each
     * change triggers recomposition; the default strings (80 W/m, 100, 50, 0.038) let a result be
     * computed without any typing.
     */
    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.flangesNPDListSmall[0])
        private set
    /**
     * Must be a valid index into PipingData.BWNPDListFractions, which calculateResult reads
     * without a bounds check; it is set separately from selectedNPD, so callers must keep the two
     * in step.
     */
    var selectedNPDIndex by mutableIntStateOf(0)
        private set
    var allowedHeatLossInput by mutableStateOf("80")
        private set
    /**
     * The invalid flags are cleared at the start of calculateResult and set for each input that
     * fails, so the UI can mark every bad field at once.
     */
    var invalidHeatLoss by mutableStateOf(false)
        private set
    var snackBarMessage by mutableStateOf("")
        private set
    var fluidOTInput by mutableStateOf("100")
        private set
    var fluidOTUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * Unit strings are compared literally with "Deg.F" in calculateResult; any other string is
     * treated as Celsius.
     */
    var fluidOTUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignTemperatureUnits[0])
        private set

    var invalidFluidOT by mutableStateOf(false)
        private set
    var allowedIWTInput by mutableStateOf("50")
        private set
    var allowedIWTUnitPosition by mutableIntStateOf(0)
        private set
    var allowedIWTUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignTemperatureUnits[0])
        private set
    var invalidAllowedIWT by mutableStateOf(false)
        private set
    var thermalConductivityInput by mutableStateOf("0.038")
        private set
    var invalidThermalConductivity by mutableStateOf(false)
        private set
    var errorMessage by mutableStateOf("")
        private set
    /**
     * Returned by getNotesURL for the notes link; setNotesURL replaces it.
     */
    private var notesURL = "https://www.pipingengineer.org/calculation-of-insulation-thickness-for-pipes/"
    fun getNotesURL(): String {
        return notesURL
    }

    fun setNotesURL(notesURL: String) {
        this.notesURL = notesURL
    }

    fun setselectedNPD(mValue: String) {
        selectedNPD = mValue
    }

    fun setselectedNPDIndex(index: Int) {
        selectedNPDIndex = index
    }

    fun setallowedHeatLossInput(mValue: String) {
        allowedHeatLossInput = mValue
    }

    fun setfluidOTInput(mValue: String) {
        fluidOTInput = mValue
    }

    fun setfluidOTUnitPosition(index: Int) {
        fluidOTUnitPosition = index
    }

    fun setfluidOTUnit(mValue: String) {
        fluidOTUnit = mValue
    }

    fun setallowedIWTInput(mValue: String) {
        allowedIWTInput = mValue
    }

    fun setallowedIWTUnitPosition(index: Int) {
        allowedIWTUnitPosition = index
    }

    fun setallowedIWTUnit(mValue: String) {
        allowedIWTUnit = mValue
    }

    fun setthermalConductivityInput(mValue: String) {
        thermalConductivityInput = mValue
    }

    /**
     * Accessors for computed values; anything set here is overwritten by the next successful
     * calculateResult.
     */
    fun getExponential(): Double {
        return exponential
    }

    fun setExponential(exponential: Double) {
        this.exponential = exponential
    }

    fun getAllowedHeatLossDouble(): Double {
        return allowedHeatLossDouble
    }

    fun setAllowedHeatLossDouble(allowedHeatLossDouble: Double) {
        this.allowedHeatLossDouble = allowedHeatLossDouble
    }

    fun getFluidOTDouble(): Double {
        return fluidOTDouble
    }

    fun setFluidOTDouble(fluidOTDouble: Double) {
        this.fluidOTDouble = fluidOTDouble
    }

    fun getAllowedIWTDouble(): Double {
        return allowedIWTDouble
    }

    fun setAllowedIWTDouble(allowedIWTDouble: Double) {
        this.allowedIWTDouble = allowedIWTDouble
    }

    fun getThermalConductivityDouble(): Double {
        return thermalConductivityDouble
    }

    fun setThermalConductivityDouble(thermalConductivityDouble: Double) {
        this.thermalConductivityDouble = thermalConductivityDouble
    }

    fun getPod(): Double {
        return pod
    }

    fun setPod(pod: Double) {
        this.pod = pod
    }

    fun getPRadius(): Double {
        return pRadius
    }

    fun setPRadius(pRadius: Double) {
        this.pRadius = pRadius
    }

    fun getInsRadius(): Double {
        return insRadius
    }

    fun setInsRadius(insRadius: Double) {
        this.insRadius = insRadius
    }

    fun getInsThickness(): Double {
        return insThickness
    }

    fun setInsThickness(insThickness: Double) {
        this.insThickness = insThickness
    }

    fun getInsulationVolume(): Double {
        return insulationVolume
    }

    fun setInsulationVolume(insulationVolume: Double) {
        this.insulationVolume = insulationVolume
    }

    fun getChartThickness(): Int {
        return chartThickness
    }

    fun setChartThickness(chartThickness: Int) {
        this.chartThickness = chartThickness
    }

    fun getDisplayHTML(): String {
        return displayHTML
    }

    fun setDisplayHTML(displayHTML: String) {
        this.displayHTML = displayHTML
    }


    /**
     * Returns false when any input fails isValidDouble or the heat loss is zero, and true once the
     * results and the report are published. All four checks run before returning, so every faulty
     * field is flagged in one pass.
     */
    fun calculateResult(): Boolean {
        errorMessage = ""
        invalidHeatLoss = false
        invalidFluidOT = false
        invalidAllowedIWT = false
        invalidThermalConductivity = false
        var error = false


        if (!FCStringFunctions.isValidDouble(allowedHeatLossInput)) {
            invalidHeatLoss = true
            error = true
        }
        if (!FCStringFunctions.isValidDouble(fluidOTInput)) {
            invalidFluidOT = true
            error = true
        }
        if (!FCStringFunctions.isValidDouble(allowedIWTInput)) {
            invalidAllowedIWT = true
            error = true
        }
        if (!FCStringFunctions.isValidDouble(thermalConductivityInput)) {
            invalidThermalConductivity = true
            error = true
        }
        if (error) {
            return false
        } else {
            allowedHeatLossDouble = allowedHeatLossInput.toDouble()
            fluidOTDouble = fluidOTInput.toDouble()
            allowedIWTDouble = allowedIWTInput.toDouble()
            thermalConductivityDouble = thermalConductivityInput.toDouble()
        }
        // Heat loss is the divisor of the exponent, so zero would make it infinite. A negative
        // heat loss, or Ti above Tp, gives a negative exponent, an insRadius below pRadius and a
        // negative thickness.
        if (allowedHeatLossDouble == 0.0) {
            invalidHeatLoss = true
            return false
        }

        // pod is the outside diameter in inches; ×25.4 gives mm, /1000 gives metres and /2 gives
        // the radius, folded into /2000. For example, 2 gives 0.0254 m.
        pod = PipingData.BWNPDListFractions[selectedNPDIndex]
        pRadius = pod * 25.4 / 2000
        // Converts to Celsius, e.g. 212 Deg.F becomes (212−32)/1.8 = 100. This must run before the
        // exponent and the chart lookup, which both use the converted value.
        if (fluidOTUnit == "Deg.F") fluidOTDouble = (fluidOTDouble - 32) / 1.8
        if (allowedIWTUnit == "Deg.F") allowedIWTDouble = (allowedIWTDouble - 32) / 1.8
        // Solves Q/N = 2πk(Tp−Ti)/ln(Ri/Rp) for ln(Ri/Rp), with 6.282 standing for 2π. With the
        // defaults: 0.038×6.282×(50/80) ≈ 0.1492.
        exponential = thermalConductivityDouble * 6.282 * ((fluidOTDouble - allowedIWTDouble) / allowedHeatLossDouble)
        // exp(0.1492) ≈ 1.1609, so Rp = 0.0254 m gives Ri ≈ 0.02949 m.
        insRadius = pRadius * exp(exponential)
        // Converts metres to mm: (0.02949−0.0254)×1000 ≈ 4.09 mm.
        insThickness = (insRadius - pRadius) * 1000
        // Annulus area times one metre of length, with 3.141 for π: (0.02949²−0.0254²)×3.141 ≈
        // 0.000705 m³.
        insulationVolume = (insRadius * insRadius - pRadius * pRadius) * 3.141
        // Receives the diameter in inches and the fluid temperature already converted to Celsius.
        chartThickness = PipingFunctions.insThicknessFromChart(pod, fluidOTDouble)

        //Generate Display HTML
        displayHTML = "<h1>Insulation Thickness Calculation</h1>"
        // The report is built by string appends in display order; summary values are rounded to 4
        // decimals by PipingFunctions.round.
        displayHTML = displayHTML + "<table>"
        displayHTML = displayHTML + "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        displayHTML = displayHTML + "<tr><td>Calculated Insulation Thickness</td><td>" + PipingFunctions.round(insThickness, 4) + " mm</td></tr>"
        displayHTML = displayHTML + "<tr><td>Insulation Quantity per meter length of pipe</td><td>" + PipingFunctions.round(insulationVolume, 4) + " cubic meters</td></tr>"
        displayHTML = displayHTML + "<tr><td>Insulation Thickness as per Typical Project Insulation Chart</td><td>" + chartThickness + " mm</td></tr>"
        displayHTML = displayHTML + "</table>"

        displayHTML = displayHTML + "<h3>Calculation Explanation</h3>"
        displayHTML = displayHTML + "<img src = 'images/insulation_thickness_drawing.jpg'/>"
        displayHTML = displayHTML + "<p>Insulation thickness is calculated using formula derived from Fourier's equation for heat conduction, for steady state heat transfer : radial heat conduction across hollow cylinder.</p>"
        displayHTML = displayHTML + "<img src = 'images/insulation_thickness_formula.jpg'/>"


        displayHTML = displayHTML + "<p>Where:</p>"
        displayHTML = displayHTML + "<ol>"
        displayHTML = displayHTML + "<li><strong>Q</strong> : Total heat transfer through pipe.</li>"
        displayHTML = displayHTML + "<li><strong>N</strong> : Length of Pipe.</li>"
        displayHTML = displayHTML + "<li><strong>Tp</strong> : Operating temperature of fluid inside pipe.</li>"
        displayHTML = displayHTML + "<li><strong>Ti</strong> : Maximum temperature allowed on the outside surface of insulation. Typically 50°C.</li>"
        displayHTML = displayHTML + "<li><strong>Rp</strong> : Radius of Pipe.</li>"
        displayHTML = displayHTML + "<li><strong>Ri</strong> : Radius of Insulation.</li>"
        displayHTML = displayHTML + "<li><strong>k</strong> : Thermal conductivity of insulating material.</li>"
        displayHTML = displayHTML + "</ol>"


        displayHTML = displayHTML + "<h3>Input</h3>"
        displayHTML = displayHTML + "<table>"
        displayHTML = displayHTML + "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        displayHTML = displayHTML + "<tr><td>Pipe NPD</td><td>" + selectedNPD + "</td></tr>"
        // Input rows echo the raw strings and units as typed, not the converted numbers.
        displayHTML = displayHTML + "<tr><td>Q/N</td><td>Allowed heat transfer per meter of pipe = " + allowedHeatLossInput + " W/m</td></tr>"
        displayHTML = displayHTML + "<tr><td>Tp</td><td>" + fluidOTInput + " " + fluidOTUnit + "</td></tr>"
        displayHTML = displayHTML + "<tr><td>Ti</td><td>" + allowedIWTInput + " " + allowedIWTUnit + "</td></tr>"
        displayHTML = displayHTML + "<tr><td>k</td><td>" + thermalConductivityInput + " W/m K same as " + thermalConductivityInput + " W/m.C</td></tr>"
        displayHTML = displayHTML + "</table>"

        // Repeats the same inches-to-metres steps as the pRadius computation, printing the
        // unrounded radius.
        displayHTML = displayHTML + "<p>Rp: = " + pod + "/2 = " + (pod / 2) + " inches = " + (pod / 2) + " * 25.4 / 1000 = " + pRadius + " meters</p>"
        displayHTML = displayHTML + "<p><strong>So:</strong></p>"
        // Prints the typed temperature strings, not the Celsius values used in the exponent, so
        // with Deg.F units the printed equation shows Fahrenheit figures.
        displayHTML = displayHTML + "<p>" + allowedHeatLossInput + " = 2π × " + thermalConductivityInput + " × (" + fluidOTInput + "-" + allowedIWTInput + ") ÷ ln(Ri/" + pRadius + ")</p>"
        displayHTML = displayHTML + "<p><strong>Ri = " + PipingFunctions.round(insRadius, 4) + " m</strong></p>"

        displayHTML = displayHTML + "<p>Hence, insulation thickness = Ri - Rp = " + PipingFunctions.round(insRadius, 4) + " - " + pRadius + " = " + PipingFunctions.round(insRadius - pRadius, 4) + " meters</p>"
        // The bold figure is rounded to 2 decimals, while the summary table shows the same
        // thickness to 4.
        displayHTML = displayHTML + "<p><strong>Insulation thickness = " + PipingFunctions.round(insThickness, 2) + " mm</strong></p>"
        displayHTML = displayHTML + "<p>Insulation Quantity per meter length of pipe = <strong>π X (square(Insulation Radius)-square(Pipe Radius)) = " + PipingFunctions.round(insulationVolume, 4) + " cubic meters</strong></p>"
        displayHTML = displayHTML + "</div>"
        // The email text is derived from the finished HTML, so it must come after the last append.
        val emailString = FCHtmlFunctions.htmlToEmailText(displayHTML)
        // These shared fields are overwritten on every successful call, and only then; a failed
        // call leaves the previous report in place.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailString
        FCHtmlData.webviewTitle = "Insulation Thickness Calculation"
        return true
    }


}
