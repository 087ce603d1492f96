/*
 * Validates the user's entries for a pipe bend, converts them to MPa, Deg.F and MM, and computes
 * the required wall thickness at the bend's side wall, intrados and extrados. The screen writes
 * each input through its setter, and the values are Compose state, so the screen recomposes when
 * they change. The screen then calls calculateResult. That method looks up outside diameter,
 * material type and allowable stress by the selected list positions and applies the
 * pressure-design formula with factors E, W, Y and I. On success it builds an HTML report and its
 * email text, stores both in FCHtmlData and returns true. On failure it returns false and leaves
 * the earlier report unchanged.
 */
package `in`.co.obtato.piping.calculators

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions.Companion.htmlToEmailText
import `in`.co.obtato.common.support.string.FCStringFunctions.isValidDouble
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.bendDiameterEntries
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.bwNPDList
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignConstructionTypes
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignMOCArray
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignPressureUnits
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignTemperatureUnits
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics.pressureDesignThicknessUnits
import `in`.co.obtato.piping.data.PipeKSIData
import `in`.co.obtato.piping.data.PipeThicknessData
import `in`.co.obtato.piping.functions.PipingFunctions.round

/**
 * As an AndroidViewModel, this object outlives configuration changes, so entered values and the
 * last report persist while the screen is rebuilt.
 */
