/*
 * Holds the screen state for a pipe wall thickness calculator and turns it into an HTML report.
 * The UI writes each selection and text input through its setter, then calls calculateResult,
 * which checks the five text inputs and converts them to MPa, Deg F and mm. It then looks up the
 * pipe OD, allowable stress and schedule from PipeThicknessData and PipeKSIData, derives the W, Y
 * and E factors, and computes the required thickness. The selection positions drive the table
 * lookups, while the selection and unit strings drive the conversions and construction checks and
 * fill the report, so callers must keep each position and string in step. On success the report
 * and its email text are copied into the shared FCHtmlData fields; on failure the invalid flags or
 * errorMessage tell the UI what went wrong.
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
import `in`.co.obtato.piping.data.PipeKSIData
import `in`.co.obtato.piping.data.PipeThicknessData
import `in`.co.obtato.piping.functions.PipingFunctions

class JCPipeThicknessCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Scratch values that calculateResult overwrites on each run after validation, in converted
     * units: POD, ca and depth in mm, dp in MPa, dt in Deg F, and mt as a percent.
     */
    private var  POD    : Double = 0.0
    private var  dp     : Double = 0.0
    private var  dt     : Double = 0.0
    private var  ca     : Double = 0.0
    private var  depth  : Double = 0.0
    private var  mt     : Double = 0.0
    /**
     * saKSI is the table value in ksi, and saMpa is that value times 6.89.
     */
    private var  saKSI  : Double = 0.0
    private var  saMpa  : Double = 0.0
    /**
     * Factors for the thickness formula: Y from the temperature band, E from the construction type
     * and W from weld strength reduction.
     */
    private var  YValue : Double = 0.0
    private var  EValue : Double = 0.0
    private var  WValue : Double = 0.0

    var notesURL = "https://www.calc-notes.example/pipe-thickness-calculator/"

    //Design Properties

    var selectedMaterialPosition by mutableIntStateOf(0)
        private set
    /**
     * Each selection starts at the first entry of its list in JCPipingCalculatorsStatics, so
     * position 0 and the string match at start.
     */
    var selectedMaterial by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignMOCArray[0])
        private set
    /**
     * The NPD position indexes PipeThicknessData for both the outside diameter and the schedule,
     * while the NPD string only appears in the report.
     */
    var selectedNPDPosition     by mutableIntStateOf(0)
        private set
    var selectedNPD     by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignNPDList[0])
        private set
    var selectedConstructionPosition by mutableIntStateOf(0)
        private set
    /**
     * The construction string is compared with "Seamless", "ERW" and "FBW" to choose W and E.
     */
    var selectedConstruction by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignConstructionTypes[0])
        private set

    /**
     * The setters only assign; none checks the index against its list or pairs it with the
     * matching string.
     */
    fun setselectedMaterialPosition(index: Int) {
        selectedMaterialPosition = index
    }

    fun setselectedMaterial(mValue: String) {
        selectedMaterial = mValue
    }

    fun setselectedNPDPosition(index: Int) {
        selectedNPDPosition = index
    }

    fun setselectedNPD(mValue: String) {
        selectedNPD = mValue
    }

    fun setselectedConstructionPosition(index: Int) {
        selectedConstructionPosition = index
    }

    fun setselectedConstruction(mValue: String) {
        selectedConstruction = mValue
    }

    //Design Temperature

    var designTemperatureInput by  mutableStateOf("200")
        private set
    var designTemperatureUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * Only "Deg.C" is converted; any other unit string is taken as Deg F as entered.
     */
    var designTemperatureUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignTemperatureUnits[0])
        private set

    /**
     * Set only when the text fails the number check. A temperature outside the tables is reported
     * through errorMessage instead.
     */
    var invalidDesignTemperature by mutableStateOf(false)
        private set

    fun setdesignTemperatureInput(mValue: String) {
        designTemperatureInput = mValue
    }

    fun setdesignTemperatureUnitPosition(index: Int) {
        designTemperatureUnitPosition = index
    }

    fun setdesignTemperatureUnit(mValue: String) {
        designTemperatureUnit = mValue
    }

    //Design Pressure

    var designPressureInput by mutableStateOf("100")
        private set
    var designPressureUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * "Kg/Sq.MM", "PSI" and "bar" are converted to MPa; any other string is taken as MPa.
     */
    var designPressureUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignPressureUnits[0])
        private set

    var invalidDesignPressure by mutableStateOf(false)
        private set

    fun setdesignPressureInput(mValue: String) {
        designPressureInput = mValue
    }

    fun setdesignPressureUnitPosition(index: Int) {
        designPressureUnitPosition = index
    }

    fun setdesignPressureUnit(mValue: String) {
        designPressureUnit = mValue
    }

    //Corrosion Allowance

    var corrosionAllowanceInput by mutableStateOf("3")
        private set
    var corrosionAllowanceUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * Only "Inch" is converted, by 25.4; any other unit is taken as mm.
     */
    var corrosionAllowanceUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set

    var invalidCorrosionAllowance by mutableStateOf(false)
        private set

    fun setcorrosionAllowanceInput(mValue: String) {
        corrosionAllowanceInput = mValue
    }

    fun setcorrosionAllowanceUnitPosition(index: Int) {
        corrosionAllowanceUnitPosition = index
    }

    fun setcorrosionAllowanceUnit(mValue: String) {
        corrosionAllowanceUnit = mValue
    }

    //Mechanical Allowance

    var mechanicalAllowanceInput by mutableStateOf("0")
        private set
    var mechanicalAllowanceUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * The mechanical allowance is parsed into depth and added to the wall thickness together with
     * the corrosion allowance.
     */
    var mechanicalAllowanceUnit by mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
        private set

    var invalidMechanicalAllowance by mutableStateOf(false)
        private set

    fun setmechanicalAllowanceInput(mValue: String) {
        mechanicalAllowanceInput = mValue
    }

    fun setmechanicalAllowanceUnitPosition(index: Int) {
        mechanicalAllowanceUnitPosition = index
    }

    fun setmechanicalAllowanceUnit(mValue: String) {
        mechanicalAllowanceUnit = mValue
    }

    //Mill Tolerance
    var millToleranceInput by mutableStateOf("12.5")
        private set
    var invalidMillTolerance by mutableStateOf(false)
        private set

    /**
     * A percentage of the ordered wall, used as the divisor 100 - mt when the required thickness
     * is worked out.
     */
    fun setmillToleranceInput(mValue: String) {
        millToleranceInput = mValue
    }

    /**
     * Filled only when the temperature falls outside the W range or the stress table.
     */
    var errorMessage by mutableStateOf("")
        private set
    /**
     * Rebuilt only after every check passes, so a false return leaves the previous run's text in
     * place.
     */
    var displayHTML  = ""
    var emailHTML    = ""

    /**
     * Returns false on any unparsable input or unsupported temperature, and true once the report
     * has been stored.
     */
    fun calculateResult(): Boolean {

        // All flags and the message are cleared first so that a field corrected since the last
        // run no longer shows as invalid.
        invalidDesignTemperature = false
        invalidDesignPressure = false
        invalidCorrosionAllowance = false
        invalidMechanicalAllowance = false
        invalidMillTolerance = false
        errorMessage = ""

        // All five inputs are checked before returning, so every bad field is flagged in one pass.
        var inputErrorFlag = false

        if(!FCStringFunctions.isValidDouble(designTemperatureInput)){
            invalidDesignTemperature = true
            inputErrorFlag = true
        }

        if(!FCStringFunctions.isValidDouble(designPressureInput)){
            invalidDesignPressure = true
            inputErrorFlag = true
        }

        if(!FCStringFunctions.isValidDouble(corrosionAllowanceInput)){
            invalidCorrosionAllowance = true
            inputErrorFlag = true
        }

        if(!FCStringFunctions.isValidDouble(mechanicalAllowanceInput)){
            invalidMechanicalAllowance = true
            inputErrorFlag = true
        }

        if(!FCStringFunctions.isValidDouble(millToleranceInput)){
            invalidMillTolerance = true
            inputErrorFlag = true
        }

        if(inputErrorFlag){return false}

        // Parsed only after all five pass the check.
        dt = designTemperatureInput.toDouble()
        dp = designPressureInput.toDouble()
        ca = corrosionAllowanceInput.toDouble()
        mt = millToleranceInput.toDouble()
        depth = mechanicalAllowanceInput.toDouble()

        // Conversion examples: 10 bar becomes 1.0 MPa, 200 Deg.C becomes 392 Deg F, and 0.125 Inch
        // of corrosion becomes 3.175 mm.
        if (designPressureUnit == "Kg/Sq.MM")dp = dp * 9.80665
        if (designPressureUnit == "PSI") dp = dp * 0.00689
        if (designPressureUnit == "bar") dp = dp * 0.1
        if (designTemperatureUnit == "Deg.C") dt = (dt * 1.8) + 32
        if (corrosionAllowanceUnit == "Inch") ca = ca * 25.4
        if (mechanicalAllowanceUnit == "Inch") depth = depth * 25.4

        //PART-1: CALCULATE THE FOLLOWING TERMS
        //1.1.Pipe Outside Diameter
        POD = PipeThicknessData.getPipeOD(selectedNPDPosition).toDouble()


        //1.2.Get weld joint strength reduction factor W per para.302.3.5(e) in ASME B 31.3
        WValue = if (selectedConstruction != "Seamless") {
            when {
                dt <= 950 -> 1.0
                dt <= 1500 -> 1 - ((dt - 950) * (0.5 / (1500 - 950)))
                else -> {
                    errorMessage = "Invalid Design Temperature"
                    return false
                }
            }
        } else {
            //In case of seamless pipe the weld joint factor is always 1 no need to get it from the table
            1.0
        }

        //1.3.Get Coefficient Y from Table 304.1.1 in ASME B 31.3
        val materialType = PipeKSIData.getMaterialType(selectedMaterialPosition)
        // This label only fills the report's material type row.
        var thicknessCalculationMOCType = ""
        if (materialType == "Ferritic") {
            // Y is 0.4 up to 900 Deg F, then rises in two linear steps to 0.7 at 1000 Deg F. For
            // example, 925 gives 0.45 and 975 gives 0.6.
            YValue = when {
                dt <= 900 -> 0.4
                dt <= 950 -> 0.4 + ((dt - 900) * 0.002)
                dt <= 1000 -> 0.5 + ((dt - 950) * 0.004)
                else -> 0.7
            }
            thicknessCalculationMOCType = "Carbon Steel"
        }
        if (materialType == "Austenitic") {
            // Austenitic bands sit 150 Deg F higher than the ferritic ones. For example, 1075
            // gives 0.45 and 1125 gives 0.6.
            YValue = when {
                dt <= 1050 -> 0.4
                dt <= 1100 -> 0.4 + ((dt - 1050) * 0.002)
                dt <= 1150 -> 0.5 + ((dt - 1100) * 0.004)
                else -> 0.7
            }
            thicknessCalculationMOCType = "Stainless Steel"
        }

        //1.4.Get Quality factor E from Table A-1A in ASME B 31.3
        if (selectedConstruction == "Seamless") EValue = 1.0
        if (selectedConstruction == "ERW") EValue = 0.85
        if (selectedConstruction == "FBW") EValue = 0.60

        //1.5.Allowable Stresses from Table.A-1 in ASME B 31.3
        val pipeSAValue = PipeKSIData.getPipeSAValue(dt, selectedMaterialPosition)
        if(pipeSAValue == "NA"){
            errorMessage = "Invalid Design Temperature"
            return false
        }
        saKSI = pipeSAValue.toDouble()
        saMpa = saKSI * 6.89

        //PART-2: CALCULATE THE MINIMUM REQUIRED PRESSURE THICKNESS
        val d = ((POD * dp) / (2 * ((saMpa * EValue * WValue) + (dp * YValue))))

        //PART-3: CALCULATE THE MINIMUM REQUIRED THICKNESS
        //Add corrosion and mechanical allowances, then account for the mill tolerance (%)

        val requiredThickness = 100 * ((ca + d + depth) / (100 - mt))

        //Suggested Pipe Schedule
        val schedule = PipeThicknessData.getPipeSchedule(requiredThickness, materialType, selectedNPDPosition)

        // Plain assignment, so the previous report is replaced rather than extended.
        displayHTML = "<h1>Pipe Thickness Calculations</h1>"

        displayHTML += "<h3>INPUT VALUES</h3><table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        displayHTML += "<tr><td>Pipe material of construction</td><td>"+selectedMaterial+"</td></tr>"
        displayHTML += "<tr><td>Pipe material Type</td><td>"+thicknessCalculationMOCType+"</td></tr>"
        displayHTML += "<tr><td>Selected Pipe NPD</td><td>"+selectedNPD+"</td></tr>"
        displayHTML += "<tr><td>Selected Construction Type</td><td>"+selectedConstruction+"</td></tr>"
        displayHTML += "<tr><td>Mill Tolerance %</td><td>"+millToleranceInput+"</td></tr>"
        // Inputs are shown exactly as typed, and the converted value is added only when the chosen
        // unit differs from the base unit.
        displayHTML += "<tr><td>Input Design Pressure ($designPressureUnit)</td><td>$designPressureInput</td></tr>"
        if(designPressureUnit != "MPa") {
            displayHTML += "<tr><td>Design pressure (Mpa)</td><td>${PipingFunctions.round(dp,2)}</td></tr>"
        }
        displayHTML += "<tr><td>Input Design Temperature ($designTemperatureUnit)</td><td>$designTemperatureInput</td></tr>"
        if(designTemperatureUnit != "Deg.F") {
            // dt is printed unrounded, so a Celsius input may show many decimals.
            displayHTML += "<tr><td>Design temperature (Deg. F)</td><td>$dt</td></tr>"
        }
        displayHTML += "<tr><td>Corrosion Allowance ($corrosionAllowanceUnit)</td><td>$corrosionAllowanceInput</td></tr>"
        if(corrosionAllowanceUnit != "MM") {
            displayHTML += "<tr><td>Corrosion Allowance (MM)</td><td>$ca</td></tr>"
        }
        displayHTML += "<tr><td>Mechanical Allowance ($mechanicalAllowanceUnit)</td><td>$mechanicalAllowanceInput</td></tr>"
        if(mechanicalAllowanceUnit != "MM") {
            displayHTML += "<tr><td>Mechanical Allowance (MM)</td><td>$depth</td></tr>"
        }
        displayHTML += "</table>"

        displayHTML += "<h3>INTERMEDIATE VALUES</h3>"
        displayHTML += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        // These rows show the values that actually went into the formula.
        displayHTML += "<tr><td>Pipe outside diameter (MM)</td><td>$POD</td></tr>"
        displayHTML += "<tr><td>Allowable stress from table A-1 (Ksi)</td><td>$saKSI</td></tr>"
        displayHTML += "<tr><td>Allowable stress (Mpa)</td><td>${PipingFunctions.round(saMpa, 2)}</td></tr>"
        displayHTML += "<tr><td>E : Quality factor from table A-1A or A-1B</td><td>$EValue</td></tr>"
        displayHTML += "<tr><td>Y : Coefficient from table 304.1.1</td><td>$YValue</td></tr>"
        displayHTML += "<tr><td>W : Weld joint strength reduction factor per para.302.3.5(e)</td><td>${PipingFunctions.round(WValue, 2)}</td></tr>"
        displayHTML += "</table>"

        displayHTML += "<h3>RESULT</h3>"
        displayHTML += "<table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        // d is the pressure thickness alone, and the next row includes the allowances and mill
        // tolerance.
        displayHTML += "<tr><td>Design thickness calculated</td><td>${PipingFunctions.round(d, 2)} mm</td></tr>"
        displayHTML += "<tr><td>Thickness with allowances</td><td>${PipingFunctions.round(requiredThickness, 2)} mm</td></tr>"
        displayHTML += "<tr><td>Suggested pipe thickness schedule</td><td> $schedule</td></tr>"
        displayHTML += "</table>"

        // The email text is made from the same HTML, so the two always describe the same run.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        // The shared fields are written last, only on success. A screen reading them after a false
        // return still sees the previous report.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Pipe Thickness Calculations"

        return true
    }
}
