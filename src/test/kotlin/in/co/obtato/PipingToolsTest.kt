/*
 * Drives six tool screens, reaching each through the javaclass of its pcapp_contents row, as a
 * titles row would. Compose screens are read and driven through semantics nodes collected from
 * every window WindowManagerGlobal holds, so dialogs, dropdown menus and the main window are all
 * searched. tap, pick and type call semantic actions and then idle. Results are checked in the
 * shown texts, the latest toast, the snackbar's views, or the global FCHtmlData.HTMLString that
 * result dialogs fill. The two View-based screens are driven through findViewById directly.
 */
package `in`.co.obtato

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.texts
import `in`.co.obtato.AppTestSupport.views
import `in`.co.obtato.application.R
import `in`.co.obtato.common.admob.FCAdmobFunctions
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.mainframe.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Elbow centre and cutting, insulation, pipe spacing, support span, paint quantity, rolling offset. */
@RunWith(RobolectricTestRunner::class)
class PipingToolsTest {

    // ---- reaching a screen as its titles row does, and Compose in every window (dialogs, menus) ----

    private fun openRow(activity: MainActivity, title: String) {
        // Each call opens its own connection and closes the cursor and then the database before
        // loading the screen.
        val db = DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1).openDataBase()
        val cursor = db.rawQuery("SELECT javaclass FROM pcapp_contents WHERE title=?", arrayOf(title))
        cursor.moveToFirst()
        val javaclass = cursor.getString(0)
        cursor.close()
        db.close()
        // The class name goes to showAdOrFragment exactly as a titles row hands it over.
        FCAdmobFunctions(activity).showAdOrFragment(javaclass)
        idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        // WindowManagerGlobal is a hidden platform class, so it is reached by reflection; its
        // mViews list holds the root view of every open window, dialogs and popups included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        // toList copies the roots, so windows opening or closing later do not disturb the walk.
        val roots = (field.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
        // Flattens a node and all its descendants, each parent before its children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // views walks each root's hierarchy; the Compose hosts among those views implement
        // RootForTest and so expose their semantics owner.
        return roots.flatMap { views(it) }.filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }

    /**
     * Every string a node exposes: its text, its editable text and its content description;
     * missing properties add nothing.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.EditableText)?.text?.let { listOf(it) } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    /**
     * All texts of all windows, in tree order.
     */
    private fun shown(): List<String> = nodes().flatMap { it.texts() }

