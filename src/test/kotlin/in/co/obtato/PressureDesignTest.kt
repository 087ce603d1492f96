/*
 * Drives the piping calculators the way a user does and checks their numbers against fixed
 * expectations. open loads a calculator screen by class name into a started MainActivity. The
 * Compose helpers then press buttons and fill fields. Calculate raises a dialog, and resultHtml
 * reads back the HTML shown in its WebView. cell pulls one number out of that HTML table by its
 * row label, so each assertion names the row it checks. The last tests skip the screens and call
 * the view models, the schedule table and the wall-thickness database lookup directly.
 */
package `in`.co.obtato

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import `in`.co.obtato.AppTestSupport.composeClick
import `in`.co.obtato.AppTestSupport.composeNodes
import `in`.co.obtato.AppTestSupport.composeTexts
import `in`.co.obtato.AppTestSupport.composeType
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.texts
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.piping.calculators.JCBranchReinforcementCalculatorViewModel
import `in`.co.obtato.piping.calculators.JCPipeThicknessCalculatorViewModel
import `in`.co.obtato.piping.calculators.JCPipeThicknessCoroutine
import `in`.co.obtato.piping.data.PipeThicknessData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Pipe thickness, allowable pressure, bend wall thickness and branch reinforcement (ASME B31.3). */
@RunWith(RobolectricTestRunner::class)
class PressureDesignTest {

    /**
     * Builds the fully qualified class name from the calculator's simple name, then idles so the
     * fragment is attached and composed before the test looks for its nodes.
     */
    private fun open(calculator: String): MainActivity {
        val activity = startApp()
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.piping.calculators.$calculator")
        idle()
        return activity
    }

    /** The HTML that the result dialog's WebView shows. */
    private fun resultHtml(): String {
        // Only the most recent dialog is read, so after each Calculate this returns the newest
        // result. A Calculate that raised no dialog fails the isShowing check instead of yielding
        // older HTML.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return shadowOf(dialog.findViewById<WebView>(R.id.infowebview)).lastLoadDataWithBaseURL.data
    }

    /** The number in the table cell after [label]. */
    private fun cell(html: String, label: String): Double =
        Regex(Regex.escape(label) + "</td><td>\\s*([-0-9.E]+)").find(html)!!.groupValues[1].toDouble()

    /** The [n]th Compose node (merged) with [action] whose texts include [text], for screens that repeat a label. */
    private fun <T> node(activity: MainActivity, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>, text: String, n: Int = 0) =
        composeNodes(activity)
            .filter { action in it.config && (it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true) }[n]

