/*
 * Backs an elbow-cutting calculator screen with Compose state that the UI reads directly and
 * changes only through the setter methods. calculateResult checks the typed cut angle against
 * limits that depend on the elbow type. It then looks up the pipe OD and the elbow's center-to-end
 * for the selected NPD position in PipingData. From these it works out arc lengths along the outer
 * edge, the centerline and the inner edge of the bend. The results go into specText and the shared
 * headerImageData; a false return leaves invalidDegree with errorText, or errorMessage, describing
 * the rejection.
 */
package `in`.co.obtato.piping.calculators

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.application.R
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.piping.database.PipingData
import `in`.co.obtato.piping.dimensions.JCDimImageData

class JCElbowCuttingCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    val notesURL = "https://notes.example/custom-degree-elbow-cutting-calculator/"

    /**
     * One instance is kept for the ViewModel's lifetime, and calculateResult overwrites its fields
     * in place rather than replacing it.
     */
    val headerImageData = JCDimImageData()

    // Selected NPD and its OD.
    var specText: String by mutableStateOf("")
        private set

    /**
     * Used directly as an index into the PipingData arrays, so it must stay within their bounds.
     */
    var selectedNPDPosition: Int by mutableIntStateOf(0)
        private set
    var selectedNPD: String by mutableStateOf(JCPipingCalculatorsStatics.bwNPDList[0])
        private set
    /**
     * In calculateResult, 0 and 2 read 90 degree tables and 1 and 3 read 45 degree tables; 0 and 1
     * use the LR tables and 2 and 3 use the 3D tables.
     */
    var selectedElbowTypePosition: Int by mutableIntStateOf(0)
        private set
    var selectedElbowType: String by mutableStateOf(JCPipingCalculatorsStatics.elbowTypeOptions[0])
        private set

    // Elbow Degree to be cut.
    var elbowDegree: String by mutableStateOf("")
        private set
    var invalidDegree: Boolean by mutableStateOf(false)
        private set

    /**
     * errorText explains an invalidDegree field error, while errorMessage carries errors not tied
     * to the degree field, such as an elbow type unavailable for the chosen NPD.
     */
    var errorText: String by mutableStateOf("Non zero input required.")
        private set
    var errorMessage: String by mutableStateOf("")
        private set

    var showResultDialog: Boolean by mutableStateOf(false)
        private set
    var dialogTitle: String by mutableStateOf("")
        private set

    fun setselectedNPDPosition(mSelectedNPDPosition: Int) {
        selectedNPDPosition = mSelectedNPDPosition
    }

    fun setselectedNPD(mSelectedNPD: String) {
        selectedNPD = mSelectedNPD
    }

    fun setselectedElbowTypePosition(mSelectedElbowTypePosition: Int) {
        selectedElbowTypePosition = mSelectedElbowTypePosition
    }

    fun setselectedElbowType(mSelectedElbowType: String) {
        selectedElbowType = mSelectedElbowType
    }

    fun setelbowDegree(mElbowDegree: String) {
        elbowDegree = mElbowDegree
    }

    fun setshowResultDialog(mShowResultDialog: Boolean) {
        showResultDialog = mShowResultDialog
    }

    fun calculateResult(): Boolean {

        // Cleared first so a message from an earlier failed run does not outlive a later
        // successful one.
        errorMessage = ""

        // Setting Image Options
        headerImageData.xLocations = arrayOf(285, 260, 230, 190, 190, 190, 0)
        // The location, direction and anchor arrays line up index by index with the seven
        // dimension strings set at the end, and all are rewritten even when validation below
        // fails.
        headerImageData.yLocations = arrayOf(550, 645, 735, 95, 133, 173, 0)
        headerImageData.directions = arrayOf(0, 0, 0, 0, 0, 0, 0)
        headerImageData.anchorLocations = arrayOf(2, 2, 2, 1, 1, 1, 0)
        headerImageData.imageResource = R.drawable.pipecal_elbow_cutting_header
        headerImageData.dimTextSize = 36

        // Check Degree Field
        val elbowDegreeValue = FCStringFunctions.fcParseDouble(elbowDegree)
        // A degree that parses to exactly 0.0 is rejected with its own message.
        if (elbowDegreeValue == 0.0) {
            invalidDegree = true
            errorText = "Non zero input required."
            return false
        }
        invalidDegree = false

        // Validate custom Elbow Degree
        if (elbowDegreeValue > 90.0) {
            invalidDegree = true
            errorText = JCPipingCalculatorsStatics.pipetoast002
            return false
        } else {
            invalidDegree = false
        }
        // Positions 1 and 3 are 45 degree elbows, so a cut above 45 is rejected; for example, 60
        // passes the 90 check but fails here.
        if (selectedElbowTypePosition == 1 || selectedElbowTypePosition == 3) {
            if (elbowDegreeValue > 45.0) {
                invalidDegree = true
                errorText = JCPipingCalculatorsStatics.pipetoast003
                return false
            } else {
                invalidDegree = false
            }
        }

        // Read from the same position as the center-to-end, so both tables must list the NPDs in
        // the same order.
        val elbowOD = PipingData.ElbowODMM[selectedNPDPosition]
        // Keeps 0.0 only if the type position is outside 0 to 3.
        var elbowC2E = 0.0

        if (selectedElbowTypePosition == 0) {
            // C to E for Elbow is taken from Database for 90 Deg.
            elbowC2E = PipingData.BWLRElbow90DegreeCenterToEndMM[selectedNPDPosition]
        }

        // A bend's center-to-end equals its radius times the tangent of half its angle, so
        // dividing the 45 degree value by tan 22.5 gives the bend radius; for 90 degree elbows tan
        // 45 is 1, so the table value already is the radius.
        if (selectedElbowTypePosition == 1) {
            // C to E derived from the 45 Deg LR Elbow
            elbowC2E =
                PipingData.BWLRElbow45DegreeCenterToEndMM[selectedNPDPosition] / FCMath.degreeTan(
                    22.5
                )
        }

        if (selectedElbowTypePosition == 2) {
            // C to E of the 90 Deg 3D Elbow; not available for the first NPD (0)
            elbowC2E = PipingData.BW3DElbow90DegreeCenterToEndMM[selectedNPDPosition]
            // The table is read before this check, so the 3D tables still need an entry at index
            // 0.
            if (selectedNPDPosition == 0) {
                errorMessage = JCPipingCalculatorsStatics.pipetoast004
                return false
            }
        }

        if (selectedElbowTypePosition == 3) {
            // C to E derived from the 45 Deg 3D Elbow; not available for the first NPD (0)
            elbowC2E =
                PipingData.BW3DElbow45DegreeCenterToEndMM[selectedNPDPosition] / FCMath.degreeTan(
                    22.5
                )
            if (selectedNPDPosition == 0) {
                errorMessage = JCPipingCalculatorsStatics.pipetoast004
                return false
            }
        }

        // Calculation
        val pipeOD2 = elbowOD / 2
        // The outer and inner edges of the bend lie half an OD either side of the centerline
        // radius.
        val longRadius = elbowC2E + pipeOD2
        val shortRadius = elbowC2E - pipeOD2
        // Converts the cut angle to radians, using 3.142 for pi.
        val angle = 2 * 3.142 * elbowDegreeValue / 360

        // Arc length is radius times angle; with center-to-end 100, OD 50 and 30 degrees, the
        // angle is about 0.5237, giving about 65.5 long, 52.4 actual and 39.3 short.
        val longLength = FCMath.round(longRadius * angle, 1)
        val actualLength = FCMath.round(elbowC2E * angle, 1)
        val shortLength = FCMath.round(shortRadius * angle, 1)

        // Printing Specifics
        specText = "$selectedNPD | OD: $elbowOD"


        // Image Data
        val dimensions = arrayOf(
            FCMath.round(shortRadius, 1).toString(),
            FCMath.round(elbowC2E, 1).toString(),
            FCMath.round(longRadius, 1).toString(),
            longLength.toString(),
            actualLength.toString(),
            shortLength.toString(),
            "-"
        )
        // Order is inner radius, center-to-end, outer radius, outer, centerline and inner arc
        // lengths, then a placeholder for the seventh image slot.
        headerImageData.dimensions = dimensions

        return true
    }
}