    /** Taps what shows [text]: the topmost clickable node over it (a dropdown lays one over its field). */
    private fun tap(text: String) {
        val all = nodes()
        // last takes the final match in window order and tree order, so a node in a newer window
        // or deeper in the tree is preferred.
        val target = all.last { text in it.texts() }
        // The first choice is the last clickable node whose window bounds contain the target's
        // centre, which catches a dropdown laid over its field. Without one, the parents are
        // walked up to the first clickable ancestor, and first throws if there is none.
        val node = all.lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(target.boundsInWindow.center) }
            ?: generateSequence(target) { it.parent }.first { SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Opens the dropdown showing [current] and picks [item], at [index] of its list. */
    private fun pick(current: String, item: String, index: Int) {
        tap(current)
        // When an open list can scroll, it is scrolled to [index] so the item gets composed.
        // Without a scrollable node, the item must already be shown.
        nodes().firstOrNull { SemanticsActions.ScrollToIndex in it.config }?.let {
            it.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            idle()
        }
        tap(item)
    }

    private fun type(label: String, value: String) {
        // The field is found by its label text. SetText replaces the whole value, so an empty
        // string clears the field.
        val node = nodes().first { SemanticsActions.SetText in it.config && label in it.texts() }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /**
     * The snackbar is read as plain Views from the decor view, not from Compose semantics.
     */
    private fun snackbar(activity: MainActivity) = texts(activity.window.decorView)

    // ---- elbows ----

    @Test
    fun elbowCentreOfA4InchLongRadiusElbowCutTo45Degrees() {
        // The size dropdown starts at 1/2"; position 9 selects 4". The result is given in both mm
        // and inch, together with the elbow used.
        val activity = startApp()
        openRow(activity, "Elbow Center Calculator")
        pick("1/2\" | DN15", "4\" | DN100", 9)
        type("Elbow Degree (Max 90°)*", "45")
        tap("Calculate")
        val result = shown()
        assertTrue(result.toString(), "63.13 mm" in result && "2.49 inch" in result && "Using 90 Degree LR Elbow" in result)
    }

    @Test
    fun elbowCuttingDrawsTheThreeArcsOfA4InchElbow() {
        val activity = startApp()
        openRow(activity, "Elbow Cutting Calculator")
        pick("1/2\" | DN15", "4\" | DN100", 9)
        type("Elbow Degree (Max 90°)*", "90")
        tap("Calculate")
        val result = shown()
        assertTrue(result.toString(), "4\" | DN100 | OD: 114.3" in result)
        // The cutting figure's labels are one string starting with 95.3, and it is compared whole.
        val picture = result.first { it.startsWith("95.3 |") }
        assertEquals("95.3 | 152.4 | 209.6 | 329.2 | 239.4 | 149.6", picture)
    }

    @Test
    fun elbowScreensRefuseWhatTheElbowCannotGive() {
        val activity = startApp()
        openRow(activity, "Elbow Center Calculator")
        type("Elbow Degree (Max 90°)*", "95")
        tap("Calculate")
        // 95 is refused with the 90-degree limit.
        assertTrue("Degrees must not be more than 90." in shown())
        // an empty degree then gets its own message back
        type("Elbow Degree (Max 90°)*", "")
        tap("Calculate")
        assertTrue("Non zero input required." in shown())
        // a 45 degree elbow gives at most 45
        tap("From 45 Degree LR Elbow")
        type("Elbow Degree (Max 90°)*", "60")
        tap("Calculate")
        assertTrue("Degrees must not be more than 45 if a 45 degree elbow is used." in shown())
        // no 3D elbow in 1/2"
        tap("From 90 Degree 3D Elbow")
        type("Elbow Degree (Max 90°)*", "30")
        tap("Calculate")
        // The unavailable size is reported in a snackbar, not in the Compose tree.
        assertTrue(snackbar(activity).toString(), "1/2 inch 3D elbow is not available." in snackbar(activity))
        // the cutting screen too: an empty degree after a refused one gets its own message
        openRow(activity, "Elbow Cutting Calculator")
        type("Elbow Degree (Max 90°)*", "95")
        tap("Calculate")
        type("Elbow Degree (Max 90°)*", "")
        tap("Calculate")
        assertTrue("Non zero input required." in shown())
    }

    // ---- insulation ----

    @Test
    fun insulationThicknessFromTheDefaultsAndAnEmptyHeatLoss() {
        val activity = startApp()
        openRow(activity, "Insulation Thickness Calculator")
        pick("1/2\" | DN15", "4\" | DN100", 9)
        tap("Calculate")
        // The result opens in a dialog whose HTML is kept in FCHtmlData.HTMLString.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Rp = 4 x 25.4 / 2000 = 0.0508 m, x = 0.038 x 6.282 x 50 / 80 = 0.14920, Ri = Rp e^x
        assertTrue(FCHtmlData.HTMLString, "Calculated Insulation Thickness</td><td>8.1738 mm" in FCHtmlData.HTMLString)
        // The dialog is dismissed so the next Calculate's dialog is the latest one.
        ShadowDialog.getLatestDialog().dismiss()
        // a 5" line takes the 6" band of the chart: 100 C gives 40 mm
        pick("4\" | DN100", "5\" | DN125", 10)
        tap("Calculate")
        assertTrue(FCHtmlData.HTMLString, "Insulation Chart</td><td>40 mm" in FCHtmlData.HTMLString)
        ShadowDialog.getLatestDialog().dismiss()
        // Clearing the heat loss field makes the next Calculate refuse it on the screen.
        type("Allowed Heat Loss W/m", "")
        tap("Calculate")
        assertTrue("Invalid Allowed Heat Loss" in shown())
    }

    // ---- pipe spacing and its settings ----

    @Test
    fun pipeSpacingWithDefaultsThenWithSavedSettings() {
        val activity = startApp()
        openRow(activity, "Pipe Spacing Calculator")
        // Calculate with the default 1/2" size and default settings.
        tap("Calculate")
        // 1/2" 150#, larger flange: 0.5 x (22 + 90) + 25 = 81
        assertTrue(shown().toString(), "81mm" in shown() && "3.189\"" in shown())
        tap("OK")
        tap("Action Button") // the settings icon of "Current Settings"
        tap("No Flange in Both Pipes")
        type("Required Clear Gap", "2")
        pick("MM", "Inch", 1)
        tap("Save")
        // After Save the calculator uses the stored settings.
        tap("Calculate")
        // no flange, 2 inch gap: 0.5 x (22 + 22) + 50.8 = 72.8
        assertTrue(shown().toString(), "73mm" in shown() && "Clear Gap: 2 Inch" in shown())
    }

    @Test
    fun pipeSpacingSettingsKeepAnInvalidGapOnTheirScreen() {
        val activity = startApp()
        openRow(activity, "Pipe Spacing Calculator")
        tap("Action Button") // the settings icon of "Current Settings"
        tap("No Flange in Both Pipes")
        type("Required Clear Gap", "")
        pick("MM", "Inch", 1)
        tap("Save")
        // A refused Save keeps the settings screen open, as its toolbar title shows.
        assertEquals("Piping Spacing Settings", activity.toolbar.title.toString())
        assertTrue("Invalid Clear Gap" in shown())
        // the refused Save changed nothing: the defaults still give 81 mm
        tap("Cancel")
        tap("Calculate")
        assertTrue(shown().toString(), "81mm" in shown())
    }

    // ---- support span ----

    @Test
    fun supportSpanComesFromTheTable() {
        val activity = startApp()
        openRow(activity, "Pipe Support Span")
        // The global is cleared so the wait below sees only the HTML this tap produces.
        FCHtmlData.HTMLString = ""
        tap("Get Support Span")
        // The result is produced asynchronously, so this waits for the HTML to be filled.
        idle { FCHtmlData.HTMLString.isNotEmpty() }
        // 3/4" SCH 40, gas, not insulated, 175C/347F
        assertTrue(FCHtmlData.HTMLString, "2.4" in FCHtmlData.HTMLString && "7.9" in FCHtmlData.HTMLString)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    // ---- the two older screens ----

    @Test
    fun paintQuantityFor10MetresOf4InchPipeAndAnEmptyLength() {
        val activity = startApp()
        openRow(activity, "Paint Quantity Calculator")
        activity.findViewById<Button>(R.id.calculate_button).performClick()
        idle()
        // Calculate with no length only shows a toast.
        assertEquals("Please enter length of pipe.", ShadowToast.getTextOfLatestToast())
        // Position 9 of the size spinner, 10 metres and a DFT of 70.
        activity.findViewById<Spinner>(R.id.npd_spinner).setSelection(9)
        activity.findViewById<EditText>(R.id.length_value).setText("10")
        activity.findViewById<EditText>(R.id.dft_value).setText("70")
        activity.findViewById<Button>(R.id.calculate_button).performClick()
        idle()
        // area 3.141 x 4 x 25.4 x 10000 mm², WFT 0.07 / 0.6 mm, 10 % lost
        assertTrue(FCHtmlData.HTMLString, "Liters = <strong>0.372313" in FCHtmlData.HTMLString && "Liters = <strong>0.413681" in FCHtmlData.HTMLString)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun rollingOffsetTravelAndRunAndAnAngleOver90() {
        val activity = startApp()
        openRow(activity, "Rolling Offset Calculator")
        activity.findViewById<EditText>(R.id.verticalOffsetView).setText("30")
        activity.findViewById<EditText>(R.id.horizontalOffsetView).setText("40")
        activity.findViewById<EditText>(R.id.elbowAngleView).setText("45")
        activity.findViewById<Button>(R.id.calculateButton).performClick()
        idle()
        // offset 50, travel 50 / sin 45
        assertEquals("70.711", activity.findViewById<TextView>(R.id.travelLengthView).text.toString())
        // The offset is the square root of 30² + 40², that is 900 + 1600 = 2500, giving 50, which
        // is the run; 50 / sin 45 gives the travel of 70.711.
        assertEquals("50.0", activity.findViewById<TextView>(R.id.runLengthView).text.toString())
        activity.findViewById<EditText>(R.id.elbowAngleView).setText("95")
        activity.findViewById<Button>(R.id.calculateButton).performClick()
        idle()
        assertEquals("Degrees must be less than 90.", ShadowToast.getTextOfLatestToast())
        // The refused angle is also cleared from its field.
        assertEquals("", activity.findViewById<EditText>(R.id.elbowAngleView).text.toString())
    }
}
