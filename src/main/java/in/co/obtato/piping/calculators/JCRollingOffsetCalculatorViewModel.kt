/*
 * Holds Compose-observable state for a rolling offset calculator screen: three text inputs
 * (vertical offset, horizontal offset, fitting angle), a validation flag for each, the computed
 * run and travel lengths, and the result dialog state. The UI writes inputs through the public
 * setters, then calls calculateResult. That method flags every input that parses to zero or less
 * and, only when all three pass, computes the lengths, relabels the header image, stamps cdesc and
 * opens the dialog. setInitialHeaderImageData has to run first so headerImageData carries the
 * layout arrays, drawable and text size; calculateResult only replaces its labels.
 */
package `in`.co.obtato.piping.calculators

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.application.R
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.support.time.FCTimeFunctions
import `in`.co.obtato.piping.dimensions.JCDimImageData
import kotlin.math.roundToInt

class JCRollingOffsetCalculatorViewModel(application: Application)
    : AndroidViewModel(application) {

    val notesURL: String = "https://www.pipingengineer.org/rolling-offset-calculator/"
    /**
     * The five entries of xLocations, yLocations, anchorLocations and directions line up by index
     * with the five labels that calculateResult writes into headerImageData.dimensions.
     */
    val xLocations = arrayOf(160, 533, 639, 591, 74)
    val yLocations = arrayOf(236, 57, 110, 250, 54)
    val anchorLocations = arrayOf(3, 1, 1, 1, 1)
    val directions = arrayOf(0, 0, 0, 0, 0)
    val imageResource = R.drawable.pipecal_rolling_offset
    val dimTextSize = 36

    val dimensions: Array<String> by mutableStateOf(arrayOf("", "", "", "", ""))

    var headerImageData: JCDimImageData by mutableStateOf(JCDimImageData())
        private set

    var visible: Boolean by mutableStateOf(true)
        private set
    fun setvisible(mVisible: Boolean) {
        visible = mVisible
    }
    var verticalOffset: String by mutableStateOf("")
        private set
    fun setverticalOffset(mVerticalOffset: String) {
        verticalOffset = mVerticalOffset
    }
    var invalidVerticalOffset by mutableStateOf(false)
        private set
    var horizontalOffset by mutableStateOf("")
        private set
    var runLength by mutableStateOf("")
        private set
    var travelLength by mutableStateOf("")
        private set
    fun sethorizontalOffset(mHorizontalOffset: String) {
        horizontalOffset = mHorizontalOffset
    }
    var invalidHorizontalOffset by mutableStateOf(false)
        private set
    var fittingAngle by mutableStateOf("")
        private set
    var specText by mutableStateOf("")
        private set
    fun setfittingAngle(mFittingAngle: String) {
        fittingAngle = mFittingAngle
    }
    var invalidFittingAngle by mutableStateOf(false)
        private set
    var cdesc by mutableStateOf("first")
        private set
    var errorText by mutableStateOf("Enter more than zero distance.")
        private set
    var showResultDialog by mutableStateOf(false)
        private set
    var dialogTitle by mutableStateOf("")
        private set

    /**
     * Writes the layout fields into the existing headerImageData object in place rather than
     * assigning a new one, and resets all five labels to empty strings.
     */
    fun setInitialHeaderImageData() {
        with(headerImageData) {
            xLocations = this@JCRollingOffsetCalculatorViewModel.xLocations
            yLocations = this@JCRollingOffsetCalculatorViewModel.yLocations
            anchorLocations = this@JCRollingOffsetCalculatorViewModel.anchorLocations
            directions = this@JCRollingOffsetCalculatorViewModel.directions
            imageResource = this@JCRollingOffsetCalculatorViewModel.imageResource
            dimTextSize = this@JCRollingOffsetCalculatorViewModel.dimTextSize
            dimensions = arrayOf("", "", "", "", "")
        }
    }

    fun setshowResultDialog(mShowResultDialog: Boolean) {
        showResultDialog = mShowResultDialog
    }

    /**
     * Each run recomputes all three validation flags, so a field fixed since the last attempt has
     * its flag cleared.
     */
    fun calculateResult() {
        val dCDistance = FCStringFunctions.fcParseDouble(verticalOffset)
        invalidVerticalOffset = (dCDistance <= 0)

        val dBDistance = FCStringFunctions.fcParseDouble(horizontalOffset)
        invalidHorizontalOffset = (dBDistance <= 0)

        val dAngle = FCStringFunctions.fcParseDouble(fittingAngle)
        invalidFittingAngle = (dAngle <= 0)

        // If any input fails, the earlier results, labels and dialog state stay as they were, and
        // only the flags report the problem.
        if (!(invalidVerticalOffset || invalidHorizontalOffset || invalidFittingAngle)) {
            visible = false
            // CBLength is the diagonal across the two offsets: a vertical offset of 3 and a
            // horizontal offset of 4 give 5.
            val CBLength = Math.hypot(dCDistance, dBDistance)
            // Travel is CBLength divided by what FCMath.degreeCos returns for 90 minus the fitting
            // angle.
            val Ltravel = CBLength / FCMath.degreeCos(90 - dAngle)
            // Run comes from Pythagoras with travel as the hypotenuse and CBLength as the other
            // side. It uses the unrounded travel, and each length is rounded on its own.
            val Lrun = (Math.sqrt((Ltravel * Ltravel) - (CBLength * CBLength))).roundToInt()
            runLength = Lrun.toString()
            travelLength = (Ltravel.roundToInt()).toString()
            specText = "Elbow Angle: " + fittingAngle + "\u00B0"
            // Run and travel show their rounded values, while the offsets and the angle show the
            // raw input strings. The order of the labels must match the layout arrays above.
            headerImageData.dimensions = arrayOf("($runLength)", "($travelLength)", "($verticalOffset)",
                "($horizontalOffset)", "\u03B8 " + fittingAngle + "\u00B0")

            // cdesc gets a new time string on every successful calculation.
            cdesc = FCTimeFunctions.currentTimeToString()
            setshowResultDialog(true)
        }
    }
}
