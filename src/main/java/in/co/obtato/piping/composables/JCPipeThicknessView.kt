package `in`.co.obtato.piping.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCRadioGroupHorizontal
import `in`.co.obtato.common.composables.JCSpinner
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.piping.calculators.JCPipeThicknessCoroutine
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lets the user pick a standard pipe thickness from the material's table or type one in manually.
 * Every change of type, standard thickness, unit or value is reported through the matching
 * callback.
 */
@Composable
fun JCPipeThicknessView(
    activity: MainActivity,
    title: String,
    materialType: String,
    npdString: String,
    enabled: Boolean,
    getThicknessType: (String) -> Unit,
    getStandardThickness: (Int, String) -> Unit,
    getThicknessUnit: (Int, String) -> Unit,
    getThicknessInput: (String) -> Unit
) {
    // Track the last seen material and pipe size so a change resets the thickness selection
    var cMaterialType by remember { mutableStateOf("Carbon Steel") }
    // Runs during composition: when the material differs from the last one seen, the stored value
    // is updated and the thickness is reset below in the same pass. Starting at "Carbon Steel"
    // means a first render with any other material also resets.
    val materialTypeChange = if (cMaterialType != materialType) { cMaterialType = materialType; true } else { false }
    var cNpdString by remember { mutableStateOf("") }
    // Starts empty, so the first render with a non-empty size counts as a change and clears the
    // thickness input once.
    val npdChanged = if (cNpdString != npdString) { cNpdString = npdString; true } else { false }
    // Any material other than "Carbon Steel" reads from the stainless table.
    val pipeThicknessTableName = if (materialType == "Carbon Steel") { "cspipe_thickness_dbtable" } else { "sspipe_thickness_dbtable" }
    var isManual by remember { mutableStateOf(false) }
    var thicknessTypeIndex by remember { mutableIntStateOf(0) }
    var selectedThicknessType by remember { mutableStateOf("Standard") }
    var selectedStandardThickness by remember { mutableStateOf("") }
    var selectedStandardThicknessIndex by remember { mutableIntStateOf(0) }
    var thicknessInput by remember { mutableStateOf("") }
    // Single placeholder list used by the thickness spinner in manual mode.
    val sizes = arrayOf("Select")
    // Resets the spinner to its placeholder and reports an empty thickness so a value from the old
    // material is not kept.
    if (materialTypeChange) {
        selectedStandardThicknessIndex = 0
        selectedStandardThickness = ""
        thicknessInput = ""
        getThicknessInput(thicknessInput)
    }
    // Same reset for a new pipe size, because a standard thickness depends on the size.
    if (npdChanged) {
        selectedStandardThicknessIndex = 0
        selectedStandardThickness = ""
        thicknessInput = ""
        getThicknessInput(thicknessInput)
    }
    // In manual mode the spinner shows only "Select" and is disabled, so a standard thickness
    // cannot be picked.
    val thicknessList = if (!isManual) { if (materialType == "Carbon Steel") { JCPipingCalculatorsStatics.csThicknessList } else { JCPipingCalculatorsStatics.ssThicknessList }} else { sizes }
    var selectedThicknessUnitIndex by remember { mutableIntStateOf(0) }
    var selectedThicknessUnit by remember { mutableStateOf(JCPipingCalculatorsStatics.pressureDesignThicknessUnits[0]) }
    var thicknessDBResult by remember { mutableStateOf(Pair(false, "")) }
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background).fillMaxWidth().padding(12.dp,12.dp,12.dp,0.dp).clip(RoundedCornerShape(3.dp)).background(MaterialTheme.colorScheme.background,RoundedCornerShape(3.dp)).border(1.dp,SolidColor(MaterialTheme.colorScheme.primary),RoundedCornerShape(3.dp)).padding(12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium
        )
        // Switching between Standard and Manual puts the spinner back on its placeholder and
        // clears the input. The caller always hears an empty thickness before the new type.
        JCRadioGroupHorizontal(arrayOf("Standard", "Manual"), thicknessTypeIndex) { thIndex, type ->
            selectedStandardThicknessIndex = 0
            thicknessInput = ""
            getThicknessInput(thicknessInput)
            isManual = thIndex != 0
            thicknessTypeIndex = thIndex
            selectedThicknessType = type
            getThicknessType(type)
        }
        Row(modifier = Modifier.background(MaterialTheme.colorScheme.background).fillMaxWidth().padding(12.dp,12.dp,12.dp,0.dp).clip(RoundedCornerShape(3.dp)).background(MaterialTheme.colorScheme.background,RoundedCornerShape(3.dp)).border(1.dp,SolidColor(MaterialTheme.colorScheme.primary),RoundedCornerShape(3.dp)).padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            JCSpinner(isEnabled = !isManual, list = thicknessList, selectedIndex = selectedStandardThicknessIndex) { thIndex, standardThickness ->
                selectedStandardThicknessIndex = thIndex
                selectedStandardThickness = standardThickness
                getStandardThickness(thIndex, standardThickness)
                if (!isManual) {
                    // Index 0 is the placeholder entry, so there is nothing to look up and the
                    // input is cleared instead.
                    if (selectedStandardThicknessIndex != 0) {
                        // The lookup runs on the IO dispatcher. Its text replaces the thickness
                        // input and is passed to the caller whether or not a match was found. On a
                        // miss the snackbar asks for manual entry.
                        CoroutineScope(Dispatchers.IO).launch {
                            val obj = JCPipeThicknessCoroutine(
                                activity = activity, tableName = pipeThicknessTableName, npdString = npdString, stdThicknessString = selectedStandardThickness, thicknessUnit = selectedThicknessUnit
                            )
                            thicknessDBResult = obj.getPipeThicknessStringFromDB()
                            thicknessInput = thicknessDBResult.second
                            getThicknessInput(thicknessInput)
                            if (!thicknessDBResult.first) {
                                activity.dialogBoxFunctions.showErrorSnackBar("Thickness Not Found in Database. Please Enter Manually.")
                            }
                        }
                    } else {
                        thicknessInput = ""
                        getThicknessInput(thicknessInput)
                    }
                } else {
                    thicknessInput = ""
                    getThicknessInput(thicknessInput)
                }
            }
            // Changing the unit repeats the same lookup as the thickness spinner, so a chosen
            // standard thickness is fetched again in the new unit. Without a selection, or in
            // manual mode, the input is cleared.
            JCSpinner(
                list = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                selectedIndex = selectedThicknessUnitIndex
            ) { thunitindex, unit ->
                selectedThicknessUnitIndex = thunitindex
                selectedThicknessUnit = unit
                getThicknessUnit(thunitindex, unit)
                if (!isManual) {
                    if (selectedStandardThicknessIndex != 0) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // Reads the unit just assigned above, so the lookup uses the new unit.
                            val obj = JCPipeThicknessCoroutine(activity = activity, tableName = pipeThicknessTableName, npdString = npdString, stdThicknessString = selectedStandardThickness, thicknessUnit = selectedThicknessUnit)
                            thicknessDBResult = obj.getPipeThicknessStringFromDB()
                            thicknessInput = thicknessDBResult.second
                            getThicknessInput(thicknessInput)
                            if (!thicknessDBResult.first) {
                                activity.dialogBoxFunctions.showErrorSnackBar("Thickness Not Found in Database. Please Enter Manually.")
                            }
                        }
                    } else {
                        thicknessInput = ""
                        getThicknessInput(thicknessInput)
                    }
                } else {
                    thicknessInput = ""
                    getThicknessInput(thicknessInput)
                }
            }
        }
        // Only editable in manual mode. In standard mode it shows the value filled in by the
        // lookup.
        JCDoubleInputTextField(
            enabled = isManual,
            modifier = Modifier,
            labelText = "Pipe Thickness",
            prefix = "",
            value = thicknessInput,
            errorText = "",
            invalidInput = enabled,
            placeHolderText = "Enter Pipe Thickness"
        ) {
            thicknessInput = it
            getThicknessInput(thicknessInput)
        }
    }
}
