/*
 * Screen tests for the fitting weight, bolt length and hydrotest calculators. Each test starts a
 * fresh MainActivity, loads the calculator fragment by class name and drives it only through
 * Compose semantics actions. Dropdown menus and result dialogs open in windows of their own, so
 * node searches cover every window opened since the last open, while windows left by earlier
 * activities are excluded. Inputs are picked, typed or clicked by their visible text, Calculate is
 * pressed, and then the shown texts, the Details report HTML or the view model's fields are
 * checked.
 */
package `in`.co.obtato

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.texts
import `in`.co.obtato.AppTestSupport.views
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.piping.calculators.JCBWTeeWeightCalculatorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BW cap, elbow, reducer, tee, LJSE weights, bolt length and hydrotest volume, driven through their screens. */
@RunWith(RobolectricTestRunner::class)
class FittingsBoltHydrotestTest {

    private lateinit var activity: MainActivity

    /**
     * Windows that existed before the current open(). They belong to earlier activities and are
     * skipped.
     */
    private var earlierWindows = emptySet<View>()

    // Dropdown lists and the result dialog are windows of their own, so every window opened since
    // the current start is searched.
    private fun windows(): List<View> = allWindows().filter { it !in earlierWindows }

    private fun allWindows(): List<View> {
        val c = Class.forName("android.view.WindowManagerGlobal")
        // mViews of WindowManagerGlobal is read by reflection. toList copies it, so windows opened
        // later do not change the returned list.
        val field = c.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(c.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The merged tree is read, so a clickable row or field carries the texts of its children.
     */
    private fun nodes(): List<SemanticsNode> =
        windows().flatMap { views(it) }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.rootSemanticsNode.all() }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun screenTexts() = nodes().flatMap { it.texts() } + texts(activity.window.decorView)

    private fun open(screen: String) {
        // The window snapshot is taken before the new activity starts, so all of its windows count
        // as new.
        earlierWindows = allWindows().toSet()
        activity = startApp()
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.piping.calculators.$screen")
        idle()
    }

    private fun click(text: String, nth: Int = 0) {
        // nth picks among equal matches in screen order, such as the header (0) and branch (1)
        // walls of the tee. Too few matches throw.
        nodes().filter { SemanticsActions.OnClick in it.config && text in it.texts() }[nth]
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(label: String, value: String, nth: Int = 0) {
        nodes().filter { SemanticsActions.SetText in it.config && label in it.texts() }[nth]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Opens the dropdown titled [title] (its tap area lies over the field) and picks entry [index], [item]. */
    private fun pick(title: String, index: Int, item: String) {
        val field = nodes().first { SemanticsProperties.EditableText in it.config && title in it.texts() }
        // The tap area is a clickable node with no text of its own whose bounds contain the
        // field's centre.
        nodes().first { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && it.boundsInRoot.contains(field.boundsInRoot.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The list composes only the rows near view, so it is scrolled to index first. The entry
        // must be composed before it can be clicked.
        nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        idle()
        // Nodes with EditableText are left out, because the dropdown field itself may already show
        // the same item text.
        nodes().first { SemanticsActions.OnClick in it.config && SemanticsProperties.EditableText !in it.config && item in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun manualWall(value: String, nth: Int = 0) {
        // Manual is chosen before typing into that same view's Pipe Thickness field, and both
        // steps use the same nth.
        click("Manual", nth)
        type("Pipe Thickness", value, nth)
    }

    private fun calculate() = click("Calculate")

    private fun assertShown(text: String) = assertTrue(screenTexts().toString(), text in screenTexts())

    /** The report that Details opens from the result dialog. */
    private fun report(): String {
        click("Details")
        // The report's WebView is the last one in the new windows. Its HTML is the data last
        // passed to loadDataWithBaseURL.
        val webView = windows().flatMap { views(it) }.filterIsInstance<WebView>().last()
        return shadowOf(webView).lastLoadDataWithBaseURL.data
    }

    @Test
    fun capWeight() {
        open("JCBWCapWeightCalculator")
        assertEquals("BW Cap Weight Calculator", activity.toolbar.title.toString())
        pick("Cap NPD", 9, "4\" | DN100")
        manualWall("6.02")
        calculate()
        assertShown("Size 4\" | DN100")
        assertShown("Weight in KG = 1.18")
    }

    @Test
    fun elbowWeightAndItsReport() {
        open("JCBWElbowWeightCalculator")
        pick("Elbow NPD", 9, "4\" | DN100")
        manualWall("6.02")
        calculate()
        assertShown("Weight in KG = 3.836")
        assertTrue(report().contains("<h1>BW Elbow Weight Calculation</h1><h3>Input Data</h3><table>"))
        // a 45° elbow's radius is its centre-to-end over tan 22.5°: 64 / 0.41421 = 154.5 mm
        open("JCBWElbowWeightCalculator")
        // Index 1 of Source Elbow picks the LR 45 degree elbow. At the same size and wall it
        // weighs 1.95 kg, against 3.836 kg above.
        pick("Source Elbow", 1, "LR 45 Degree Elbow")
        pick("Elbow NPD", 9, "4\" | DN100")
        manualWall("6.02")
        calculate()
        assertShown("Weight in KG = 1.95")
    }

    @Test
    fun reducerWeightAndItsReport() {
        open("JCBWReducerWeightCalculator")
        // The reducer is left at its default sizes, 3/4" by 1/2", so only the wall is entered.
        manualWall("2.87")
        calculate()
        assertShown("3/4\" | DN20 by 1/2\" | DN15")
        assertShown("Weight in KG = 0.057")
        val html = report()
        assertTrue(html, html.contains("<h3>Formula</h3>") && html.contains("images/butt-weld-reducer-weight-formula-2.svg"))
    }

    @Test
    fun teeWeight() {
        open("JCBWTeeWeightCalculator")
        pick("Header Size", 5, "2\" | DN50")
        pick("Branch Size", 5, "2\" | DN50")
        manualWall("3.91", 0)
        manualWall("3.91", 1)
        calculate()
        assertShown("Carbon Steel Welded Tee")
        assertShown("Weight in KG = 0.88")
        // walls given in inches: 0.154" = 3.91 mm
        open("JCBWTeeWeightCalculator")
        pick("Header Size", 5, "2\" | DN50")
        pick("Branch Size", 5, "2\" | DN50")
        for (nth in 0..1) {
            // After the first wall is switched, only the second wall still shows MM, so MM is
            // always the first match. Inch needs nth because the switched wall now shows Inch as
            // well.
            click("MM")
            click("Inch", nth)
            manualWall("0.154", nth)
        }
        calculate()
        // 0.154 in x 25.4 = 3.9116 mm, a little over 3.91 mm, so the weight comes out as 0.881
        // against 0.88.
        assertShown("Weight in KG = 0.881")
    }

    @Test
    fun ljseWeight() {
        open("JCLJSEWeightCalculator")
        pick("LJSE NPD", 5, "2\" | DN50")
        manualWall("3.91")
        calculate()
        assertShown("Short Pattern Lap Joint Stub End")
        assertShown("Weight in KG = 0.48")
    }

    @Test
    fun boltLengthFromTheFlangeTable() {
        open("JCBoltLengthCalculator")
        pick("Flange NPD", 9, "4\" | DN100")
        calculate()
        // The bolt length may arrive after background work, so idle keeps waiting until the text
        // shows, up to its 10 s limit.
        idle { "Bolt Length = 90 mm" in screenTexts() }
        assertShown("for 4\" | DN100 / 150")
        assertShown("Bolt Length = 90 mm")
    }

    @Test
    fun hydrotestVolume() {
        open("JCHydrotestVolumeCalculator")
        pick("Pipe NPD", 11, "6\" | DN150")
        assertShown("6.0")
        type("Pipe Length", "10")
        calculate()
        assertShown("182.41 Liters")
    }

    // The untouched cap and tee forms compute the sizes they show and report.
    @Test
    fun defaultSizesAreTheOnesComputed() {
        open("JCBWCapWeightCalculator")
        manualWall("2.87")
        calculate()
        assertShown("Size 3/4\" | DN20")
        assertShown("Weight in KG = 0.047")

        open("JCBWTeeWeightCalculator")
        manualWall("2.87", 0)
        manualWall("2.77", 1)
        calculate()
        assertShown("3/4\" | DN20 by 1/2\" | DN15")
    }

    @Test
    fun reducingTeeTakesCAndMFromTheTable() {
        open("JCBWTeeWeightCalculator")
        // ViewModelProvider on the hosted fragment returns the same view model instance the screen
        // uses.
        val model = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.container)!!)[JCBWTeeWeightCalculatorViewModel::class.java]
        pick("Header Size", 9, "4\" | DN100")
        // With only the header chosen, the run length stays 0.0. Picking the 2" branch of a 4"
        // header then fills run 105.0 and branch 89.0 from the table.
        assertTrue(idle { model.runLengthDouble == 0.0 })
        pick("Branch Size", 5, "2\" | DN50")
        assertTrue(idle { model.runLengthDouble == 105.0 })
        assertEquals(89.0, model.branchLengthDouble, 0.0)
        manualWall("6.02", 0)
        manualWall("3.91", 1)
        calculate()
        assertShown("Weight in KG = 3.697")
    }

    // Impossible choices and missing inputs get each screen's own message.
    @Test
    fun impossibleChoicesAndMissingInputs() {
        open("JCBWReducerWeightCalculator")
        // A 1/2" large end equals the default 1/2" small end, and the reducer rejects that pair.
        pick("Large End NPD", 0, "1/2\" | DN15")
        manualWall("2.87")
        calculate()
        assertShown("Check Reducer Sizes")

        open("JCBWTeeWeightCalculator")
        // The default 3/4" header with a 2" branch has no tee entry, so the message names both
        // sizes.
        pick("Branch Size", 5, "2\" | DN50")
        manualWall("3.91", 0)
        manualWall("3.91", 1)
        calculate()
        assertShown("3/4\" | DN20 x 2\" | DN50 Tee not found")

        open("JCBoltLengthCalculator")
        pick("Flange Facing", 1, "2 mm RF Machine Bolt")
        pick("Flange Rating", 1, "300")
        calculate()
        // A 300 rating with 2 mm RF machine bolt facing at the default size has no bolt length.
        // That message also arrives after background work, hence the wait.
        assertTrue(idle { "Bolt length not found in database." in screenTexts() })

        open("JCHydrotestVolumeCalculator")
        calculate()
        assertShown("Check Missing Inputs..!")
        // An empty hydrotest form shows both the generic missing-inputs message and the field's
        // non-zero requirement.
        assertShown("Non zero input required.")
    }
}