class JCBendWallThicknessCalculatorViewModel(application: Application) :
    AndroidViewModel(application) {

    // Input values
    var selectedMaterialPosition by mutableIntStateOf(0)
        private set
    var selectedMaterial by mutableStateOf(pressureDesignMOCArray[0])
        private set
    var selectedNPDPosition by mutableIntStateOf(0)
        private set
    var selectedNPD by mutableStateOf(bwNPDList[0])
        private set
    var selectedConstructionPosition by mutableIntStateOf(0)
        private set
    var selectedConstruction by mutableStateOf(pressureDesignConstructionTypes[0])
        private set
    /**
     * Numeric inputs are held as raw text so the field shows exactly what was typed. They are
     * parsed only after every one has passed isValidDouble.
     */
    var designTemperatureInput by mutableStateOf("200")
        private set
    var designTemperatureUnit by mutableStateOf(pressureDesignTemperatureUnits[0])
        private set
    var designTemperatureUnitPosition by mutableIntStateOf(0)
        private set
    /**
     * Each invalid flag is cleared at the start of every calculation and set again for each field
     * that fails to parse. The screen can therefore mark several bad fields at once.
     */
    var invalidDesignTemperature by mutableStateOf(false)
        private set
    var designPressureInput by mutableStateOf("100")
        private set
    var designPressureUnit by mutableStateOf(pressureDesignPressureUnits[0])
        private set
    var designPressureUnitPosition by mutableIntStateOf(0)
        private set
    var invalidDesignPressure by mutableStateOf(false)
        private set
    var corrosionAllowanceInput by mutableStateOf("3")
        private set
    var corrosionAllowanceUnit by mutableStateOf(pressureDesignThicknessUnits[0])
        private set
    var corrosionAllowanceUnitPosition by mutableIntStateOf(0)
        private set
    var invalidCorrosionAllowance by mutableStateOf(false)
        private set
    var mechanicalAllowanceInput by mutableStateOf("0")
        private set
    var mechanicalAllowanceUnit by mutableStateOf(pressureDesignThicknessUnits[0])
        private set
    var mechanicalAllowanceUnitPosition by mutableIntStateOf(0)
        private set
    var invalidMechanicalAllowance by mutableStateOf(false)
        private set
    /**
     * Mill tolerance is a percentage under the nominal thickness. The default of 12.5 means only
     * 87.5% of the ordered wall is counted on.
     */
    var millToleranceInput by mutableStateOf("12.5")
        private set
    var invalidMillTolerance by mutableStateOf(false)
        private set


    var bendRadiusInput by mutableStateOf("")
        private set
    var bendRadiusUnit by mutableStateOf(pressureDesignThicknessUnits[0])
        private set
    var bendMultiplierType by mutableStateOf(bendDiameterEntries[0])
        private set

    var invalidBendRadius by mutableStateOf(false)
        private set

    // Messages
    var errorMessage by mutableStateOf("")
        private set

    // Material Type options
    private var materialType = "Ferritic"
    var notesURL = "https://calculator-notes.example/bend-wall-thickness-calculator/"

    /**
     * These hold the working values of the last calculation in base units. dt is Deg.F, dp is MPa,
     * ca and depth (mechanical allowance) are MM, mt is percent and radius is MM. The report reads
     * them after the arithmetic.
     */
    private var POD = 0.0
    private var WValue = 0.0
    private var EValue = 0.0
    private var YValue = 0.0
    private var saKSI = 0.0
    private var saMpa = 0.0
    private var depth = 0.0
    private var dp = 0.0
    private var dt = 0.0
    private var ca = 0.0
    private var mt = 0.0
    private var radius = 0.0
    private var valueIExtrados = 0.0
    private var valueIIntrados = 0.0


    // Output Values
    var displayHTML = ""
    var emailHTML = ""

    /**
     * These setters are the only way the screen can change the inputs, because each property has a
     * private setter. They store the value as given and do no checks.
     */
    fun setselectedMaterialPosition(index: Int) {
        selectedMaterialPosition=index
    }
    fun setselectedMaterial(mValue: String) {
        selectedMaterial=mValue
    }
    fun setselectedNPDPosition(index: Int) {
        selectedNPDPosition=index
    }
    fun setselectedNPD(mValue: String) {
        selectedNPD=mValue
    }
    fun setselectedConstructionPosition(index: Int) {
        selectedConstructionPosition=index
    }
    fun setselectedConstruction(mValue: String) {
        selectedConstruction=mValue
    }
    fun setdesignTemperatureInput(mValue: String) {
        designTemperatureInput=mValue
    }
    fun setdesignTemperatureUnit(mValue: String) {
        designTemperatureUnit=mValue
    }
    fun setdesignTemperatureUnitPosition(index: Int) {
        designTemperatureUnitPosition=index
    }
    fun setdesignPressureInput(mValue: String) {
        designPressureInput=mValue
    }
    fun setdesignPressureUnit(mValue: String) {
        designPressureUnit=mValue
    }
    fun setdesignPressureUnitPosition(index: Int) {
        designPressureUnitPosition=index
    }
    fun setcorrosionAllowanceInput(mValue: String) {
        corrosionAllowanceInput=mValue
    }
    fun setcorrosionAllowanceUnit(mValue: String) {
        corrosionAllowanceUnit=mValue
    }
    fun setcorrosionAllowanceUnitPosition(index: Int) {
        corrosionAllowanceUnitPosition=index
    }
    fun setmechanicalAllowanceInput(mValue: String) {
        mechanicalAllowanceInput=mValue
    }
    fun setmechanicalAllowanceUnit(mValue: String) {
        mechanicalAllowanceUnit=mValue
    }
    fun setmechanicalAllowanceUnitPosition(index: Int) {
        mechanicalAllowanceUnitPosition=index
    }
    fun setmillToleranceInput(mValue: String) {
        millToleranceInput=mValue
    }
    fun setbendRadiusInput(mValue: String) {
        bendRadiusInput=mValue
    }
    fun setbendRadiusUnit(mValue: String) {
        bendRadiusUnit=mValue
    }
    fun setbendMultiplierType(mValue: String) {
        bendMultiplierType=mValue
    }



    /**
     * Returns false without touching the report if any input fails to parse, if W or the stress
     * table rejects the temperature. Steps run in a fixed order: validate, convert units, then
     * compute factors. The lookups rely on dt already being in Deg.F.
     */
    fun calculateResult(): Boolean {
        var valueString = ""
        errorMessage = ""
        invalidDesignTemperature = false
        invalidDesignPressure = false
        invalidCorrosionAllowance = false
        invalidMechanicalAllowance = false
        invalidMillTolerance = false
        invalidBendRadius = false
        //======================================================================================
        // Input Validation
        //======================================================================================
        //Design Temperature validation

        var invalidFlag = false

        // All six checks run before returning, rather than stopping at the first failure, so every
        // bad field is flagged in one pass.
        if (!isValidDouble(designTemperatureInput)) {
            invalidDesignTemperature = true
            invalidFlag = true
        }

        //Design Pressure validation

        if (!isValidDouble(designPressureInput)) {
            invalidDesignPressure = true
            invalidFlag = true
        }

        //Corrosion Allowance validation

        if (!isValidDouble(corrosionAllowanceInput)) {
            invalidCorrosionAllowance = true
            invalidFlag = true
        }

        //Mechanical Allowance validation

        if (!isValidDouble(mechanicalAllowanceInput)) {
            invalidMechanicalAllowance = true
            invalidFlag = true
        }

        //Mill Tolerance validation

        if (!isValidDouble(millToleranceInput)) {
            invalidMillTolerance = true
            invalidFlag = true
        }

        //Bend Radius validation

        if (!isValidDouble(bendRadiusInput)) {
            invalidBendRadius = true
            invalidFlag = true
        }

        //Validation error termination
        if (invalidFlag)
            // Nothing has been parsed or converted yet, so the working fields still hold the
            // previous run's values.
            return false

        //======================================================================================
        // Unit Conversion
        //======================================================================================

        //Convert all values to the units used in the calculations (MPa, Deg.F, MM)
        dt = designTemperatureInput.toDouble()
        dp = designPressureInput.toDouble()
        ca = corrosionAllowanceInput.toDouble()
        mt = millToleranceInput.toDouble()
        depth = mechanicalAllowanceInput.toDouble()
        radius = bendRadiusInput.toDouble()

        //Design Pressure
        if (designPressureUnit == "Kg/Sq.MM") //Convert from Kg/Sq MM to Mpa
            // Unit names are compared literally. Any unit not matched here is taken as already
            // being in the base unit. For example, 100 bar becomes 100 * 0.1 = 10 MPa, and 1000
            // PSI becomes 6.89 MPa.
            dp *= 9.80665
        if (designPressureUnit == "PSI") //Convert from PSI to Mpa
            dp *= 0.00689
        if (designPressureUnit == "bar") //Convert from Bar to Mpa
            dp *= 0.1

        //Design Temperature
        if (designTemperatureUnit == "Deg.C") //Convert from Centigrade to Fahrenheit
            // Example: 200 Deg.C becomes 1.8 * 200 + 32 = 392 Deg.F. The W and Y limits and the
            // stress lookup below all use Fahrenheit.
            dt = 1.8 * dt + 32

        //Corrosion Allowance
        if (corrosionAllowanceUnit == "Inch") //Convert from Inch to MM
            // Example: 0.125 Inch becomes 3.175 MM. The bend radius and the outside diameter must
            // share MM, because only their ratio is used.
            ca *= 25.4

        //Mechanical Allowance
        if (mechanicalAllowanceUnit == "Inch") //Convert from Inch to MM
            depth *= 25.4

        //Bend Radius
        if (bendRadiusUnit == "Inch") //Convert from Inch to MM
            radius *= 25.4

        //POD
        POD = PipeThicknessData.getPipeOD(selectedNPDPosition).toDouble()


        //======================================================================================
        // Calculations
        //======================================================================================

        //W : Weld joint strength reduction factor
        WValue = 1.0
        // Seamless pipe keeps W = 1 at any temperature. For other constructions W falls linearly
        // from 1 at 950 Deg.F to 0.5 at 1500 Deg.F; for example, 1225 Deg.F gives 1 - 275 * (0.5 /
        // 550) = 0.75. Above 1500 Deg.F the run stops with an error.
        if (selectedConstruction != "Seamless") {
            when {
                dt <= 950 -> WValue = 1.0
                dt <= 1500 -> WValue = 1 - (dt - 950) * (0.5 / (1500 - 950))
                else -> {
                    errorMessage = "Invalid Design Temperature"
                    return false
                }
            }
        }

        //Y : Coefficient from table 304.1.1
        materialType = PipeKSIData.getMaterialType(selectedMaterialPosition)

        // The when branches are tested in order, so each bound only applies above the previous
        // one. For example, 925 Deg.F gives 0.4 + 25 * 0.002 = 0.45, and 975 Deg.F gives 0.5 + 25
        // * 0.004 = 0.6.
        if (materialType == "Ferritic") {

            when {
                dt <= 900 -> YValue = 0.4
                dt <= 950 -> YValue = 0.4 + (dt - 900) * 0.002
                dt <= 1000 -> YValue = 0.5 + (dt - 950) * 0.004
                else -> YValue = 0.7
            }
            // valueString only labels the material type in the report and plays no part in the
            // arithmetic.
            valueString = "Carbon Steel"

        }

        // This table has the same shape as the ferritic one, shifted up by 150 Deg.F. For example,
        // 1075 Deg.F gives 0.4 + 25 * 0.002 = 0.45, and anything above 1150 Deg.F gives 0.7.
        if (materialType == "Austenitic") {
            when {
                dt <= 1050 -> YValue = 0.4
                dt <= 1100 -> YValue = 0.4 + (dt - 1050) * 0.002
                dt <= 1150 -> YValue = 0.5 + (dt - 1100) * 0.004
                else -> YValue = 0.7
            }
            valueString = "Stainless Steel"
        }

        //E : Quality factor based on construction
        if (selectedConstruction == "Seamless")
            // E is 1.0 for seamless, 0.85 for ERW and 0.60 for FBW. It multiplies the allowable
            // stress in every thickness formula below.
            EValue = 1.0
        if (selectedConstruction == "ERW")
            EValue = 0.85
        if (selectedConstruction == "FBW")
            EValue = 0.60

        //Allowable Pipe Stress
        val stressValue = PipeKSIData.getPipeSAValue(dt, selectedMaterialPosition)

        // The lookup takes the Fahrenheit temperature and the material position and returns text.
        // "NA" means no stress is listed, and the run stops. Any other value is parsed as ksi.
        if(stressValue == "NA") {
            errorMessage = "Invalid Design Temperature"
            return false
        }
        else
            saKSI = stressValue.toDouble()

        //Value I at extrados and intrados
        val xExtrados = (radius / POD * 4 + 1) / (radius / POD * 4 + 2)

        valueIExtrados = xExtrados

        val yIntrados = (radius / POD * 4 - 1) / (radius / POD * 4 - 2)

        valueIIntrados = yIntrados


        // Converts ksi to MPa. For example, 20 ksi becomes 137.8 MPa.
        saMpa = saKSI * 6.89

        //Design Thickness
        val tmCalculatedCS = POD * dp / (2 * (saMpa * EValue * WValue + dp * YValue))
        val tmCalculatedInt = POD * dp / (2 * (saMpa * EValue * WValue / valueIIntrados + dp * YValue))
        val tmCalculatedExt = POD * dp / (2 * (saMpa * EValue * WValue / valueIExtrados + dp * YValue))

        //Thickness with allowances and tolerance

        val tActualCS = 100 * ((tmCalculatedCS + ca + depth) / (100 - mt))
        // Allowances are added first, then the sum is grossed up for mill tolerance. Continuing
        // the example with ca 3, depth 0 and mt 12.5: 100 * (8.93 / 87.5) ≈ 10.20 MM.
        val tActualInt = 100 * ((tmCalculatedInt + ca + depth) / (100 - mt))
        val tActualExt = 100 * ((tmCalculatedExt + ca + depth) / (100 - mt))

        //======================================================================================
        // Generate Display String
        //======================================================================================
        displayHTML = "<h1>Bend Wall Thickness Calculations</h1>"
        // The report echoes each input in the unit it was entered in. It adds a converted row only
        // when that unit differs from the base unit used in the arithmetic.
        displayHTML += "<h3>INPUT VALUES</h3>" +

                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Pipe material of construction</td><td>" + selectedMaterial + "</td></tr>" +
                "<tr><td>Pipe material Type</td><td>" + valueString + "</td></tr>" +
                "<tr><td>Selected Pipe NPD</td><td>" + selectedNPD + "</td></tr>" +
                "<tr><td>Selected Construction Type</td><td>" + selectedConstruction + "</td></tr>" +
                "<tr><td>Selected Bend Type</td><td>" + bendMultiplierType + "</td></tr>" +
                "<tr><td>Input Bend Radius ("+bendRadiusUnit+")</td><td>" + bendRadiusInput + "</td></tr>"

        if (bendRadiusUnit != "MM")
            displayHTML += "<tr><td>Input Bend Radius (MM)</td><td>" + round(radius, 2) + "</td></tr>"
        displayHTML += "<tr><td>Input Design Temperature ("+designTemperatureUnit+")</td><td>" + designTemperatureInput + "</td></tr>"

        if (designTemperatureUnit != "Deg.F")
            // The converted temperature is printed unrounded, unlike the other converted values,
            // which are rounded to two places.
            displayHTML += "<tr><td>Design temperature (Deg. F)</td><td>" + dt + "</td></tr>"

        displayHTML += "<tr><td>Input Design Pressure ("+designPressureUnit+")</td><td>" + designPressureInput + "</td></tr>"

        if (designPressureUnit != "MPa")
            displayHTML += "<tr><td>Design pressure (Mpa)</td><td>" + round(dp, 2) + "</td></tr>"

        displayHTML += "<tr><td>Corrosion Allowance ("+corrosionAllowanceUnit+")</td><td>" + corrosionAllowanceInput + "</td></tr>"

        if (corrosionAllowanceUnit != "MM")
            displayHTML += "<tr><td>Corrosion Allowance (MM)</td><td>" + round(ca, 2) + "</td></tr>"

        displayHTML += "<tr><td>Mechanical Allowance ("+mechanicalAllowanceUnit+")</td><td>" + mechanicalAllowanceInput + "</td></tr>"

        if (mechanicalAllowanceUnit != "MM")
            displayHTML += "<tr><td>Mechanical Allowance (MM)</td><td>" + round(depth, 2) + "</td></tr>"

        displayHTML += "<tr><td>Mill Tolerance %</td><td>" + millToleranceInput + "</td></tr>" + "</table>" +


                "<h3>INTERMEDIATE VALUES</h3>" +

                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Pipe outside diameter (MM)</td><td>" + POD + "</td></tr>" +
                "<tr><td>Allowable stress from table A-1 (Ksi)</td><td>" + saKSI + "</td></tr>" +
                "<tr><td>Allowable stress (Mpa)</td><td>" + round(saMpa, 2) + "</td></tr>" +
                "<tr><td>E : Quality factor from table A-1A or A-1B</td><td>" + EValue + "</td></tr>" +
                "<tr><td>Y : Coefficient from table 304.1.1</td><td>" + YValue + "</td></tr>" +
                "<tr><td>W : Weld joint strength reduction factor per para.302.3.5(e)</td><td>" + round(
            WValue,
            2
        ) + "</td></tr>" +
                "<tr><td>Value I at bend center side wall</td><td>1</td></tr>" +
                "<tr><td>Value I at Intrados</td><td>" + round(valueIIntrados, 2) + "</td></tr>" +
                "<tr><td>Value I at Extrados</td><td>" + round(valueIExtrados, 2) + "</td></tr>" +
                "<tr><td>Allowable stress from table A-1 (Ksi)</td><td>" + saKSI + "</td></tr>" +
                "<tr><td>Allowable stress (Mpa)</td><td>" + round(saMpa, 2) + "</td></tr>" +
                "</table>" +


                "<h3>Calculated Results</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Design thickness calculated at center side wall</td><td>" + round(
            tmCalculatedCS,
            2
        ) + "</td></tr>" +
                "<tr><td>Design thickness calculated at Intrados</td><td>" + round(
            tmCalculatedInt,
            2
        ) + "</td></tr>" +
                "<tr><td>Design thickness calculated at Extrados</td><td>" + round(
            tmCalculatedExt,
            2
        ) + "</td></tr>" +
                "<tr><td>Thickness with allowances at center side wall</td><td>" + round(
            tActualCS,
            2
        ) + "</td></tr>" +
                "<tr><td>Thickness with allowances at Intrados</td><td>" + round(
            tActualInt,
            2
        ) + "</td></tr>" +
                "<tr><td>Thickness with allowances at Extrados</td><td>" + round(
            tActualExt,
            2
        ) + "</td></tr>" +
                "</table>"


        //======================================================================================
        // HTML String setups to be used in Email
        //======================================================================================
        emailHTML = htmlToEmailText(displayHTML)

        // Set html String in FCHtmlData Singleton Class
        FCHtmlData.HTMLString = displayHTML
        // The report is published through the shared FCHtmlData fields so a separate screen can
        // show or email it. This happens only after every step has succeeded.
        FCHtmlData.emailString = emailHTML

        //Set the web view title
        FCHtmlData.webviewTitle = "Pipe Thickness Calculations"
        //--------------------------------------------------------------------------------------
        return true
    }
}
