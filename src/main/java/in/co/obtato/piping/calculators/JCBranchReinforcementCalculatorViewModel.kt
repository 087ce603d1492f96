/*
 * Validates and converts the inputs of a branch connection reinforcement check, computes the areas
 * needed and available, and builds an HTML report. Compose screens read the observable fields and
 * write them only through the set... methods, because every property has a private setter.
 * calculateResult() then parses and converts those strings into private double fields, works
 * through the pressure thickness, reinforcement zone and weld sums in order, and writes the report
 * into the shared FCHtmlData object. A false return means either that the invalid... flags or
 * errorMessage explain the failure, or that nothing was published.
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
import `in`.co.obtato.piping.functions.PipingFunctions

import kotlin.math.sin

/**
 * The ViewModel holds all screen state, so the entered values survive configuration changes for as
 * long as the owning scope lives.
 */
class JCBranchReinforcementCalculatorViewModel(application: Application) : AndroidViewModel(application) {
    // *** HEADER COMPONENT INFORMATION
    var selectedHeaderMaterialPosition by mutableIntStateOf(0)
        private set
    /**
     * calculateResult reads only selectedHeaderMaterialPosition, for the JCPipeKSIData stress and
     * material type lookups. This string is only echoed in the report, so the UI must keep the
     * position and the string in step.
     */
    var selectedHeaderMaterial by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignMOCArray[0])
        private set
    /**
     * calculateResult never reads this type string. The Y factor curve comes from
     * JCPipeKSIData.getMaterialType instead.
     */
    var headerMaterialType by mutableStateOf("Carbon Steel")
        private set

    var selectedBranchMaterialPosition by mutableIntStateOf(0)
        private set
    var selectedBranchMaterial by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignMOCArray[0])
        private set
    var branchMaterialType by mutableStateOf("Carbon Steel")
        private set

    var selectedHeaderNPDPosition by mutableIntStateOf(0)
        private set
    /**
     * The outside diameter is looked up by selectedHeaderNPDPosition. This string appears only in
     * the report.
     */
    var selectedHeaderNPD by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignNPDList[0])
        private set

    var selectedBranchNPDPosition by mutableIntStateOf(0)
        private set
    var selectedBranchNPD by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignNPDList[0])
        private set

    var selectedHeaderConstructionPosition by mutableIntStateOf(0)
        private set
    /**
     * calculateResult compares this string with "Seamless", "ERW" and "FBW" to pick E and with
     * "Seamless" to pick W, so the list entries must match those spellings exactly.
     */
    var selectedHeaderConstruction by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignConstructionTypes[0])
        private set

    var selectedBranchConstructionPosition by mutableIntStateOf(0)
        private set
    var selectedBranchConstruction by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignConstructionTypes[0])
        private set

    // *** DESIGN CONDITIONS INPUTS
    var designTemperatureInput by mutableStateOf("200")
        private set
    /**
     * Only "Deg.C" is converted. Any other unit string is taken as the Fahrenheit scale that the
     * temperature thresholds use.
     */
    var designTemperatureUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignTemperatureUnits[0])
        private set
    var designTemperatureUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * calculateResult sets each invalid... flag when its text field fails to parse, so the UI can
     * mark that field. errorMessage stays blank in that case.
     */
    var invalidDesignTemperature by mutableStateOf(false)
        private set

    var designPressureInput by mutableStateOf("100")
        private set
    var designPressureUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * "Kg/Sq.MM", "PSI" and "bar" are converted to MPa. Any other unit string is used as entered,
     * as MPa.
     */
    var designPressureUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignPressureUnits[0])
        private set
    var invalidDesignPressure by mutableStateOf(false)
        private set

    /**
     * calculateResult reads only headerPipeThicknessInput and headerPipeThicknessUnit. The type
     * and standard thickness strings are not part of the sum.
     */
    var headerPipeThicknessType by mutableStateOf("")
        private set
    var headerStandardPipeThickness by mutableStateOf("")
        private set
    /**
     * Only "Inch" is scaled by 25.4. Any other unit string is taken as millimetres. The same rule
     * applies to every thickness and allowance unit below.
     */
    var headerPipeThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var headerPipeThicknessInput by mutableStateOf("")
        private set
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

    var corrosionHeaderAllowanceInput by mutableStateOf("3")
        private set
    var corrosionHeaderAllowanceUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var corrosionHeaderAllowanceUnitPosition by mutableIntStateOf(0)
        private set
    var invalidHeaderCorrosionAllowance by mutableStateOf(false)
        private set

    var corrosionBranchAllowanceInput by mutableStateOf("3")
        private set
    var corrosionBranchAllowanceUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var corrosionBranchAllowanceUnitPosition by mutableIntStateOf(0)
        private set
    var invalidBranchCorrosionAllowance by mutableStateOf(false)
        private set

    /**
     * Mill tolerance is a percentage taken off the nominal wall, so 12.5 leaves 87.5 % of the
     * entered thickness.
     */
    var millHeaderToleranceInput by mutableStateOf("12.5")
        private set
    var invalidMillHeaderTolerance by mutableStateOf(false)
        private set
    var millBranchToleranceInput by mutableStateOf("12.5")
        private set
    var invalidMillBranchTolerance by mutableStateOf(false)
        private set

    /**
     * The angle is entered in degrees and is used through its sine. calculateResult rejects only
     * values above 90.
     */
    var branchAngleInput by mutableStateOf("90")
        private set
    var invalidBranchAngle by mutableStateOf(false)
        private set

    /**
     * This is the trial pad thickness, labelled Trial Thickness in the report. Zero means no pad,
     * and that choice selects which summary message appears.
     */
    var minRpadThicknessInput by mutableStateOf("0")
        private set
    var minRpadThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var minRpadThicknessUnitPosition by mutableIntStateOf(0)
        private set
    var invalidMinRpadThickness by mutableStateOf(false)
        private set

    /**
     * The pad thickness actually available is used only to size the ring width. Zero produces a
     * prompt asking for it.
     */
    var availableRpadThicknessInput by mutableStateOf("0")
        private set
    var availableRpadThicknessUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set
    var availableRpadThicknessUnitPosition by mutableIntStateOf(0)
        private set
    var invalidAvailableRpadThickness by mutableStateOf(false)
        private set

    /**
     * errorMessage is filled for range failures such as the angle or the temperature limits. It is
     * cleared at the start of each run.
     */
    var errorMessage by mutableStateOf("")
        private set
    var showResultDialog by mutableStateOf(false)
        private set

    /**
     * Each setter writes straight through to its observable field, so a Compose read of that field
     * recomposes. Position and value setters are separate calls, so callers must update both.
     */
    fun setselectedHeaderMaterialPosition(position: Int) {
        selectedHeaderMaterialPosition = position
    }

    fun setselectedHeaderMaterial(mValue: String) {
        selectedHeaderMaterial = mValue
    }

    fun setheaderMaterialType(mValue: String) {
        headerMaterialType = mValue
    }

    fun setselectedBranchMaterialPosition(position: Int) {
        selectedBranchMaterialPosition = position
    }

    fun setselectedBranchMaterial(mValue: String) {
        selectedBranchMaterial = mValue
    }

    fun setbranchMaterialType(mValue: String) {
        branchMaterialType = mValue
    }

    fun setselectedHeaderNPDPosition(position: Int) {
        selectedHeaderNPDPosition = position
    }

    fun setselectedHeaderNPD(mValue: String) {
        selectedHeaderNPD = mValue
    }

    fun setselectedBranchNPDPosition(position: Int) {
        selectedBranchNPDPosition = position
    }

    fun setselectedBranchNPD(mValue: String) {
        selectedBranchNPD = mValue
    }

    fun setselectedHeaderConstructionPosition(position: Int) {
        selectedHeaderConstructionPosition = position
    }

    fun setselectedHeaderConstruction(mValue: String) {
        selectedHeaderConstruction = mValue
    }

    fun setselectedBranchConstructionPosition(position: Int) {
        selectedBranchConstructionPosition = position
    }

    fun setselectedBranchConstruction(mValue: String) {
        selectedBranchConstruction = mValue
    }

    fun setdesignTemperatureInput(mValue: String) {
        designTemperatureInput = mValue
    }

    fun setdesignTemperatureUnit(mvalue: String) {
        designTemperatureUnit = mvalue
    }

    fun setdesignTemperatureUnitPosition(index: Int) {
        designTemperatureUnitPosition = index
    }

    fun setdesignPressureInput(mValue: String) {
        designPressureInput = mValue
    }

    fun setdesignPressureUnitPosition(position: Int) {
        designPressureUnitPosition = position
    }

    fun setdesignPressureUnit(mValue: String) {
        designPressureUnit = mValue
    }

    fun setheaderPipeThicknessType(mValue: String) {
        headerPipeThicknessType = mValue
    }

    fun setheaderStandardPipeThickness(mValue: String) {
        headerStandardPipeThickness = mValue
    }

    fun setheaderPipeThicknessUnit(mValue: String) {
        headerPipeThicknessUnit = mValue
    }

    fun setheaderPipeThicknessInput(mValue: String) {
        headerPipeThicknessInput = mValue
    }

    fun setbranchPipeThicknessType(mValue: String) {
        branchPipeThicknessType = mValue
    }

    fun setbranchStandardPipeThickness(mValue: String) {
        branchStandardPipeThickness = mValue
    }

    fun setbranchPipeThicknessUnit(mValue: String) {
        branchPipeThicknessUnit = mValue
    }

    fun setbranchPipeThicknessInput(mValue: String) {
        branchPipeThicknessInput = mValue
    }

    fun setcorrosionHeaderAllowanceInput(mValue: String) {
        corrosionHeaderAllowanceInput = mValue
    }

    fun setcorrosionHeaderAllowanceUnit(mValue: String) {
        corrosionHeaderAllowanceUnit = mValue
    }

    fun setcorrosionHeaderAllowanceUnitPosition(index: Int) {
        corrosionHeaderAllowanceUnitPosition = index
    }

    fun setcorrosionBranchAllowanceInput(mValue: String) {
        corrosionBranchAllowanceInput = mValue
    }

    fun setcorrosionBranchAllowanceUnit(mValue: String) {
        corrosionBranchAllowanceUnit = mValue
    }

    fun setcorrosionBranchAllowanceUnitPosition(index: Int) {
        corrosionBranchAllowanceUnitPosition = index
    }

    fun setmillHeaderToleranceInput(mValue: String) {
        millHeaderToleranceInput = mValue
    }

    fun setmillBranchToleranceInput(mValue: String) {
        millBranchToleranceInput = mValue
    }

    fun setbranchAngleInput(mValue: String) {
        branchAngleInput = mValue
    }

    fun setminRpadThicknessInput(mValue: String) {
        minRpadThicknessInput = mValue
    }

    fun setminRpadThicknessUnit(mValue: String) {
        minRpadThicknessUnit = mValue
    }

    fun setminRpadThicknessUnitPosition(index: Int) {
        minRpadThicknessUnitPosition = index
    }

    fun setavailableRpadThicknessInput(mValue: String) {
        availableRpadThicknessInput = mValue
    }

    fun setavailableRpadThicknessUnit(mValue: String) {
        availableRpadThicknessUnit = mValue
    }

    fun setavailableRpadThicknessUnitPosition(index: Int) {
        availableRpadThicknessUnitPosition = index
    }

    // Calculation variables
    private var dpDouble = 0.0
    /**
     * The private fields below hold the converted working values of the last run: pressure in MPa,
     * temperature in Deg F, lengths in mm. An h or b prefix marks values filled from header or
     * branch inputs.
     */
    private var dtDouble = 0.0
    private var hPODDouble = 0.0
    /**
     * Values with SAKSI hold allowable stress as read from the lookup. Values with SAMpa hold it
     * after conversion to MPa.
     */
    private var hSAKSIDouble = 0.0
    private var hSAMpaDouble = 0.0
    private var hEDouble = 0.0
    private var hWDouble = 0.0
    private var hYDouble = 0.0

    private var bPODDouble = 0.0
    private var bSAKSIDouble = 0.0
    private var bSAMpaDouble = 0.0
    private var bEDouble = 0.0
    private var bWDouble = 0.0
    private var bYDouble = 0.0
    private var hMTDouble = 0.0
    private var hWTDouble = 0.0
    private var bMTDouble = 0.0
    private var bWTDouble = 0.0
    private var hCADouble = 0.0
    private var bCADouble = 0.0
    private var branchAngleDouble = 0.0
    private var minRPadThicknessDouble = 0.0
    private var availableRPadThicknessDouble = 0.0

    /**
     * This is reassigned on every run from getMaterialType. Only the values "Ferritic" and
     * "Austenitic" choose a Y curve.
     */
    private var hMaterialType = "Ferritic"
    private var bMaterialType = "Ferritic"

    /**
     * d1 is the effective removed length, d2 is the half width of the zone, and Tb and Th are the
     * branch and header walls after mill tolerance.
     */
    private var d1Double = 0.0
    private var d2Double = 0.0
    private var TbDouble = 0.0
    private var ThDouble = 0.0

    /**
     * L4a and L4b are the two candidate zone heights, and L4 is the smaller one. A1 to A4 and ATR
     * are the areas in sq.mm.
     */
    private var L4Double = 0.0
    private var L4aDouble = 0.0
    private var L4bDouble = 0.0
    private var A1Double = 0.0
    private var A2Double = 0.0
    private var A3Double = 0.0
    private var A4Double = 0.0
    private var A4aDouble = 0.0
    private var A4bDouble = 0.0
    private var ATRDouble = 0.0

    /**
     * displayHTML is rebuilt from empty on each successful run, so no earlier report text carries
     * over.
     */
    private var displayHTML = ""
    private var hMaterialString = "Carbon Steel"
    private var bMaterialString = "Carbon Steel"
    /**
     * tc is the capped branch fillet size, and Lr is the ring length derived from d2.
     */
    private var tcDouble = 0.0
    private var LrDouble = 0.0

    private var reinforcementRingArea = 0.0
    private var branchWeldAreaDouble = 0.0
    private var legDimensionDouble = 0.0
    private var weldDimensionDouble = 0.0
    private var ringWeldArea = 0.0

    private var ReLengthForAvailableThickness = 0.0
    private var specifiedRingPadLength = 0.0
    private var specifiedRingWidth = 0.0

    var notesURL =
        "https://calculator-notes.example/branch-re-inforcement-calculator-per-asme-b31-3/"

    /**
     * The method returns false at the first failed check, and earlier results in FCHtmlData are
     * left untouched. It returns true only after the full report and its email text have been
     * published.
     */
    fun calculateResult(): Boolean {

        // Cleared first so that an earlier failure's message and flags do not stay on screen after a
        // later run.
        errorMessage = ""
        invalidDesignTemperature = false
        invalidDesignPressure = false
        invalidHeaderCorrosionAllowance = false
        invalidMillHeaderTolerance = false
        invalidBranchCorrosionAllowance = false
        invalidMillBranchTolerance = false
        invalidHeaderPipeThickness = false
        invalidBranchPipeThickness = false
        invalidBranchAngle = false
        invalidMinRpadThickness = false
        invalidAvailableRpadThickness = false

        // hasError gathers the failures so that every unparsable field is flagged in one pass,
        // instead of stopping at the first one.
        var hasError = false
        if (!FCStringFunctions.isValidDouble(designTemperatureInput)) {
            invalidDesignTemperature = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(designPressureInput)) {
            invalidDesignPressure = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(corrosionHeaderAllowanceInput)) {
            invalidHeaderCorrosionAllowance = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(millHeaderToleranceInput)) {
            invalidMillHeaderTolerance = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(corrosionBranchAllowanceInput)) {
            invalidBranchCorrosionAllowance = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(millBranchToleranceInput)) {
            invalidMillBranchTolerance = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(headerPipeThicknessInput)) {
            invalidHeaderPipeThickness = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(branchPipeThicknessInput)) {
            invalidBranchPipeThickness = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(branchAngleInput)) {
            invalidBranchAngle = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(minRpadThicknessInput)) {
            invalidMinRpadThickness = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(availableRpadThicknessInput)) {
            invalidAvailableRpadThickness = true
            hasError = true
        }

        if (!FCStringFunctions.isValidDouble(millBranchToleranceInput)) {
            invalidMillBranchTolerance = true
            hasError = true
        }

        if (hasError) {
            return false
        }

        // The angle is range checked before the other fields are parsed, so an angle above 90
        // fails with a message even when everything else is valid.
        branchAngleDouble = branchAngleInput.toDouble()
        if (branchAngleDouble > 90.0) {
            errorMessage = "Branch angle shall be less than or equal to 90Deg."
            return false
        }

        // Parsing runs only after every field has passed isValidDouble.
        dtDouble = designTemperatureInput.toDouble()
        dpDouble = designPressureInput.toDouble()
        hWTDouble = headerPipeThicknessInput.toDouble()
        bWTDouble = branchPipeThicknessInput.toDouble()
        hCADouble = corrosionHeaderAllowanceInput.toDouble()
        bCADouble = corrosionBranchAllowanceInput.toDouble()
        hMTDouble = millHeaderToleranceInput.toDouble()
        bMTDouble = millBranchToleranceInput.toDouble()
        minRPadThicknessDouble = minRpadThicknessInput.toDouble()
        availableRPadThicknessDouble = availableRpadThicknessInput.toDouble()

        // Pressure is brought to MPa. For example, 10 bar becomes 1.0 MPa and 1 Kg/Sq.MM becomes
        // 9.80665 MPa.
        if (designPressureUnit == "Kg/Sq.MM") {
            dpDouble *= 9.80665
        }
        if (designPressureUnit == "PSI") {
            dpDouble *= 0.00689
        }
        if (designPressureUnit == "bar") {
            dpDouble *= 0.1
        }

        // Temperature is brought to Fahrenheit because the W, Y and stress thresholds compare
        // against it. For example, 500 Deg.C becomes 932.
        if (designTemperatureUnit == "Deg.C") {
            dtDouble = 1.8 * dtDouble + 32.0
        }

        // Each thickness given in inches becomes millimetres, so 0.125 Inch becomes 3.175 mm.
        if (corrosionHeaderAllowanceUnit == "Inch") {
            hCADouble *= 25.4
        }

        if (corrosionBranchAllowanceUnit == "Inch") {
            bCADouble *= 25.4
        }

        if (minRpadThicknessUnit == "Inch") {
            minRPadThicknessDouble *= 25.4
        }

        if (availableRpadThicknessUnit == "Inch") {
            availableRPadThicknessDouble *= 25.4
        }

        if (headerPipeThicknessUnit == "Inch") {
            hWTDouble *= 25.4
        }

        if (branchPipeThicknessUnit == "Inch") {
            bWTDouble *= 25.4
        }

        // The pipe outside diameters in mm come from the NPD positions, not from the NPD strings.
        hPODDouble = JCPipeThicknessData.getPipeOD(selectedHeaderNPDPosition).toDouble()
        bPODDouble = JCPipeThicknessData.getPipeOD(selectedBranchNPDPosition).toDouble()

        //Select W According to Construction
        //If Design Temp is more than 950 to 1500 // linear extrapolation
        hWDouble = if (selectedHeaderConstruction != "Seamless") {
            // For non-seamless pipe, W stays 1.0 up to 950 and then falls by 1/1100 per degree.
            // For example, 1225 gives 1 - 275/1100 = 0.75. Above 1500 the run aborts. Seamless
            // pipe gets 1.0 at any temperature.
            if (dtDouble <= 950.0) {
                1.0
            } else if (dtDouble <= 1500.0) {
                1.0 - (dtDouble - 950.0) * (1.0 / 1100.0)
            } else {
                errorMessage = "Invalid Design Temperature"
                return false
            }
        } else {
            1.0
        }

        // The branch W uses the same rule on the branch construction. Either one can abort the run
        // on its own.
        bWDouble = if (selectedBranchConstruction != "Seamless") {
            if (dtDouble <= 950.0) {
                1.0
            } else if (dtDouble <= 1500.0) {
                1.0 - (dtDouble - 950.0) * (1.0 / 1100.0)
            } else {
                errorMessage = "Invalid Design Temperature"
                return false
            }
        } else {
            1.0
        }

        // The material type strings choose which Y temperature curve applies below.
        hMaterialType = JCPipeKSIData.getMaterialType(selectedHeaderMaterialPosition)
        bMaterialType = JCPipeKSIData.getMaterialType(selectedBranchMaterialPosition)

        // Calculate Y Factor
        if (hMaterialType == "Ferritic") {
            // Ferritic Y is piecewise linear and continuous. It is 0.4 up to 900, reaches 0.5 at
            // 950 and 0.7 at 1000, then holds. For example, 925 gives 0.45 and 975 gives 0.6.
            hYDouble = if (dtDouble <= 900.0) {
                0.4
            } else if (dtDouble <= 950.0) {
                0.4 + (dtDouble - 900.0) * 0.002
            } else if (dtDouble <= 1000.0) {
                0.5 + (dtDouble - 950) * 0.004
            } else {
                0.7
            }
        }

        if (hMaterialType == "Austenitic") {
            // The austenitic curve has the same shape, shifted 150 degrees higher. For example,
            // 1075 gives 0.45 and 1125 gives 0.6.
            hYDouble = if (dtDouble <= 1050.0) {
                0.4
            } else if (dtDouble <= 1100.0) {
                0.4 + (dtDouble - 1050.0) * 0.002
            } else if (dtDouble <= 1150.0) {
                0.5 + (dtDouble - 1100) * 0.004
            } else {
                0.7
            }
        }

        if (bMaterialType == "Ferritic") {
            // The branch Y repeats the header curves, driven by the branch material type.
            bYDouble = if (dtDouble <= 900.0) {
                0.4
            } else if (dtDouble <= 950.0) {
                0.4 + (dtDouble - 900.0) * 0.002
            } else if (dtDouble <= 1000.0) {
                0.5 + (dtDouble - 950) * 0.004
            } else {
                0.7
            }
        }

        if (bMaterialType == "Austenitic") {
            // This is the austenitic branch curve, identical to the header one.
            bYDouble = if (dtDouble <= 1050.0) {
                0.4
            } else if (dtDouble <= 1100.0) {
                0.4 + (dtDouble - 1050.0) * 0.002
            } else if (dtDouble <= 1150.0) {
                0.5 + (dtDouble - 1100) * 0.004
            } else {
                0.7
            }
        }

        // Find Weld Joint Quality Factor E
        if (selectedHeaderConstruction == "Seamless") {
            // E is 1.0 for Seamless, 0.85 for ERW and 0.60 for FBW, matched by exact string.
            hEDouble = 1.0
        }
        if (selectedHeaderConstruction == "ERW") {
            hEDouble = 0.85
        }
        if (selectedHeaderConstruction == "FBW") {
            hEDouble = 0.60
        }

        // The branch E is chosen by the same table from the branch construction.
        if (selectedBranchConstruction == "Seamless") {
            bEDouble = 1.0
        }
        if (selectedBranchConstruction == "ERW") {
            bEDouble = 0.85
        }
        if (selectedBranchConstruction == "FBW") {
            bEDouble = 0.60
        }

        // Allowable Stress from Table A1 for Header
        var bSAValue = JCPipeKSIData.getPipeSAValue(dtDouble, selectedHeaderMaterialPosition)

        // getPipeSAValue returns the text "NA" when it has no stress for that temperature and
        // material, and that aborts the run. The variable is reused for the branch lookup.
        if (bSAValue == "NA") {
            errorMessage = "Invalid Design Temperature"
            return false
        } else {
            hSAKSIDouble = bSAValue.toDouble()
        }

        // The branch stress is looked up separately because the two materials can differ.
        bSAValue = JCPipeKSIData.getPipeSAValue(dtDouble, selectedBranchMaterialPosition)

        if (bSAValue == "NA") {
            errorMessage = "Invalid Design Temperature"
            return false
        } else {
            bSAKSIDouble = bSAValue.toDouble()
        }

        // Available plate thickness

        ThDouble = hWTDouble * (1.0 - hMTDouble / 100.0)
        // Both walls are reduced by mill tolerance. For example, 8 mm at 12.5 % gives 8 × 0.875 =
        // 7.0 mm.
        TbDouble = bWTDouble * (1.0 - bMTDouble / 100.0)

        // Calculations starts from here
        d1Double =
            (bPODDouble - 2.0 * TbDouble + 2.0 * bCADouble) / sin(Math.toRadians(branchAngleDouble))
        // d1 is (branch OD - 2Tb + 2c) / sin(angle). For example, OD 114.3, Tb 5.2675 and c 3 at
        // 90 degrees give 109.765. d2 starts as (Th-c)+(Tb-c)+d1/2.
        d2Double = (ThDouble - hCADouble) + (TbDouble - bCADouble) + d1Double / 2.0

        // d2 is then held between d1 and the header OD, in that order, so the OD cap wins when d1
        // exceeds it.
        if (d1Double > d2Double) {
            d2Double = d1Double
        }

        if (d2Double > hPODDouble) {
            d2Double = hPODDouble
        }

        // Convert Allowable Stress To MPa
        hSAMpaDouble = hSAKSIDouble * 6.89
        // Stresses are converted from ksi to MPa by 6.89. For example, 20 ksi becomes 137.8 MPa.
        bSAMpaDouble = bSAKSIDouble * 6.89

        // Calculate Re - required re-inforcement area (A1)
        val ReH = (hSAMpaDouble * hEDouble * hWDouble + hYDouble * dpDouble) * 2
        // Each denominator is 2(SEW + PY).
        val ReB = (bSAMpaDouble * bEDouble * bWDouble + bYDouble * dpDouble) * 2

        // The required wall is P × D / (2(SEW + PY)). For example, P 2 MPa, D 168.3, S 137.8, E
        // and W 1, and Y 0.4 give 336.6 / 277.2 ≈ 1.21 mm.
        val headerPressureThickness = (hPODDouble * dpDouble / ReH) // required header thickness
        val branchPressureThickness = (bPODDouble * dpDouble / ReB) // required branch thickness

        // A1 is d1 × header required thickness × (2 - sin angle). At 90 degrees the factor is 1.
        // At 45 degrees it is about 1.293, and d1 is already larger by 1/sin.
        A1Double = (d1Double * headerPressureThickness * (2.0 - sin(Math.toRadians(branchAngleDouble))))

        // L4a is 2.5 × the header wall after corrosion. L4b is 2.5 × the branch wall after
        // corrosion plus the trial pad thickness. For example, Th 7 and c 3 give L4a = 10.
        L4aDouble = ((ThDouble - hCADouble) * 2.5)
        L4bDouble = ((TbDouble - bCADouble) * 2.5) + minRPadThicknessDouble

        L4Double = L4aDouble

        // The smaller height is kept. For example, with Tb 5.2675, c 3 and no pad, L4b = 5.67 is
        // below 10, so L4 = 5.67.
        if (L4bDouble < L4aDouble) {
            L4Double = L4bDouble
        }

        // A2 is the header wall surplus over required thickness and corrosion, times (2d2 - d1).
        // When the surplus is negative, A2 is negative and lowers the total.
        A2Double = (2.0 * d2Double - d1Double) * ((ThDouble - headerPressureThickness) - hCADouble)

        // A3 is the branch wall surplus over the zone height on both sides, stretched by 1/sin for
        // an angled branch.
        A3Double = 2.0 * L4Double * (TbDouble - branchPressureThickness - bCADouble) / sin(
            Math.toRadians(branchAngleDouble)
        )

        // Trivial Weld Fillet Calculations
        tcDouble = 0.7 * bWTDouble

        // The branch fillet is 0.7 × the branch wall, capped at 6 mm. For example, a 10 mm wall
        // gives 7, which is held at 6.
        if (tcDouble > 6.0) {
            tcDouble = 6.0
        }

        // d2 term double
        LrDouble = 2.0 * d2Double - 1.0
        // The pad area is the trial thickness times the ring length less the branch footprint
        // bOD/sin. With no pad this area is zero.
        reinforcementRingArea = minRPadThicknessDouble * (LrDouble - (bPODDouble / sin(
            Math.toRadians(branchAngleDouble)
        )))

        // The branch weld area is (tc/0.707)². For example, tc 4.214 gives about 35.5 sq.mm.
        branchWeldAreaDouble = (tcDouble / 0.707) * (tcDouble / 0.707)

        // The pad weld dimension is half of Tr/0.707. For example, a 10 mm pad gives about 7.07
        // mm.
        weldDimensionDouble = (minRPadThicknessDouble / 0.707) * 0.5
        legDimensionDouble = weldDimensionDouble

        // The second leg is limited to the zone height, so a weld taller than L4 counts only up to
        // L4.
        if (L4Double < weldDimensionDouble) {
            legDimensionDouble = L4Double
        }
        ringWeldArea = weldDimensionDouble * legDimensionDouble

        // A4a adds the branch fillet area to the pad weld and pad areas. A4b leaves the branch
        // fillet out.
        A4aDouble = branchWeldAreaDouble + ringWeldArea + reinforcementRingArea
        A4bDouble = ringWeldArea + reinforcementRingArea

        A4Double = A4bDouble
        // The branch fillet counts only when L4 is at least the trial pad thickness. With no pad
        // this always holds, so A4 includes it.
        if (L4Double >= minRPadThicknessDouble) {
            A4Double = A4aDouble
        }

        // ATR is the total area on offer, to be compared with A1.
        ATRDouble = A2Double + A3Double + A4Double

        // The ring sizing message is built on every run, but it is added to the report only when
        // ATR exceeds A1 and a trial thickness was given.
        val finalMessage  = when {

            // An available thickness of zero asks the user for a value before any ring is sized.
            availableRPadThicknessDouble == 0.0 -> {
                "<h2>Please specify Available Plate/Pipe Thickness for Reinforcement</h2>"
            }

            // An available thickness below the trial thickness cannot carry the pad area, so no
            // width is sized.
            availableRPadThicknessDouble < minRPadThicknessDouble -> {
               "<h2>Specified Available Reinforcement is not more than Minimum Required</h2>"
            }

            else -> {
                // The needed ring length is the pad area over the available thickness plus the
                // branch footprint. For example, area 500, thickness 12 and OD 114.3 give about
                // 155.97.
                ReLengthForAvailableThickness =
                    reinforcementRingArea / availableRPadThicknessDouble + bPODDouble / sin(
                        Math.toRadians(branchAngleDouble)
                    )
                // The ring length is at least the branch OD plus 100. In the example, 155.97 is
                // below 214.3, so 214.3 is used.
                specifiedRingPadLength = if (ReLengthForAvailableThickness > bPODDouble + 100.0) {
                    ReLengthForAvailableThickness
                } else {
                    bPODDouble + 100.0
                }

                // The width on each side is half the length past the branch OD. In the example,
                // (214.3 - 114.3) / 2 = 50 mm.
                specifiedRingWidth = (specifiedRingPadLength - bPODDouble) / 2.0

                ("<h2>Reinforcement thickness is sufficient. Specified Reinforcement Ring Width is " +
                        PipingFunctions.round(specifiedRingWidth, 0) + " mm for Thickness " + availableRPadThicknessDouble + " mm.</h2>")
            }
        }

        // Assignment rather than += starts a fresh report on each run.
        displayHTML = "<h1>Branch Reinforcement Check as per ASME B31.3</h1>"

        // The summary shows A1 and ATR rounded to 2 places.
        displayHTML += "<h3>SUMMARY</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>A1 : Required Reinforcement Area (sq.mm)</td><td>" + PipingFunctions.round(
            A1Double,
            2
        ) + "</td></tr>" +
                "<tr><td>A2+A3+A4 : Area available for reinforcement (sq.mm)</td><td>" + PipingFunctions.round(
            ATRDouble,
            2
        ) + "</td></tr>" +
                "</table>"

        // The four messages split on ATR against A1 and on whether a trial thickness was given.
        // When ATR equals A1 exactly, none of them is added.
        if (ATRDouble > A1Double && minRPadThicknessDouble == 0.0) {
            displayHTML += "<h2>There is no requirement of Reinforcement</h2>"
        }

        // With no pad and a shortfall, the user is asked to enter a trial thickness.
        if (ATRDouble < A1Double && minRPadThicknessDouble == 0.0) {
            displayHTML += "<h2>Reinforcement is required. Please enter tentative value in Trial Thickness Box and recheck.</h2>"
        }

        // With a pad and a shortfall, the user is asked for a thicker trial pad.
        if (ATRDouble < A1Double && minRPadThicknessDouble != 0.0) {
            displayHTML += "<h2>Reinforcement thickness is insufficient. Please increase value of Trial Thickness and recheck.</h2>"
        }

        // With a pad and enough area, the ring width message built above is added.
        if (ATRDouble > A1Double && minRPadThicknessDouble != 0.0) {
            displayHTML += finalMessage
        }

        // The input tables echo the raw strings as typed, not the converted working values.
        displayHTML += "<h3>HEADER INPUT</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Material of Construction</td><td>" + selectedHeaderMaterial + "</td></tr>" +
                "<tr><td>NPD</td><td>" + selectedHeaderNPD + "</td></tr>" +
                "<tr><td>Pipe Thickness</td><td>" + headerPipeThicknessInput + "</td></tr>" +
                "<tr><td>Corrosion Allowance</td><td>" + corrosionHeaderAllowanceInput + " " + corrosionHeaderAllowanceUnit + "</td></tr>" +
                "<tr><td>Mill Tolerence</td><td>" + millHeaderToleranceInput + "%</td></tr>" +
                "</table>"

        displayHTML += "<h3>BRANCH INPUT</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Material of Construction</td><td>" + selectedBranchMaterial + "</td></tr>" +
                "<tr><td>NPD</td><td>" + selectedBranchNPD + "</td></tr>" +
                "<tr><td>Pipe Thickness</td><td>" + branchPipeThicknessInput + "</td></tr>" +
                "<tr><td>Corrosion Allowance</td><td>" + corrosionBranchAllowanceInput + " " + corrosionBranchAllowanceUnit + "</td></tr>" +
                "<tr><td>Mill Tolerence</td><td>" + millBranchToleranceInput + "%</td></tr>" +
                "</table>"

        displayHTML += "<h3>COMMON INPUT</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Design Temperature</td><td>" + designTemperatureInput + " " + designTemperatureUnit + "</td></tr>" +
                "<tr><td>Design Pressure</td><td>" + designPressureInput + " " + designPressureUnit + "</td></tr>" +
                "<tr><td>Branch Angle</td><td>" + branchAngleDouble + " Degree</td></tr>" +
                "<tr><td>Trial Thickness</td><td>" + minRPadThicknessDouble + " " + minRpadThicknessUnit + "</td></tr>" +
                "</table>"

        // The header table shows the factors that went into the required thickness so the result
        // can be checked by hand.
        displayHTML += "<h3>Header Pressure Design Thickness</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Pipe Outside Diameter (MM)</td><td>" + hPODDouble + "</td></tr>" +
                "<tr><td>Allowable Stress From Table A-1 (Ksi)</td><td>" + hSAKSIDouble + "</td></tr>" +
                "<tr><td>Allowable Stress (Mpa)</td><td>" + PipingFunctions.round(
            hSAMpaDouble,
            2
        ) + "</td></tr>" +
                "<tr><td>E : quality factor from Table A-1A or A-1B</td><td>" + hEDouble + "</td></tr>" +
                "<tr><td>Y : coefficient from Table 304+1+1</td><td>" + hYDouble + "</td></tr>" +
                "<tr><td>W : weld joint strength reduction factor per para+ 302+3+5(e)</td><td>" + PipingFunctions.round(
            hWDouble,
            2
        ) + "</td></tr>" +
                "<tr><td>Design Thickness Calculated</td><td>" + PipingFunctions.round(
            headerPressureThickness,
            2
        ) + "</td></tr>" +
                "</table>"

        displayHTML += "<h3>Branch Pressure Design Thickness</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Pipe Outside Diameter (MM)</td><td>" + bPODDouble + "</td></tr>" +
                "<tr><td>Allowable Stress From Table A-1 (Ksi)</td><td>" + bSAKSIDouble + "</td></tr>" +
                "<tr><td>Allowable Stress (Mpa)</td><td>" + PipingFunctions.round(
            bSAMpaDouble,
            2
        ) + "</td></tr>" +
                "<tr><td>E : quality factor from Table A-1A or A-1B</td><td>" + bEDouble + "</td></tr>" +
                "<tr><td>Y : coefficient from Table 304+1+1</td><td>" + bYDouble + "</td></tr>" +
                "<tr><td>W : weld joint strength reduction factor per para+ 302+3+5(e)</td><td>" + PipingFunctions.round(
            bWDouble,
            2
        ) + "</td></tr>" +
                "<tr><td>Design Thickness Calculated</td><td>" + PipingFunctions.round(
            branchPressureThickness,
            2
        ) + "</td></tr>" +
                "</table>"

        // The intermediate table lists d1, d2, L4, A2 and A3, and lists A4a as A4, each rounded to
        // 2 places.
        displayHTML += "<h3>Intermediate Calculations</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>d1 : effective length removed from pipe at branch (mm)</td><td>" + PipingFunctions.round(
            d1Double,
            2
        ) + "</td></tr>" +
                "<tr><td>d2 : half width of re-inforcing zone (mm)</td><td>" + PipingFunctions.round(
            d2Double,
            2
        ) + "</td></tr>" +
                "<tr><td>L4 : height of reinforcement zone outside of run (mm)</td><td>" + PipingFunctions.round(
            L4Double,
            2
        ) + "</td></tr>" +
                "<tr><td>A2 : Area resulting from excess thickness in the run pipe wall (sq+mm)</td><td>" + PipingFunctions.round(
            A2Double,
            2
        ) + "</td></tr>" +
                "<tr><td>A3 : Area resulting from excess thickness in the branch pipe wall (sq+mm)</td><td>" + PipingFunctions.round(
            A3Double,
            2
        ) + "</td></tr>" +
                "<tr><td>A4 : Area resulting reinforcement and welds (sq+mm)</td><td>" + PipingFunctions.round(
            A4aDouble,
            2
        ) + "</td></tr>" +
                "</table>"

        // The email text is derived only after the HTML is complete. Both are stored in the shared
        // FCHtmlData fields with a title, for the result view to read.
        val emailString = FCHtmlFunctions.htmlToEmailText(displayHTML)
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailString
        FCHtmlData.webviewTitle = "Branch Reinforcement Calculations"

        // Reaching this point means every check passed and the report is published.
        return true
    }

}