    /**
     * Takes the nth match because some screens repeat a label, such as one Manual button each for
     * header and branch. An index past the matches throws, and a node whose OnClick has no action
     * fails on the !!.
     */
    private fun clickNth(activity: MainActivity, text: String, n: Int) {
        node(activity, SemanticsActions.OnClick, text, n).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Replaces the field's whole text through its SetText action, then idles so the screen
     * recomposes before the next step reads it.
     */
    private fun typeNth(activity: MainActivity, label: String, n: Int, value: String) {
        node(activity, SemanticsActions.SetText, label, n).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    @Test
    fun pipeThicknessDefaultsGiveXSAndAnEmptyFieldShowsItsMessageUntilMended() {
        val activity = open("JCPipeThicknessCalculator")
        assertEquals("Pipe Thickness Calculator", activity.toolbar.title.toString())

        composeClick(activity, "Calculate")
        val html = resultHtml()
        // A53 Gr A, 1/2", seamless, 200 °C, 100 psi, CA 3 mm, 12.5 %: t = 0.0665 mm, required 3.5046 mm
        assertEquals(0.07, cell(html, "Design thickness calculated"), 1e-9)
        // cell requires the label to be followed straight by </td><td>, so this row is not
        // confused with longer labels that start the same way. The 3.5046 mm requirement is shown
        // rounded to 3.5.
        assertEquals(3.5, cell(html, "Thickness with allowances"), 1e-9)
        // The suggested schedule is matched as literal HTML, so the spacing inside the cell is
        // part of what is checked.
        assertTrue(html, html.contains("Suggested pipe thickness schedule</td><td> XS</td>"))

        // Clearing the pressure field leaves an empty input, so Calculate reports a missing input
        // instead of opening a result.
        composeType(activity, "Design Press.", "")
        composeClick(activity, "Calculate")
        // The general warning is looked for among the window's Android views, while the field's
        // own message is Compose text, so each is read from where it is drawn.
        assertTrue("Check Missing Inputs..!" in texts(activity.window.decorView))
        assertTrue("Pressure Field Empty" in composeTexts(activity))
        composeType(activity, "Design Press.", "1000")
        composeClick(activity, "Calculate")
        // Once a value is typed again the field message is gone. Ten times the pressure raises the
        // wall with allowances from 3.5 to 4.17 mm.
        assertFalse("Pressure Field Empty" in composeTexts(activity))
        assertEquals(4.17, cell(resultHtml(), "Thickness with allowances"), 1e-9)
    }

    @Test
    fun allowablePressureFromAManualWallAndAWallEatenByAllowances() {
        val activity = open("JCAllowablePressureCalculator")
        // Manual selects a typed wall instead of a schedule, so the Pipe Thickness value typed
        // next is the one the calculation uses.
        composeClick(activity, "Manual")
        composeType(activity, "Pipe Thickness", "3.73")
        composeClick(activity, "Calculate")
        // t_eff = 0.875 x 3.73 - 3 = 0.2637 mm: P = 2 t S E W / (D - 2 t Y) = 2.752 MPa
        val html = resultHtml()
        // The bar and PSI rows come from the unrounded pressure: 2.752 MPa gives 27.52 bar,
        // whereas 2.75 x 10 would give only 27.5.
        assertEquals(2.75, cell(html, "Allowable Pressure (Mpa)"), 1e-9)
        assertEquals(27.52, cell(html, "Allowable Pressure (Bar)"), 1e-9)
        assertEquals(399.18, cell(html, "Allowable Pressure (PSI)"), 1e-9)

        // A 3 mm wall leaves 0.875 x 3 - 3 = -0.375 mm once tolerance and allowance are taken off,
        // so the result carries a message instead of a pressure.
        composeType(activity, "Pipe Thickness", "3")
        composeClick(activity, "Calculate")
        assertTrue(resultHtml().contains("Selected thickness is less than total of all allowances"))
    }

    @Test
    fun bendWallThicknessFromThePrefilledAndAnEditedBendRadius() {
        val activity = open("JCBendWallThicknessCalculator")
        // The radius is prefilled from the default size, so the first Calculate runs without any
        // typing.
        assertTrue(composeTexts(activity).toString(), "38.1" in composeTexts(activity)) // 3D of 1/2"
        composeClick(activity, "Calculate")
        var html = resultHtml()
        // The intrados factor is above 1 and the extrados factor below it. So the intrados wall
        // (3.52 mm) comes out thicker than the side wall and the extrados wall (3.5 mm).
        assertEquals(1.19, cell(html, "Value I at Intrados"), 1e-9)
        assertEquals(0.89, cell(html, "Value I at Extrados"), 1e-9)
        assertEquals(3.5, cell(html, "Thickness with allowances at center side wall"), 1e-9)
        assertEquals(3.52, cell(html, "Thickness with allowances at Intrados"), 1e-9)
        assertEquals(3.5, cell(html, "Thickness with allowances at Extrados"), 1e-9)

        // the radius field takes the user's value
        assertFalse(SemanticsProperties.Disabled in node(activity, SemanticsActions.SetText, "Bend Radius").config)
        // Doubling the prefilled radius from 38.1 to 76.2 mm brings the intrados factor down from
        // 1.19 to 1.08, showing that the typed radius is the one used.
        composeType(activity, "Bend Radius", "76.2")
        composeClick(activity, "Calculate")
        html = resultHtml()
        assertEquals(1.08, cell(html, "Value I at Intrados"), 1e-9)
    }

    @Test
    fun branchReinforcementOfEqualHalfInchPipesNeedsNoPad() {
        val activity = open("JCBranchReinforcementCalculator")
        // There are two Manual buttons and two Pipe Thickness fields, one of each for header and
        // branch. Both walls are set to 3.73 mm.
        clickNth(activity, "Manual", 0)
        clickNth(activity, "Manual", 1)
        typeNth(activity, "Pipe Thickness", 0, "3.73")
        typeNth(activity, "Pipe Thickness", 1, "3.73")
        composeClick(activity, "Calculate")
        val html = resultHtml()
        assertEquals(20.81, cell(html, "d1 : effective length removed from pipe at branch (mm)"), 1e-9)
        // The available area of 18.0 sq.mm exceeds the required 1.38 sq.mm, which is why the
        // result says no reinforcement is needed.
        assertEquals(1.38, cell(html, "A1 : Required Reinforcement Area (sq.mm)"), 1e-9)
        assertEquals(18.0, cell(html, "A2+A3+A4 : Area available for reinforcement (sq.mm)"), 1e-9)
        assertTrue(html.contains("There is no requirement of Reinforcement"))
    }

    @Test
    fun weldFactorWAndCoefficientYByTemperatureBand() {
        val vm = JCPipeThicknessCalculatorViewModel(RuntimeEnvironment.getApplication())
        // All temperatures below are read in °F, so the W and Y bands are checked against the
        // inputs as typed.
        vm.setdesignTemperatureUnit("Deg.F")
        // (material position, construction, °F) to (W, Y); 0 = A53 Gr A (ferritic), 8 = A312 TP304 (austenitic)
        for ((case, expected) in listOf(
            Triple(0, "Seamless", "975") to (1.0 to 0.6),
            Triple(0, "ERW", "925") to (1.0 to 0.45),
            Triple(0, "ERW", "1000") to (0.95 to 0.7),
            Triple(0, "FBW", "1050") to (0.91 to 0.7),
            Triple(8, "Seamless", "900") to (1.0 to 0.4),
            Triple(8, "Seamless", "1075") to (1.0 to 0.45),
            Triple(8, "Seamless", "1125") to (1.0 to 0.6),
        )) {
            // The view model keeps every setting between iterations, so each case sets all three
            // inputs and nothing carries over from the case before.
            vm.setselectedMaterialPosition(case.first)
            vm.setselectedConstruction(case.second)
            vm.setdesignTemperatureInput(case.third)
            // calculateResult returns true on success and fills displayHTML, which is read with
            // the same cell helper used for the dialog.
            assertTrue(case.toString(), vm.calculateResult())
            assertEquals(case.toString(), expected.first, cell(vm.displayHTML, "W : Weld joint strength reduction factor per para.302.3.5(e)"), 1e-9)
            assertEquals(case.toString(), expected.second, cell(vm.displayHTML, "Y : Coefficient from table 304.1.1"), 1e-9)
        }
        // beyond the stress table (1100 °F) and, for welded pipe, beyond W (1500 °F)
        for (construction in listOf("Seamless", "ERW")) {
            // Material position is not set here, so both constructions run with position 8, left
            // over from the last case of the loop above.
            vm.setselectedConstruction(construction)
            vm.setdesignTemperatureInput("1600")
            // 1600 °F fails for seamless and welded pipe alike, and it sets errorMessage instead
            // of producing HTML.
            assertFalse(vm.calculateResult())
            assertEquals("Invalid Design Temperature", vm.errorMessage)
        }
    }

    @Test
    fun branchTakesTheMaterialTypeFromTheMaterialAndTheWallInItsUnit() {
        val vm = JCBranchReinforcementCalculatorViewModel(RuntimeEnvironment.getApplication())
        // Header and branch both use position 8, so Y in the result must follow that material's
        // type rather than a fixed row.
        vm.setselectedHeaderMaterialPosition(8)
        vm.setselectedBranchMaterialPosition(8)
        vm.setdesignTemperatureUnit("Deg.F")
        vm.setdesignTemperatureInput("1075")
        vm.setheaderPipeThicknessInput("3.73")
        // The branch wall is given in inches while the header stays in mm, so the branch value
        // must be converted before it enters d1.
        vm.setbranchPipeThicknessUnit("Inch")
        vm.setbranchPipeThicknessInput("0.147")
        assertTrue(vm.calculateResult())
        // The branch view model's HTML is read by field name through reflection rather than as a
        // property.
        val html = org.robolectric.util.ReflectionHelpers.getField<String>(vm, "displayHTML")
        // austenitic Y at 1075 °F is 0.45 (a ferritic row would give 0.7)
        assertEquals(0.45, cell(html, "Y : coefficient from Table 304+1+1"), 1e-9)
        // 0.147" = 3.73 mm: d1 = 21.34 - 2 x 0.875 x 3.73 + 6
        assertEquals(20.81, cell(html, "d1 : effective length removed from pipe at branch (mm)"), 1e-9)
    }

    @Test
    fun scheduleIsTheFirstWallAtLeastTheRequiredThickness() {
        // Returns the first schedule whose wall is at least the required thickness. 3.5046 mm
        // lands on XS, matching the pipe thickness screen.
        assertEquals("XS", PipeThicknessData.getPipeSchedule(3.5046, "Ferritic", 0))
        assertEquals("S30", PipeThicknessData.getPipeSchedule(2.2, "Ferritic", 0))
        assertEquals("STD", PipeThicknessData.getPipeSchedule(2.5, "Ferritic", 0))
        // The third argument selects another row of the table with its own walls, and there 9.0 mm
        // maps to S120.
        assertEquals("S120", PipeThicknessData.getPipeSchedule(9.0, "Ferritic", 7))
        assertEquals("10S", PipeThicknessData.getPipeSchedule(2.0, "Austenitic", 0))
        // A requirement above the thickest wall of the row yields a message starting "Unable to
        // Suggest Size" instead of a schedule.
        assertTrue(PipeThicknessData.getPipeSchedule(8.0, "Ferritic", 0).startsWith("Unable to Suggest Size"))
        // In austenitic row 0, 2.0 mm still gives 10S but 4.0 mm is already past the last wall.
        assertTrue(PipeThicknessData.getPipeSchedule(4.0, "Austenitic", 0).startsWith("Unable to Suggest Size"))
    }

    @Test
    fun standardWallIsLookedUpByTheScreensNpdAndScheduleKeys() = runBlocking {
        val activity = startApp()
        // Returns a found flag and the wall as text, with the unit choosing mm or inch figures.
        // The table name and NPD string must match the keys the screens pass.
        fun lookup(table: String, npd: String, key: String, unit: String = "MM") =
            runBlocking { JCPipeThicknessCoroutine(activity, table, npd, key, unit).getPipeThicknessStringFromDB() }
        assertEquals(Pair(true, "8.56"), lookup("cspipe_thickness_dbtable", "4\" | DN100", "XS"))
        // XS and S80 give the same 8.56 mm at this size, so both keys reach the same wall.
        assertEquals(Pair(true, "8.56"), lookup("cspipe_thickness_dbtable", "4\" | DN100", "S80"))
        assertEquals(Pair(true, "0.237"), lookup("cspipe_thickness_dbtable", "4\" | DN100", "STD", "Inch"))
        assertEquals(Pair(true, "3.91"), lookup("sspipe_thickness_dbtable", "2\" | DN50", "40S"))
        // A schedule with no wall for the size gives false and an empty string, not an exception.
        assertEquals(Pair(false, ""), lookup("cspipe_thickness_dbtable", "1/2\" | DN15", "S20"))
        assertEquals(Pair(false, ""), lookup("sspipe_thickness_dbtable", "1/2\" | DN15", "S40"))
    }
}
