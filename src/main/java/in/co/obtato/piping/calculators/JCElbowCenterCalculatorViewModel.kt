/*
 * Holds the Compose state for an elbow center-to-end calculator form and computes its result. The
 * UI reads the observable fields, changes them through the setters, and then calls
 * calculateResult. When the input is rejected, that method sets invalidDegree and errorText for
 * the degree field, or errorMessage for a rejected size and type combination. On success it fills
 * the dialog title, subtitle and result lines, and overwrites the shared HTML and email strings in
 * FCHtmlData. The selected positions are used directly as indexes into the PipingData dimension
 * arrays.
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
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.piping.database.PipingData
import kotlin.math.tan

class JCElbowCenterCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Used directly as an index into the PipingData center-to-end arrays, so it must stay within
     * their bounds.
     */
    var selectedNPDPosition by mutableIntStateOf(0)
        private set
    fun setselectedNPDPosition(index: Int) { selectedNPDPosition = index}


    var selectedNPD by mutableStateOf(JCPipingCalculatorsStatics.bwNPDList[0])
        private set
    fun setselectedNPD(mValue: String) { selectedNPD = mValue}

    /**
     * Positions 0 to 3 choose the radius table and label in calculateResult; any other value
     * leaves the radius at 0, so the result is 0 mm.
     */
    var selectedElbowTypePosition by mutableIntStateOf(0)
        private set
    fun setselectedElbowTypePosition(index: Int) { selectedElbowTypePosition = index}

    var selectedElbowType by mutableStateOf(JCPipingCalculatorsStatics.elbowTypeOptions[0])
        private set
    fun setselectedElbowType(mValue: String) { selectedElbowType = mValue}

    var elbowDegree by mutableStateOf("")
        private set
    fun setelbowDegree(mValue: String) { elbowDegree = mValue}

    /**
     * invalidDegree and errorText describe problems with the degree field only; errorMessage is
     * set separately for size and type combinations.
     */
    var invalidDegree by mutableStateOf(false)
        private set
    var errorText by mutableStateOf("Non zero input required.")
        private set

    var errorMessage by mutableStateOf("")
        private set

    var showResultDialog by mutableStateOf(false)
        private set
    fun setshowResultDialog(mShowResultDialog: Boolean) { showResultDialog = mShowResultDialog}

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

    var notesURL = "https://www.pipingengineer.org/pipe-elbow-center-calculator/"

    fun calculateResult(): Boolean{
        errorMessage = ""
        var selectedElbowRadiusMM = 0.0
        var preDisplayText = ""
        val degree = FCStringFunctions.fcParseDouble(elbowDegree)
        // A zero degree is rejected with its own message.
        if(degree == 0.0) {
            invalidDegree = true
            errorText = "Non zero input required."
            return false
        }
        invalidDegree = false
        // Angles above 90 are rejected for every type, and positions 1 and 3 are further limited
        // to 45.
        if(degree>90){
            invalidDegree = true
            errorText = JCPipingCalculatorsStatics.pipetoast002
            return false
        }
        invalidDegree = false
        if(selectedElbowTypePosition == 1 || selectedElbowTypePosition==3){
            if(degree>45){
                invalidDegree = true
                errorText = JCPipingCalculatorsStatics.pipetoast003
                return false
            }
            invalidDegree = false
        }
        // Half the angle is used because an elbow of radius R cut to angle θ has a center-to-end
        // of R·tan(θ/2).
        val degreeRadian = Math.toRadians(degree/2)
        // For the 90° tables the center-to-end equals R, since tan(45°) = 1.
        if(selectedElbowTypePosition == 0){
            selectedElbowRadiusMM = PipingData.BWLRElbow90DegreeCenterToEndMM[selectedNPDPosition]
            preDisplayText = JCPipingCalculatorsStatics.using90dlrelbow
        }
        if(selectedElbowTypePosition == 1){
            // The 45° table value equals R·tan(22.5°), so dividing by it recovers R; for example
            // 47.6 / 0.4142 ≈ 114.9 mm.
            selectedElbowRadiusMM = PipingData.BWLRElbow45DegreeCenterToEndMM[selectedNPDPosition] / FCMath.degreeTan(22.5)
            preDisplayText = JCPipingCalculatorsStatics.using45dlrelbow
        }
        if(selectedElbowTypePosition == 2){
            selectedElbowRadiusMM = PipingData.BW3DElbow90DegreeCenterToEndMM[selectedNPDPosition]
            preDisplayText = JCPipingCalculatorsStatics.using90d3delbow
            // The radius is read before this check; the first size position is then rejected for
            // this type through errorMessage, not invalidDegree.
            if(selectedNPDPosition == 0) {
                errorMessage = JCPipingCalculatorsStatics.pipetoast004
                return false
            }
        }
        if(selectedElbowTypePosition == 3){
            selectedElbowRadiusMM = PipingData.BW3DElbow45DegreeCenterToEndMM[selectedNPDPosition] / FCMath.degreeTan(22.5)
            preDisplayText = JCPipingCalculatorsStatics.using45d3delbow
            if(selectedNPDPosition == 0) {
                errorMessage = JCPipingCalculatorsStatics.pipetoast004
                return false
            }
        }
        // Example: degree 60 with R = 152.4 gives tan(30°) ≈ 0.5774, so 88.0 mm, and 88.0 / 25.4 ≈
        // 3.46 inch.
        val resultMM = tan(degreeRadian) * selectedElbowRadiusMM
        val resultInch = resultMM / 25.4
        resultLine1 = FCMath.round(resultMM,2).toString() + " mm"
        resultLine2 = FCMath.round(resultInch,2).toString() + " inch"
        dialogTitle = "Elbow Center to End Dimension"
        subTitle1 = preDisplayText
        subTitle2 = "Elbow Degree: " + elbowDegree
        resultLine3 = ""

        // Every successful calculation rebuilds the shared HTML summary from scratch, replacing
        // any earlier content.
        FCHtmlData.HTMLString = "<h1>" + dialogTitle + "</h1>"
        FCHtmlData.HTMLString += "<table>"
        FCHtmlData.HTMLString += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        FCHtmlData.HTMLString += "<tr><td>" + subTitle1 + "</td></tr>"
        FCHtmlData.HTMLString += "<tr><td>" + subTitle2 + "</td></tr>"
        FCHtmlData.HTMLString += "<tr><td>" + "Elbow Center To End: " + resultLine1 + "</td></tr>"
        FCHtmlData.HTMLString += "<tr><td>" + "Elbow Center To End: " + resultLine2 + "</td></tr>"
        FCHtmlData.HTMLString += "</table>"

        // This line must run after the table is closed, because the email text is derived from the
        // complete HTML.
        FCHtmlData.emailString = FCHtmlFunctions.htmlToEmailText(FCHtmlData.HTMLString)

        return true
    }
}
