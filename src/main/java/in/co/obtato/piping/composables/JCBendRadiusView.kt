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
import `in`.co.obtato.common.composables.JCSpinner
import `in`.co.obtato.piping.calculators.JCPipeThicknessData
import `in`.co.obtato.piping.calculators.JCPipingCalculatorsStatics
import `in`.co.obtato.piping.functions.PipingFunctions

@Composable
fun JCBendRadiusView(
    npdString: String,
    enabled: Boolean,
    getBendType: (position: Int, bt: String) -> Unit,
    getRadiusUnit: (position: Int, unit: String) -> Unit,
    getRadiusInput:  (radius: String) -> Unit,
) {
    // Internal State
    // This will hold what was previously passed to [npdString] parameter, so that if and when a change is made,
    // we'll get known about the change.
    var lastNpdString by remember { mutableStateOf("") }
    // Bend Type --> 0:"3D", 1:"4D", 2:"5D" etc.
    var bendTypeIndex  by remember { mutableIntStateOf(0) }
    // Must match bendTypes[bendTypeIndex] at start; both default to the first entry.
    var bendTypeString by remember { mutableStateOf("3D") }
    // Radius Input
    var radiusInput by remember { mutableStateOf("") }
    // Radius Unit (inch / mm)
    var radiusUnitIndex by remember { mutableIntStateOf(0) }
    // Compared against "Inch" when converting, so this initial "MM" means the first computed
    // radius is in millimetres.
    var radiusUnit by remember { mutableStateOf("MM") }
    // Get Bend Types & Values
    val bendTypes = arrayOf("3D", "4D", "5D", "6D", "8D", "10D")
    // Index-aligned with bendTypes; bendTypeIndex is used directly into this array, so an index
    // past its end would throw.
    val bendValues = intArrayOf(3, 4, 5, 6, 8, 10)
    // If NPD String is Modified from the Outer Caller, We're Currently Not Aware of
    // Get Bend Radius From JC_Pipe_Thickness_Data
    if (lastNpdString != npdString) {
        // Update The Current Value of Last NPD String Value
        lastNpdString = npdString
        // Calculate The Radius Value based on NPD & Bend Type
        val bendType = bendValues[bendTypeIndex]
        // Takes the text before the first occurrence of the exact separator
        // quote-space-pipe-space; if npdString lacks it, the whole string is passed on unchanged.
        val npd = npdString.split("\" | ")[0]
        val bendRadiusInMM = JCPipeThicknessData.getBendRadius(bendType, npd)
        // The lookup always yields millimetres; it is divided by 25.4 only when the unit string is
        // exactly "Inch" (case-sensitive), so any other unit label leaves the value in MM.
        // Example: 114.3 mm gives 4.5 inch.
        val bendRadiusValue = when (radiusUnit=="Inch"){
            true -> bendRadiusInMM/25.4
            false -> bendRadiusInMM
        }
        // Rounded to two decimals before becoming text, so the field and the caller always receive
        // the same string.
        radiusInput = PipingFunctions.round(bendRadiusValue,2).toString()
        // CallBack Outer Caller about the Input
        getRadiusInput(radiusInput)
    }
    // A Column Type View
    Column(
        // Max View
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 0.dp)
            // Borders & Background
            .clip(RoundedCornerShape(3.dp))
            .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(3.dp))
            .border(width = 1.dp, brush = SolidColor(MaterialTheme.colorScheme.primary), shape = RoundedCornerShape(3.dp))
            // extra padding
            .padding(all = 12.dp),
    ) {
        // Heading
        Text(
            // Text
            text = "Bend Radius (Select/Enter)",
            // Color
            color = MaterialTheme.colorScheme.onBackground,
            // Style
            style = MaterialTheme.typography.titleMedium,
        )
        // A Row Containing Spinner Type Views with Bend Type and Radius Unit
        Row(
            // Total Width of Parent
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 0.dp)
                // Borders & Background
                .clip(RoundedCornerShape(3.dp))
                .background(color = MaterialTheme.colorScheme.background, shape = RoundedCornerShape(3.dp))
                .border(width = 1.dp, brush = SolidColor(MaterialTheme.colorScheme.primary), shape = RoundedCornerShape(3.dp))
                // extra padding
                .padding(all = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        )
        {
            // Bend Type
            JCSpinner(
                list = bendTypes, selectedIndex = bendTypeIndex,
                // Get Data from Here
                onSelect = remember(bendValues, getBendType, npdString, getRadiusInput) {{ idx, bt ->
                    // Update Index
                    bendTypeIndex  = idx
                    // Only the index selects the numeric value below; the label is kept just for
                    // the callback, so bendTypes and bendValues must stay the same length and
                    // order.
                    bendTypeString = bt
                    // CallBack Caller
                    getBendType(bendTypeIndex, bendTypeString)
                    // Get Bend Radius From JC_Pipe_Thickness_Data
                    val bendType = bendValues[bendTypeIndex]
                    val npd = npdString.split("\" | ")[0]
                    val bendRadiusInMM = JCPipeThicknessData.getBendRadius(bendType, npd)
                    // Reads the current radiusUnit state at call time, not a captured copy, so a
                    // unit change made after this lambda was remembered still applies.
                    val bendRadiusValue = when (radiusUnit=="Inch"){
                        true -> bendRadiusInMM/25.4
                        false -> bendRadiusInMM
                    }
                    radiusInput = PipingFunctions.round(bendRadiusValue,2).toString()
                    // CallBack Outer Caller about the Input
                    getRadiusInput(radiusInput)
                }},
            )
            // Radius Unit (MM / Inch)
            JCSpinner(
                // Radius Unit
                list = JCPipingCalculatorsStatics.pressureDesignThicknessUnits,
                selectedIndex = radiusUnitIndex,
                // Get Data from Here
                onSelect = remember(bendValues, getRadiusUnit, npdString, getRadiusInput) {{ idx, ru ->
                    // Update Index
                    radiusUnitIndex = idx
                    // The unit is stored before the radius is recalculated, so the conversion
                    // below uses the newly chosen unit rather than the previous one.
                    radiusUnit = ru
                    // CallBack Caller
                    getRadiusUnit(radiusUnitIndex, radiusUnit)
                    // Get Bend Radius From JC_Pipe_Thickness_Data
                    val bendType = bendValues[bendTypeIndex]
                    // npdString is a remember key here, so the lambda is rebuilt when the NPD
                    // changes and never splits a stale value.
                    val npd = npdString.split("\" | ")[0]
                    val bendRadiusInMM = JCPipeThicknessData.getBendRadius(bendType, npd)
                    val bendRadiusValue = when (radiusUnit=="Inch"){
                        true -> bendRadiusInMM/25.4
                        false -> bendRadiusInMM
                    }
                    radiusInput = PipingFunctions.round(bendRadiusValue,2).toString()
                    // CallBack Outer Caller about the Input
                    getRadiusInput(radiusInput)
                }},
            )
        }
        // An Text Input Field for Bend Radius
        JCDoubleInputTextField(
            modifier = Modifier,
            // Title
            labelText = "Bend Radius",
            // Additional Text
            prefix = "",
            value = radiusInput,
            errorText = "",
            invalidInput = false,
            // Is Editable?
            enabled = enabled,
            placeHolderText = "Enter Bend Radius",
            getInput = remember(getRadiusInput){{
                // Update the Radius
                radiusInput = it
                // CallBack Caller to Get Updated Value
                getRadiusInput(radiusInput)
            }}
        )
    }
}
