/*
 * Holds the inputs of an allowable design pressure calculator as Compose state and turns them into
 * a pressure result and an HTML report. The UI reads each input through a property backed by a
 * mutable state object and writes it through the matching public setX method, because the property
 * setters are private. calculateResult checks the text inputs, converts lengths to mm and
 * temperature to Deg.F, and looks up outside diameter, allowable stress and material type by the
 * selected list positions. It then computes the thickness left after allowances and the pressure
 * in MPa, bar, kg/cm² and psi, builds displayHTML and emailHTML, and copies them into FCHtmlData.
 * The plain Double fields hold the working values of the latest run and are not observable, so
 * changing them does not recompose the UI.
 */
package `in`.co.obtato.piping.calculators

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.piping.data.PipeKSIData
import `in`.co.obtato.piping.data.PipeThicknessData
import `in`.co.obtato.piping.functions.PipingFunctions

class JCAllowablePressureCalculatorViewModel(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Nominal wall thickness after conversion to mm. Like the other plain Doubles here, it is
     * overwritten by each call to calculateResult, and a run that fails part way leaves some of
     * these fields from the new run and some from the old one.
     */
    var thickness: Double = 0.0
    var dtIn: Double = 0.0
    var ca:Double = 0.0
    var mt:Double = 0.0
    var ma:Double = 0.0
    /**
     * dtC and dtF are both filled whatever unit was entered. Only dtF drives the W, Y and stress
     * lookups.
     */
    var dtC:Double = 0.0
    var dtF:Double = 0.0
    /**
     * Pipe outside diameter, looked up by NPD position. The report labels it as MM.
     */
    var POD:Double = 0.0
    var WValue:Double = 0.0
    var YValue:Double = 0.0
    var EValue:Double = 0.0
    var saKSI:Double = 0.0
    var saMpa:Double = 0.0
    /**
     * Wall left after removing the mill tolerance, mechanical allowance and corrosion allowance.
     * It can come out zero or negative, and the report handles that case.
     */
    var dpthickness:Double = 0.0
    /**
     * Allowable pressure in MPa. The three fields below are unit conversions of this value.
     */
    var ap_mpa:Double = 0.0
    var ap_bar:Double = 0.0
    var ap_kgpscm:Double = 0.0
    var ap_psi:Double = 0.0
    var notesURL:String = "https://calc-notes.example/allowable-design-pressure-calculator/"
    /**
     * Each dropdown keeps its position and its text in separate states. calculateResult looks
     * values up by position and only prints the text, so callers must set both together.
     */
    private val selectedMaterialPositionState = mutableIntStateOf(0)
    /**
     * The initial values read index 0 of the shared arrays, so those arrays must not be empty when
     * this view model is created.
     */
    private val selectedMaterialState = mutableStateOf(JCPipingCalculatorsStatics.pressureDesignMOCArray[0])
    private val selectedMaterialTypeState = mutableStateOf("Carbon Steel")
    private val selectedNPDPositionState = mutableIntStateOf(0)
    private val selectedNPDState = mutableStateOf(JCPipingCalculatorsStatics.pressureDesignNPDList[0])
    private val selectedConstructionPositionState = mutableIntStateOf(0)
    private val selectedConstructionState = mutableStateOf(JCPipingCalculatorsStatics.pressureDesignConstructionTypes[0])
    /**
     * Inputs are kept as raw text, with defaults of 200, 3, 0 and 12.5. They are parsed only
     * inside calculateResult.
     */
    private val designTemperatureInputState = mutableStateOf("200")
    private val designTemperatureUnitPositionState = mutableIntStateOf(0)
    private val designTemperatureUnitState = mutableStateOf(JCPipingCalculatorsStatics.pressureDesignTemperatureUnits[0])
    private val invalidDesignTemperatureState = mutableStateOf(false)
    private val corrosionAllowanceInputState = mutableStateOf("3")
    private val corrosionAllowanceUnitPositionState = mutableIntStateOf(0)
    private val corrosionAllowanceUnitState = mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
    private val invalidCorrosionAllowanceState = mutableStateOf(false)
    private val mechanicalAllowanceInputState = mutableStateOf("0")
    private val mechanicalAllowanceUnitPositionState = mutableIntStateOf(0)
    private val mechanicalAllowanceUnitState = mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
    private val invalidMechanicalAllowanceState = mutableStateOf(false)
    private val millToleranceInputState = mutableStateOf("12.5")
    private val invalidMillToleranceState = mutableStateOf(false)
    private val pipeThicknessTypeState = mutableStateOf("")
    private val standardPipeThicknessState = mutableStateOf("")
    private val pipeThicknessUnitState= mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0])
    private val pipeThicknessInputState = mutableStateOf("")
    private val invalidPipeThicknessState = mutableStateOf(false)
    private val errorMessageState = mutableStateOf("")
    /**
     * Overwritten from PipeKSIData on each calculation, which replaces this starting value.
     */
    var materialType: String = "Ferritic"
    var materialString:String = "Carbon Steel"

    /**
     * Report HTML, rebuilt from scratch by each run that reaches the report stage.
     */
    var displayHTML: String = ""

    var emailHTML: String = ""

    /**
     * The setter is private, so writes go through setselectedMaterialPosition. The same pattern
     * repeats for every input below.
     */
    var selectedMaterialPosition: Int
        get(){return selectedMaterialPositionState.intValue}
        private set(value) {selectedMaterialPositionState.intValue = value}
    fun setselectedMaterialPosition(index: Int) {
        selectedMaterialPosition = index
    }

    var selectedMaterial: String
        get() = selectedMaterialState.value
        private set(value) {selectedMaterialState.value = value}
    fun setselectedMaterial(mValue: String) {
        selectedMaterial = mValue
    }

    var selectedMaterialType: String
        get() = selectedMaterialTypeState.value
        private set(value) {selectedMaterialTypeState.value = value}
    /**
     * Derives the label from the stored material position, so call it after
     * setselectedMaterialPosition. Any type other than "Ferritic" is labelled Stainless Steel.
     */
    fun setselectedMaterialType() {
        selectedMaterialType = if (PipeKSIData.getMaterialType(selectedMaterialPosition) == "Ferritic")"Carbon Steel" else "Stainless Steel"
    }

    var selectedNPDPosition: Int
        get(){return selectedNPDPositionState.intValue}
        private set(value) {selectedNPDPositionState.intValue = value}
    fun setselectedNPDPosition(index: Int) {
        selectedNPDPosition = index
    }


    var selectedNPD: String
        get() = selectedNPDState.value
        private set(value) {selectedNPDState.value = value}
    fun setselectedNPD(mValue: String) {
        selectedNPD = mValue
    }

    var selectedConstructionPosition: Int
        get(){return selectedConstructionPositionState.intValue}
        private set(value) {selectedConstructionPositionState.intValue = value}
    fun setselectedConstructionPosition(index: Int) {
        selectedConstructionPosition = index
    }

    var selectedConstruction: String
        get() = selectedConstructionState.value
        private set(value) {selectedConstructionState.value = value}
    fun setselectedConstruction(mValue: String) {
        selectedConstruction = mValue
    }

    var designTemperatureInput: String
        get() = designTemperatureInputState.value
        private set(value) {designTemperatureInputState.value = value}
    fun setdesignTemperatureInput(mValue: String) {
        designTemperatureInput = mValue
    }

    var designTemperatureUnitPosition: Int
        get(){return designTemperatureUnitPositionState.intValue}
        private set(value) {designTemperatureUnitPositionState.intValue = value}
    fun setdesignTemperatureUnitPosition(index: Int) {
        designTemperatureUnitPosition = index
    }

    var designTemperatureUnit: String
        get() = designTemperatureUnitState.value
        private set(value) {designTemperatureUnitState.value = value}
    fun setdesignTemperatureUnit(mValue: String) {
        designTemperatureUnit = mValue
    }

    /**
     * The invalid flags and errorMessage have only private setters, and in this file only
     * calculateResult writes them.
     */
    var invalidDesignTemperature: Boolean
        get() = invalidDesignTemperatureState.value
        private set(value) {invalidDesignTemperatureState.value = value}

    var corrosionAllowanceInput: String
        get() = corrosionAllowanceInputState.value
        private set(value) {corrosionAllowanceInputState.value = value}
    fun setcorrosionAllowanceInput(mValue: String) {
        corrosionAllowanceInput = mValue
    }

    var corrosionAllowanceUnitPosition: Int
        get(){return corrosionAllowanceUnitPositionState.intValue}
        private set(value) {corrosionAllowanceUnitPositionState.intValue = value}
    fun setcorrosionAllowanceUnitPosition(index: Int) {
        corrosionAllowanceUnitPosition = index
    }

    var corrosionAllowanceUnit: String
        get() = corrosionAllowanceUnitState.value
        private set(value) {corrosionAllowanceUnitState.value = value}
    fun setcorrosionAllowanceUnit(mValue: String) {
        corrosionAllowanceUnit = mValue
    }

    var invalidCorrosionAllowance: Boolean
        get() = invalidCorrosionAllowanceState.value
        private set(value) {invalidCorrosionAllowanceState.value = value}

    var mechanicalAllowanceInput: String
        get() = mechanicalAllowanceInputState.value
        private set(value) {mechanicalAllowanceInputState.value = value}
    fun setmechanicalAllowanceInput(mValue: String) {
        mechanicalAllowanceInput = mValue
    }

    var mechanicalAllowanceUnitPosition: Int
        get(){return mechanicalAllowanceUnitPositionState.intValue}
        private set(value) {mechanicalAllowanceUnitPositionState.intValue = value}
    fun setmechanicalAllowanceUnitPosition(index: Int) {
        mechanicalAllowanceUnitPosition = index
    }

    var mechanicalAllowanceUnit: String
        get() = mechanicalAllowanceUnitState.value
        private set(value) {mechanicalAllowanceUnitState.value = value}
    fun setmechanicalAllowanceUnit(mValue: String) {
        mechanicalAllowanceUnit = mValue
    }

    var invalidMechanicalAllowance: Boolean
        get() = invalidMechanicalAllowanceState.value
        private set(value) {invalidMechanicalAllowanceState.value = value}

    var millToleranceInput: String
        get() = millToleranceInputState.value
        private set(value) {millToleranceInputState.value = value}
    fun setmillToleranceInput(mValue: String) {
        millToleranceInput = mValue
    }

    var invalidMillTolerance: Boolean
        get() = invalidMillToleranceState.value
        private set(value) {invalidMillToleranceState.value = value}

    var pipeThicknessType: String
        get() = pipeThicknessTypeState.value
        private set(value) {pipeThicknessTypeState.value = value}
    fun setpipeThicknessType(mValue: String) {
        pipeThicknessType = mValue
    }

    var standardPipeThickness: String
        get() = standardPipeThicknessState.value
        private set(value) {standardPipeThicknessState.value = value}
    fun setstandardPipeThickness(mValue: String) {
        standardPipeThickness = mValue
    }

    var pipeThicknessUnit: String
        get() = pipeThicknessUnitState.value
        private set(value) {pipeThicknessUnitState.value = value}
    fun setpipeThicknessUnit(mValue: String) {
        pipeThicknessUnit = mValue
    }

    var pipeThicknessInput: String
        get() = pipeThicknessInputState.value
        private set(value) {pipeThicknessInputState.value = value}

    fun setpipeThicknessInput(mValue: String) {
        pipeThicknessInput = mValue
    }

    var invalidPipeThickness: Boolean
        get() = invalidPipeThicknessState.value
        private set(value) {invalidPipeThicknessState.value = value}

    var errorMessage: String
        get() = errorMessageState.value
        private set(value) {errorMessageState.value = value}


    /**
     * Returns true once the report has been built. It returns false when an input fails parsing,
     * when the thickness is zero, when the temperature is above the weld factor range, or when no
     * allowable stress exists. Results from an earlier run are not cleared on false.
     */
    fun calculateResult():Boolean {

        // All flags and the message are cleared first so that a field corrected since the last run
        // no longer shows as invalid.
        errorMessage = ""
        invalidPipeThickness = false
        invalidDesignTemperature = false
        invalidCorrosionAllowance = false
        invalidMechanicalAllowance = false
        invalidMillTolerance = false

        var validationHasError = false

        // Each field is checked on its own rather than stopping at the first failure, so every bad
        // field is flagged in one pass.
        if (!FCStringFunctions.isValidDouble(designTemperatureInput)) {
            invalidDesignTemperature = true
            validationHasError = true
        }

        if (!FCStringFunctions.isValidDouble(corrosionAllowanceInput)){
            invalidCorrosionAllowance = true
            validationHasError = true
        }

        if (!FCStringFunctions.isValidDouble(mechanicalAllowanceInput))
        {
            invalidMechanicalAllowance = true
            validationHasError = true
        }

        if (!FCStringFunctions.isValidDouble(millToleranceInput))
        {
            invalidMillTolerance = true
            validationHasError = true
        }

        if (!FCStringFunctions.isValidDouble(pipeThicknessInput))
        {
            invalidPipeThickness = true
            validationHasError = true
        }

        if (validationHasError){
            return false
        }

        thickness = pipeThicknessInput.toDouble()
        // Zero is rejected by itself. A negative thickness passes this check and shows up later as
        // dpthickness of zero or less.
        if (thickness == 0.0){
            invalidPipeThickness = true
            return false
        }

        // Unit strings are compared exactly. Any unit other than "Inch" is taken to be mm already.
        if (pipeThicknessUnit == "Inch")thickness *= 25.4

        dtIn = designTemperatureInput.toDouble()
        ca = corrosionAllowanceInput.toDouble()
        mt = millToleranceInput.toDouble()
        ma = mechanicalAllowanceInput.toDouble()


        // Any unit other than "Deg.C" is treated as Fahrenheit. For example, 200 Deg.C gives 200 ×
        // 1.8 + 32 = 392 Deg.F.
        if (designTemperatureUnit == "Deg.C") {
            dtC = dtIn
            dtF = dtC * 1.8 +32
        } else {
            dtF = dtIn
            dtC = (dtF - 32)/1.8
        }




        if (corrosionAllowanceUnit == "Inch")ca *= 25.4

        if (mechanicalAllowanceUnit == "Inch")ma *= 25.4

        // The diameter comes from the NPD position, not from the selectedNPD text.
        POD = PipeThicknessData.getPipeOD(selectedNPDPosition).toDouble()

        // Weld joint strength reduction factor, reduced linearly above 950 Deg.F for welded pipe
        WValue =  if (selectedConstruction != "Seamless"){
            // For example, 1000 Deg.F gives 1 − 50/1100 ≈ 0.9545. Above 1500 the run stops with an
            // error, and seamless pipe always gets 1.0.
            if (dtF <= 950) {1.0} else if (dtF <= 1500) {1 - (dtF - 950) *(1/1100.0)}
            else {
                // The message is set only on this path and the missing-stress path.
                errorMessage = "Invalid Design Temperature"
                return false}
        } else {1.0}

        // Y coefficient depends on material type and design temperature
        var materialTypeText = ""
        materialType = PipeKSIData.getMaterialType(selectedMaterialPosition)
        if (materialType == "Ferritic"){
            materialTypeText = "Carbon Steel"
            // The pieces join at their boundaries. At 925 F the value is 0.4 + 25 × 0.002 = 0.45,
            // at 950 F it is 0.5, at 975 F it is 0.5 + 25 × 0.004 = 0.6, and at 1000 F it is 0.7.
            YValue = if (dtF <= 900) {0.4} else if (dtF <= 950) {0.4 + (dtF - 900) * 0.002} else if (dtF <= 1000)  {0.5 + (dtF - 950) * 0.004} else 0.7
        }
        if (materialType == "Austenitic"){
            materialTypeText = "Stainless Steel"
            // Same shape as the ferritic curve, shifted up by 150 Deg.F.
            YValue = if (dtF <= 1050) {0.4} else if (dtF <= 1100) {0.4 + (dtF - 1050) * 0.002} else if (dtF <= 1150) {0.5 + (dtF - 1100) * 0.004} else 0.7
        }

        // E is picked by the exact construction name.
        if (selectedConstruction == "Seamless")EValue=1.0
        if (selectedConstruction == "ERW")EValue=0.85
        if (selectedConstruction == "FBW")EValue=0.6

        // The stress is looked up by Fahrenheit temperature and material position. The text "NA"
        // marks a temperature that has no value for that material.
        val strValue = PipeKSIData.getPipeSAValue(dtF, selectedMaterialPosition)
        if (strValue != "NA"){
            saKSI = strValue.toDouble()
            // 6.89 converts ksi to MPa. For example, 20 ksi becomes 137.8 MPa.
            saMpa = saKSI * 6.89
        } else {
            errorMessage = "Invalid Design Temperature"
            return false
        }

        // For example, 10 mm at 12.5% mill tolerance with ca 3 and ma 0 gives 0.875 × 10 − 0 − 3 =
        // 5.75 mm.
        dpthickness = (100 - mt)/100.0 * thickness - ma - ca

        // Continuing the example with 137.8 MPa, E = 1, W = 1, Y = 0.4 and an outside diameter of
        // 100 mm: 2 × 5.75 × 137.8 = 1584.7, and 100 − 4.6 = 95.4, so the result is about 16.61
        // MPa.
        ap_mpa= (2 * dpthickness * saMpa * EValue * WValue) / (POD - 2 * dpthickness * YValue)

        // 1 MPa equals 10 bar, so the example gives about 166.1 bar. The next lines convert to
        // kg/cm² and psi.
        ap_bar = ap_mpa * 10
        ap_kgpscm = ap_mpa * 10.1972
        ap_psi = ap_mpa * 145.038
        // Input text and selection labels are joined into the HTML exactly as entered.
        displayHTML = "<h1>" +
                "Allowable Design Pressure Calculations" +
                "</h1>"


        displayHTML = displayHTML + "<h3>INPUT VALUES</h3>"
        displayHTML = displayHTML + "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Pipe material of construction</td><td>" + selectedMaterial + "</td></tr>" +
                "<tr><td>Pipe material Type</td><td>" + materialTypeText + "</td></tr>" +
                "<tr><td>Selected Pipe NPD</td><td>" + selectedNPD + "</td></tr>" +
                "<tr><td>Selected Construction Type</td><td>" + selectedConstruction + "</td></tr>" +
                "<tr><td>Mill Tolerance %</td><td>" + millToleranceInput + "</td></tr>" +
                "<tr><td>Input Design Temperature (" + designTemperatureUnit + ")</td><td>" + designTemperatureInput + "</td></tr>"

        // A converted row is added only when the entered unit differs from the one the formulas
        // use.
        if (designTemperatureUnit != "Deg.F")displayHTML  += "<tr><td>Design temperature (Deg. F)</td><td>" + dtF + "</td></tr>"

        displayHTML  += "<tr><td>Nominal Pipe Thickness (" + pipeThicknessUnit + ")</td><td>" + pipeThicknessInput + "</td></tr>"


        // These rows show the mm values that the formulas actually used next to the entered text.
        if (pipeThicknessUnit != "MM")displayHTML += "<tr><td>Nominal Pipe Thickness (MM)</td><td>" + thickness + "</td></tr>"
        displayHTML += "<tr><td>Corrosion Allowance (" + corrosionAllowanceUnit + ")</td><td>" + corrosionAllowanceInput + "</td></tr>"
        if (corrosionAllowanceUnit != "MM")displayHTML += "<tr><td>Corrosion Allowance (MM)</td><td>" + ca + "</td></tr>"
        displayHTML += "<tr><td>Mechanical Allowance ("+ mechanicalAllowanceUnit + ")</td><td>" + mechanicalAllowanceInput + "</td></tr>"
        if (mechanicalAllowanceUnit != "MM")displayHTML += "<tr><td>Mechanical Allowance (MM)</td><td>" + ma + "</td></tr>"
        displayHTML += "</table>"

        displayHTML += "<h3>INTERMEDIATE VALUES</h3>" +
                "<table>" +
                "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                "<tr><td>Pipe outside diameter (MM)</td><td>" + POD + "</td></tr>" +
                "<tr><td>Allowable stress from table A-1 (Ksi)</td><td>" + saKSI + "</td></tr>" +
                "<tr><td>Allowable stress (Mpa)</td><td>" + PipingFunctions.round(saMpa, 2) + "</td></tr>" +
                "<tr><td>E : Quality factor from table A-1A or A-1B</td><td>" + EValue + "</td></tr>" +
                "<tr><td>Y : Coefficient from table 304.1.1</td><td>" + YValue + "</td></tr>" +
                "<tr><td>W : Weld joint strength reduction factor per para.302.3.5(e)</td><td>" + PipingFunctions.round(WValue,2) + "</td></tr>" +
                "</table>" +
                "<h2>RESULTS</h2>" +
                "<table>"


        // The pressure has already been computed and stored above. This check only decides whether
        // the results table or a warning goes into the report.
        if (dpthickness > 0.0) {

            displayHTML += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>" +
                    "<tr><td>Design pressure thickness calculated</td><td>" + PipingFunctions.round(dpthickness, 2) + "</td></tr>" +
                    "<tr><td>Allowable Pressure (Mpa)</td><td>" + PipingFunctions.round(ap_mpa, 2) + "</td></tr>" +
                    "<tr><td>Allowable Pressure (Kg.Sq.CM)</td><td>" + PipingFunctions.round(ap_kgpscm, 2) + "</td></tr>" +
                    "<tr><td>Allowable Pressure (PSI)</td><td>" + PipingFunctions.round(ap_psi, 2) + "</td></tr>" +
                    "<tr><td>Allowable Pressure (Bar)</td><td>" + PipingFunctions.round(ap_bar, 2) + "</td></tr></table>"
        } else {
            displayHTML += "<h3>Selected thickness is less than total of all allowances. Please enter correct thickness.</h3>"
        }

        // Writes into the shared FCHtmlData object, replacing whatever an earlier calculation left
        // there. This must run after displayHTML is complete.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Allowable Pressure"


        return true
    }

}
