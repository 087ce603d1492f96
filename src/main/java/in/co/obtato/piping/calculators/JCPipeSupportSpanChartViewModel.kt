/*
 * Holds the Compose-observable inputs of a pipe support spacing lookup and its four-value result,
 * then turns them into an HTML report. Each input (NPD, thickness, insulation, fluid, temperature)
 * has a text value and a list position, and each has its own setter. No setter updates the paired
 * field, so callers must set both the text and the position. The result array is supplied by the
 * caller through setsupportSpanData. calculateResult then builds the HTML and its email text and
 * writes them to the shared FCHtmlData holder.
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

class JCPipeSupportSpanChartViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Plain property, not Compose state, so changing it does not trigger recomposition.
     */
    var notesURL: String = "Not applicable"

    /**
     * Starts at entry 0 of the static NPD list, matching selectedNPDPosition's initial 0; the
     * other input pairs follow the same pattern with their own lists.
     */
    var selectedNPD: String by mutableStateOf(JCPipingCalculatorsStatics.supportSpanNPD[0])
        private set

    var selectedNPDPosition: Int by mutableIntStateOf(0)
        private set

    var selectedPipeThickness: String by mutableStateOf(JCPipingCalculatorsStatics.supportSpanPipeThickness[0])
        private set

    var selectedPipeThicknessPosition: Int by mutableIntStateOf(0)
        private set

    var selectedInsulation: String by mutableStateOf(JCPipingCalculatorsStatics.supportSpanInsulation[0])
        private set

    var selectedInsulationPosition: Int by mutableIntStateOf(0)
        private set

    var selectedFluid: String by mutableStateOf(JCPipingCalculatorsStatics.supportSpanFluid[0])
        private set

    var selectedFluidPosition: Int by mutableIntStateOf(0)
        private set

    var selectedTemperature: String by mutableStateOf(JCPipingCalculatorsStatics.supportSpanTemperature[0])
        private set

    var selectedTemperaturePosition: Int by mutableIntStateOf(0)
        private set

    var errorText: String by mutableStateOf("Non zero input required.")
        private set

    var errorMessage: String by mutableStateOf("")
        private set

    /**
     * Four values, read by calculateResult as [0] span in metres, [1] weight kg/m, [2] span in
     * feet and [3] weight lb/ft. "NA" in slot 0 means no lookup result yet.
     */
    var supportSpanData: Array<String> by mutableStateOf(arrayOf("NA", "NA", "NA", "NA"))
        private set

    fun setselectedNPD(mValue: String) {
        this.selectedNPD = mValue
    }

    fun setselectedNPDPosition(index: Int) {
        this.selectedNPDPosition = index
    }

    fun setselectedPipeThickness(mValue: String) {
        this.selectedPipeThickness = mValue
    }

    fun setselectedPipeThicknessPosition(index: Int) {
        this.selectedPipeThicknessPosition = index
    }

    fun setselectedInsulation(mValue: String) {
        this.selectedInsulation = mValue
    }

    fun setselectedInsulationPosition(index: Int) {
        this.selectedInsulationPosition = index
    }

    fun setselectedFluid(mValue: String) {
        this.selectedFluid = mValue
    }

    fun setselectedFluidPosition(mSelectedFluidPosition: Int) {
        this.selectedFluidPosition = mSelectedFluidPosition
    }

    fun setselectedTemperature(mSelectedTemperature: String) {
        this.selectedTemperature = mSelectedTemperature
    }

    fun setselectedTemperaturePosition(mSelectedTemperaturePosition: Int) {
        this.selectedTemperaturePosition = mSelectedTemperaturePosition
    }

    /**
     * Assign a new array rather than editing elements in place. The state only sees the reference
     * change, so in-place element writes do not notify observers.
     */
    fun setsupportSpanData(mValue: Array<String>) {
        this.supportSpanData = mValue
    }

    /**
     * Returns false, writing nothing, when slot 0 is still "NA". Only slot 0 is checked, so a
     * result with "NA" elsewhere still produces a report.
     */
    fun calculateResult(): Boolean {
        if (supportSpanData[0] == "NA")
            return false
        var html = "<h1>Pipe Support Spacing</h1>"
        html += "<h3>Input</h3>"
        html += "<table>"
        html += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        // Selected values are concatenated into the markup as they are, with no HTML escaping.
        html += "<tr><td>Pipe NPD</td><td>" + selectedNPD + "</td></tr>"
        html += "<tr><td>Pipe Thickness</td><td>" + selectedPipeThickness + "</td></tr>"
        html += "<tr><td>Pipe Insulated?</td><td>" + selectedInsulation + "</td></tr>"
        html += "<tr><td>Pipe Fluid</td><td>" + selectedFluid + "</td></tr>"
        html += "<tr><td>Max Temperature</td><td>" + selectedTemperature + "</td></tr>"
        html += "</table>"
        html += "<h3>Result From Database</h3>"
        html += "<table>"
        html += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        // Rows are ordered metres, feet, then the two weights, so the array is read as indices 0,
        // 2, 1, 3 rather than in sequence.
        html += "<tr><td>Support Spacing in Meters</td><td>" + supportSpanData[0] + " M</td></tr>"
        html += "<tr><td>Support Spacing in Feet</td><td>" + supportSpanData[2] + " Ft</td></tr>"
        html += "<tr><td>Weight Kg/M</td><td>" + supportSpanData[1] + " Kg/M</td></tr>"
        html += "<tr><td>Weight Lb/Ft</td><td>" + supportSpanData[3] + " Lb/Ft</td></tr>"
        html += "</table>"

        // The email text is derived from the finished HTML, so it must come after the last append.
        // Both strings and the title go into FCHtmlData's shared fields.
        val emailText = FCHtmlFunctions.htmlToEmailText(html)
        FCHtmlData.HTMLString = html
        FCHtmlData.emailString = emailText
        FCHtmlData.webviewTitle = "Pipe Support Span"

        return true
    }
}
