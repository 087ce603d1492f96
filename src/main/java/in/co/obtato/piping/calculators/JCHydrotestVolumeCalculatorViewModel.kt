package `in`.co.obtato.piping.calculators

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.fcdatatypes.FCPipe
import `in`.co.obtato.common.support.fcdatatypes.FCVolumeCubicMM
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.piping.database.PipingData

/**
 * Computes the water volume needed to fill a pipe of a given nominal size and length, in liters,
 * US gallons and cubic meters.
 */
class JCHydrotestVolumeCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    var notesURL = "https://notes.example/hydrotest-water-volume-calculator/"

    var selectedNPDPosition by mutableIntStateOf(0)
        private set


    var manualPipeSize by mutableStateOf(PipingData.BWNPDListFractions[selectedNPDPosition].toString())
        private set
    var selectedUnitPosition by mutableIntStateOf(0)
        private set
    var selectedUnit by mutableStateOf(JCPipingCalculatorsStatics.lengthUnits[selectedUnitPosition])
        private set
    var pipeLength by mutableStateOf("")
        private set
    var invalidLength by mutableStateOf(false)
        private set
    var invalidManualPipeSize by mutableStateOf(false)
        private set

    var errorText: String by mutableStateOf("Non zero input required.")
    var errorMessage: String by mutableStateOf("Non zero input required.")

    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.bwNPDList[0])
        private set

    var showResultDialog: Boolean by mutableStateOf(false)
        private set
    var dialogTitle: String by mutableStateOf("")
        private set
    var subTitle1: String by mutableStateOf("")
        private set
    var subTitle2: String by mutableStateOf("")
        private set
    var resultLine1: String by mutableStateOf("")
        private set
    var resultLine2: String by mutableStateOf("")
        private set
    var resultLine3: String by mutableStateOf("")
        private set

    fun setselectedNPDPosition(mSelectedNPDPosition: Int) {
        selectedNPDPosition = mSelectedNPDPosition
    }

    fun setmanualPipeSize(mManualPipeSize: String) {
        manualPipeSize = mManualPipeSize
    }

    fun setselectedUnitPosition(mSelectedNPDPosition: Int) {
        selectedUnitPosition = mSelectedNPDPosition
    }

    fun setselectedUnit(mSelectedUnit: String) {
        selectedUnit = mSelectedUnit
    }

    fun setpipeLength(mPipeLength: String) {
        pipeLength = mPipeLength
    }

    fun setselectedNPD(mSelectedNPD: String) {
        selectedNPD = mSelectedNPD
    }

    fun setshowResultDialog(mShowResultDialog: Boolean) {
        showResultDialog = mShowResultDialog
    }

    fun calculateResult(): Boolean {

        errorMessage = ""
        // Manual Size Validation
        val pipeSize = FCStringFunctions.fcParseDouble(manualPipeSize)
        // A size that parses to 0.0 is rejected before the length is read. Only one invalid flag
        // is set per call.
        if (pipeSize == 0.0) {
            invalidManualPipeSize = true
            return false
        }
        invalidManualPipeSize = false

        // Length Input Validation.
        var pipeLengthValue = FCStringFunctions.fcParseDouble(pipeLength)
        if (pipeLengthValue == 0.0) {
            invalidLength = true
            return false
        }
        invalidLength = false

        // Converts the length to millimetres to match the size, which is multiplied by 25.4 below.
        // For example, 1 km = 1,000,000 mm and 1 mile = 1,609,344 mm. The unit is matched by exact
        // label text, and any other label leaves the value unchanged.
        if (selectedUnit == "Kilometers") {
            pipeLengthValue *= 1000000
        }
        if (selectedUnit == "Meters") {
            pipeLengthValue *= 1000
        }
        if (selectedUnit == "Miles") {
            pipeLengthValue *= 1609344
        }
        if (selectedUnit == "Feet") {
            pipeLengthValue *= 304.8
        }
        if (selectedUnit == "Inch") {
            pipeLengthValue *= 25.4
        }

        // The diameter is the entered inch value × 25.4. For example, 6 in gives 152.4 mm.
        val pipe = FCPipe(pipeSize * 25.4, length = pipeLengthValue)
        // The volume is taken from the pipe's outside volume, so it is based on the given diameter
        // rather than any wall thickness.
        val volume = FCVolumeCubicMM(pipe.outsideVolumeCubicMM)

        dialogTitle = "Hydrotest Water Volume"
        subTitle1 = "NPD: $manualPipeSize Inch"
        // Labels echo the raw input strings, not the converted millimetre values.
        subTitle2 = "Pipe Length: $pipeLength $selectedUnit"

        // The nested also blocks just assign the three result lines in order.
        resultLine1 = "${
            FCMath.round(volume.liter, 2)
        } Liters".also {
            resultLine2 = "${
                FCMath.round(volume.usGallon, 4)
            } Gallons".also {
                resultLine3 = "${
                    FCMath.round(volume.cubicmeter, 4)
                } Cubic Meters"
            }
        }


        var outputHTML = "<h1>Hydrotest Water Volume</h1>"
        outputHTML += "<h2>Result</h2>"
        outputHTML += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        outputHTML += "<tr><td>Nominal Pipe Dia</td><td>$manualPipeSize Inches.</td></tr>"
        outputHTML += "<tr><td>Length of Pipe</td><td>$pipeLength $selectedUnit.</td></tr>"
        outputHTML += "<tr><td>Hydrotest Water Volume in Liters</td><td>${
            FCMath.round(volume.liter, 2)
        }</td></tr>"
        outputHTML += "<tr><td>Hydrotest Water Volume in US Gallons</td><td>${
            FCMath.round(volume.usGallon, 4)
        }</td></tr>"
        outputHTML += "<tr><td>Hydrotest Water Volume in Cubic Meters</td><td>${
            FCMath.round(volume.cubicmeter, 4)
        }</td></tr>"
        outputHTML += "</table>"
        outputHTML += "<h2>Calculation Explanation</h2>"
        outputHTML += "<img src = 'images/hydro_volume.jpg'/>"

        // Writes to shared FCHtmlData, which replaces whatever report was last stored there. The
        // email text is derived from the same HTML, so the two stay consistent.
        FCHtmlData.HTMLString = outputHTML
        FCHtmlData.emailString = FCHtmlFunctions.htmlToEmailText(outputHTML)

        return true
    }
}
