/*
 * Drives the front screen's tools end to end under Robolectric: the task manager with its date and
 * time pickers, the units converter and its database, the simple calculator, the feedback form
 * against a local mail server, and the share actions. View-based screens are driven with
 * findViewById and performClick. Task results are checked both in the lists and in rows read
 * straight from the task SQLite file. Compose screens are reached through the RootForTest
 * semantics tree of every open window. Their nodes are clicked or typed into by the text they
 * show, and after each action the main looper runs a bounded number of tasks.
 */
package `in`.co.obtato

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.sharedText
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.views
import `in`.co.obtato.application.R
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.fcviews.FCViewShareCommentNotesBar
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.time.FCTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The tools of the front screen's dark menu bar and grid: tasks, units, calculator, feedback, share. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    // ---- Task Manager ----

    @Test
    fun tasksAddCompleteStarDeleteUndoAndEdit() {
        val activity = startApp()
        activity.findViewById<View>(R.id.taskManagerButton).performClick(); idle()
        addTask(activity, "Order gaskets") {}
        addTask(activity, "Weld spool") {
            // Confirms the date dialog as it opens, then keys 3:30 PM on the time picker. The
            // assertions below expect a timed task (allday 0) whose due hour, read in the default
            // time zone, is 15.
            activity.findViewById<View>(R.id.due_date_view).findViewById<View>(R.id.data_button_bar_parent).performClick(); idle()
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.ok_button).performClick(); idle()
            activity.findViewById<View>(R.id.due_time_view).findViewById<View>(R.id.data_button_bar_parent).performClick(); idle()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.pm_view).performClick()
            dialog.findViewById<View>(R.id.fctph03).performClick()
            dialog.findViewById<View>(R.id.fctpm30).performClick()
            dialog.findViewById<Button>(R.id.ok_button).performClick(); idle()
        }
        assertEquals(listOf("Order gaskets", "Weld spool"), rowTitles(activity, R.id.pending_tasks_list))
        val weld = task("Weld spool", activity)
        assertEquals(0, weld["allday"]); assertEquals(15, hourOf(weld["duedate"] as Long))

        // Tick one done, star the other
        row(activity, R.id.pending_tasks_list, "Order gaskets").findViewById<CheckBox>(R.id.task_delete).performClick(); idle()
        row(activity, R.id.pending_tasks_list, "Weld spool").findViewById<CheckBox>(R.id.starred).performClick()
        // The checkbox stores done as 3, not 1. The wait reads the database rather than the views,
        // so it holds only once both writes are stored.
        idle { task("Order gaskets", activity)["done"] == 3 && task("Weld spool", activity)["starred"] == 1 }
        assertEquals(listOf("Order gaskets"), rowTitles(activity, R.id.completed_tasks_list))

        // Swipe the completed one away, then UNDO
        val completed = activity.findViewById<RecyclerView>(R.id.completed_tasks_list)
        swipe(completed, 0)
        // A swipe removes the row from the database at once and shows a view with the text UNDO
        // somewhere in the window. Both must be true before the empty list is checked.
        idle { task("Order gaskets", activity).isEmpty() && views(activity.window.decorView).any { it is TextView && it.text == "UNDO" } }
        assertEquals(emptyList<String>(), rowTitles(activity, R.id.completed_tasks_list))
        (views(activity.window.decorView).firstOrNull { it is TextView && it.text == "UNDO" } ?: error("no UNDO")).performClick()
        idle { rowTitles(activity, R.id.completed_tasks_list).isNotEmpty() }
        assertEquals(listOf("Order gaskets"), rowTitles(activity, R.id.completed_tasks_list))
        // UNDO brings the task back with its done value of 3 intact, not as a new pending task.
        assertEquals(3, task("Order gaskets", activity)["done"])

        // Edit the completed task: it keeps its place among the completed ones
        row(activity, R.id.completed_tasks_list, "Order gaskets").findViewById<View>(R.id.task_details_linear_layout).performClick(); idle()
        // Tapping a completed row's details opens the same editor used for new tasks, under the
        // title Update Task.
        assertEquals("Update Task", activity.toolbar.title.toString())
        // The title field is a TextInputLayout, so its text is set through the first EditText
        // found beneath it.
        views(activity.findViewById(R.id.task_title_view)).filterIsInstance<EditText>().first().setText("Order gaskets 150#")
        activity.findViewById<View>(R.id.save_task_button).performClick()
        idle { activity.toolbar.title.toString() == "Task Manager" && rowTitles(activity, R.id.completed_tasks_list).isNotEmpty() }
        assertEquals(listOf("Order gaskets 150#"), rowTitles(activity, R.id.completed_tasks_list))
        // Saving rewrites the title but must leave done at 3, which is what keeps the task in the
        // completed list.
        assertEquals(3, task("Order gaskets 150#", activity)["done"])
    }

    @Test
    fun taskRulesTitleRequiredTimeNeedsDateAndPickerShowsAfternoonAsPM() {
        val activity = startApp()
        activity.findViewById<View>(R.id.taskManagerButton).performClick(); idle()
        activity.findViewById<View>(R.id.new_task_button).performClick(); idle()
        activity.findViewById<View>(R.id.save_task_button).performClick(); idle()
        assertEquals("Task title is required.", activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.task_title_view).error)
        // With no due date set, tapping the time field must open no dialog. So the latest dialog
        // before and after the click is the same object, and that includes both being null.
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.due_time_view).findViewById<View>(R.id.data_button_bar_parent).performClick(); idle()
        assertTrue(ShadowDialog.getLatestDialog() === before)

        // The picker is built directly, outside any dialog, so its keys and AM/PM state can be
        // driven method by method.
        val picker = FCTimePicker(activity, null)
        val ampm = picker.findViewById<TextView>(R.id.ampm_view)
        // setManualTime takes a 24-hour time: 15 shows as PM, and with PM active the 4 key gives 4
        // + 12 = 16.
        picker.setManualTime(15, 30)
        assertEquals("PM", ampm.text); assertTrue(picker.isPM)
        picker.onClickHourKeyView(picker.findViewById(R.id.fctph04))
        assertEquals(16, picker.hourOfDay)
        // Noon, 12:00, counts as PM.
        picker.setManualTime(12, 0)
        assertEquals("PM", ampm.text)
        picker.setManualTime(9, 0)
        assertEquals("AM", ampm.text); assertEquals(9, picker.hourOfDay)
        // the 12 key is noon with PM and midnight with AM
        picker.onClickPMView()
        picker.onClickHourKeyView(picker.findViewById(R.id.fctph12))
        assertEquals(12, picker.hourOfDay)
        // The face shows 12 while hourOfDay keeps the 24-hour value.
        assertEquals("12", picker.findViewById<TextView>(R.id.time_hour_view).text.toString())
        picker.onClickAMView()
        assertEquals(0, picker.hourOfDay)
        // opened during the noon hour (a zone where it is 12:10 now), it shows PM and an hour key is afternoon
        val zone = TimeZone.getDefault()
        // 43,800,000 ms is 12 h 10 min. Subtracting the current UTC time of day gives a zone
        // offset whose local clock reads 12:10. For example, at 08:00 UTC (28,800,000) the offset
        // is 15,000,000 ms, or +4:10. At 20:00 UTC (72,000,000) it is -28,200,000 ms, or -7:50.
        TimeZone.setDefault(SimpleTimeZone(43_800_000 - (System.currentTimeMillis() % 86_400_000).toInt(), "noon"))
        // The finally block restores the default zone even if setCurrentTime throws, so later code
        // sees the real zone again.
        try { picker.setCurrentTime() } finally { TimeZone.setDefault(zone) }
        assertEquals("PM", ampm.text)
        picker.onClickAMView()      // 12:10 AM is just after midnight
        assertEquals(0, picker.hourOfDay)
        picker.onClickPMView()
        picker.onClickHourKeyView(picker.findViewById(R.id.fctph03))
        // Once the picker has been set to the noon hour, PM followed by the 3 key gives 15, not 3.
        assertEquals(15, picker.hourOfDay)
    }

    // ---- Units Converter ----

    @Test
    fun unitsConverterSquareMeterToSquareFootAndCelsiusToFahrenheit() {
        val activity = startApp()
        gridItem(activity, "Units\nConverter").performClick(); idle()
        assertEquals("Units Converter", activity.toolbar.title.toString())
        type("Amount", "1")
        assertTrue(composeTexts().toString(), "10.7639" in composeTexts())   // the default pair, Square Meter -> Square Foot
        click("Square Meter"); click("Acre")   // a From Unit picked from its list takes its factor from the database
        // The new factor shows up only some time after the click, so the check polls with waitFor.
        // One acre is 43,560 square feet.
        assertTrue(composeTexts().toString(), waitFor { "43560.0" in composeTexts() })
        click("Area"); click("Temperature")
        type("Amount", "100")
        // 100 °C gives 212.0 °F. That needs an added offset as well as a factor, since 100 × 1.8
        // alone is 180.
        assertTrue(composeTexts().toString(), "212.0" in composeTexts())
        click("Temperature"); click("Fuel Economy")   // default pair km/L -> mpg (US)
        // The amount of 100 carries over from the temperature step; it is not typed again.
        assertTrue(composeTexts().toString(), "235.215" in composeTexts())
        // every digit of the stored factor is used: 26.2 x 1.609344
        click("Fuel Economy"); click("Length")
        // Each pair of clicks opens a drop-down by the unit it shows and picks the new one. From
        // goes from Meter to Mile, and To goes from Centimeter to Kilometer.
        click("Meter"); click("Mile")
        click("Centimeter"); click("Kilometer")
        type("Amount", "26.2")
        assertTrue(composeTexts().toString(), waitFor { "42.1648128" in composeTexts() })
    }

    @Test
    fun unitsDatabaseHoldsEveryPairTheListsOffer() {
        val activity = startApp()
        val db = DatabaseHandler(activity, "feelcom_units_ver_01.sqlite", 1).openDataBase()!!
        val arrays = listOf(R.array.uc_area_units, R.array.uc_data_transfer, R.array.uc_data_storage, R.array.uc_energy,
            R.array.uc_frequency, R.array.uc_fuel_efficiency, R.array.uc_length, R.array.uc_mass, R.array.uc_plane_angle,
            R.array.uc_pressure, R.array.uc_speed, R.array.uc_time, R.array.uc_volume)
        // Builds every ordered pair of units in each list, each unit paired with itself included,
        // and keeps the pairs whose lookup does not return exactly one row. A list of 10 units
        // gives 100 lookups. The database is closed by use once all lists are checked.
        val missing = db.use { arrays.flatMap { id ->
            val units = activity.resources.getStringArray(id)
            units.flatMap { a -> units.map { b -> a to b } }.filter { (a, b) ->
                db.rawQuery("SELECT multiplier FROM units_converter_table WHERE fromunit = ? AND tounit = ?", arrayOf(a, b)).use { it.count != 1 }
            }
        } }
        // Comparing with an empty list makes a failure print every missing pair.
        assertEquals(emptyList<Pair<String, String>>(), missing)
    }

    // ---- Simple Calculator ----

    @Test
    fun simpleCalculatorMultipliesAndRefusesDivisionByZero() {
        val activity = startApp()
        activity.findViewById<View>(R.id.simpleCalculatorButton).performClick(); idle()
        // The keys are found by the exact text they show, so the operator symbols must match the
        // calculator's keys character for character.
        listOf("7", "✖", "6", "＝").forEach { click(it) }
        assertTrue(composeTexts().toString(), "42" in composeTexts())
        listOf("AC", "1", "➗", "0", "＝").forEach { click(it) }
        // Division by zero must leave the message and the expression shown as 1%0 on screen,
        // rather than a number.
        assertTrue(composeTexts().toString(), "Can't handle Infinity." in composeTexts() && "1%0" in composeTexts())
        // operands that start with a dot keep it, and whole results go past the Int range
        listOf("AC", "⬤", "1", "➕", "⬤", "2", "＝").forEach { click(it) }
        // Texts are compared whole, so a plain Double sum that shows 0.30000000000000004 would not
        // match 0.3.
        assertTrue(composeTexts().toString(), "0.3" in composeTexts())
        listOf("AC", "5", "0", "0", "0", "0", "✖", "5", "0", "0", "0", "0", "＝").forEach { click(it) }
        // 50000 × 50000 = 2,500,000,000, which is above Int.MAX_VALUE (2,147,483,647).
        assertTrue(composeTexts().toString(), "2500000000" in composeTexts())
        // and past the Long range: 10^10 x 10^10
        val tenDigits = listOf("1") + List(10) { "0" }
        (listOf("AC") + tenDigits + "✖" + tenDigits + "＝").forEach { click(it) }
        // 10^10 × 10^10 = 10^20, which is above Long.MAX_VALUE (about 9.22 × 10^18).
        assertTrue(composeTexts().toString(), "100000000000000000000" in composeTexts())
    }

    @Test
    fun calculatorInvalidOperandsShowTheirErrorAndDoNotCrash() {
        val activity = startApp()
        activity.findViewById<View>(R.id.simpleCalculatorButton).performClick(); idle()
        listOf("1", "➕", "⬤", "MR", "＝").forEach { click(it) }    // second operand ".0.0"
        // The error text must appear instead of an exception escaping click.
        assertTrue(composeTexts().toString(), "Error : Invalid Op." in composeTexts())
        listOf("1", "➕", "⬤", "⌫", "M+").forEach { click(it) }     // M+ on "1+" left by the stray dot
        assertTrue(composeTexts().toString(), "Error : Invalid Op." in composeTexts())
    }

    // ---- Feedback ----

    @Test
    fun feedbackInvalidEmailRefusedThenValidFeedbackSentWithTheSubjectShown() {
        val server = services.LocalServices.start(0)
        // The property is set before startApp so it is already in place when the app starts. The
        // finally block clears it and stops the server whatever the outcome.
        System.setProperty("in.co.obtato.services", server.baseUrl())
        try {
            val activity = startApp()
            // Without this the app would see no Wi-Fi network when it tries to send.
            online(activity)
            gridItem(activity, "Feedback").performClick(); idle()
            // The subject shown is the title of the screen the form was opened from.
            assertTrue(composeTexts().toString(), "Subject: Piping Calculators" in composeTexts())
            type("Name", "Ravi Kumar"); type("Email", "ravi@"); type("Feedback", "Please add flange weights.")
            click("Send")
            // The bad address is refused on screen before anything is sent, which is why single()
            // below finds exactly one mail.
            assertTrue("Invalid Email ID" in composeTexts())
            type("Email", "ravi@example.com")
            click("Send")
            // Sending goes through the server, so the thank-you text is polled for up to ten
            // seconds.
            assertTrue(waitFor { "Thank you." in composeTexts() })
            val mail = server.mails().single()
            assertEquals("Piping Calculators", mail["feelcom_subject"])
            assertEquals("Ravi Kumar", mail["feelcom_full_name"])
            assertEquals("ravi@example.com", mail["feelcom_email_address"])
            assertEquals("Please add flange weights.", mail["feelcom_message"])
            click("OK")
            // getPreferences is the activity's own private store; the name typed in must be kept
            // under user_name.
            assertEquals("Ravi Kumar", activity.getPreferences(Context.MODE_PRIVATE).getString("user_name", ""))
            // Closing the thank-you message returns to the screen the form was opened from.
            assertEquals("Piping Calculators", activity.toolbar.title.toString())
        } finally {
            System.clearProperty("in.co.obtato.services")
            server.stop()
        }
    }

    // ---- Share ----

    @Test
    fun shareThisAppAndACalculatorLinkCarryTheirText() {
        val activity = startApp()
        activity.findViewById<View>(R.id.shareButton).performClick(); idle()
        assertTrue(sharedText(activity).startsWith("Hey, Download This Piping Calculators App https://play.google.com/store/apps/details?id="))
        gridItem(activity, "Units\nConverter").performClick(); idle()
        click("SHARE")
        val text = sharedText(activity)
        // The converter's SHARE is a Compose node, so it is reached through click. Its text names
        // the tool twice and carries the tool's web link.
        assertTrue(text, text.startsWith("Check this 'Units Converter : Units Converter' in Piping Calculators Android App: "))
        assertTrue(text, "link=https://www.website.example/units-converter" in text)
    }

    @Test
    fun shareCommentNotesBarButtonsAct() {
        val activity = startApp()
        val bar = FCViewShareCommentNotesBar(activity, Robolectric.buildAttributeSet().build())
        // The buttons are taken in view-tree order. The assertions below tie index 0 to sharing,
        // index 2 to an ACTION_VIEW intent and index 1 to the Feedback screen. Feedback is pressed
        // last because it changes the screen.
        val buttons = views(bar).filterIsInstance<Button>()
        buttons[0].performClick()
        assertTrue(sharedText(activity).startsWith("Check this '"))
        buttons[2].performClick()
        // nextStartedActivity takes the next recorded intent off Robolectric's queue, so the share
        // intent must already have been consumed by sharedText.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        buttons[1].performClick(); idle()
        assertEquals("Feedback", activity.toolbar.title.toString())
    }

    // ---- helpers ----

    private fun addTask(activity: MainActivity, title: String, more: () -> Unit) {
        // Opens the editor, puts the title in the first EditText under the title field, runs
        // [more] for any extra settings, and saves. It then waits until the pending list exists
        // again, since it is absent while the editor is shown, and until that list shows the
        // title.
        activity.findViewById<View>(R.id.new_task_button).performClick(); idle()
        views(activity.findViewById(R.id.task_title_view)).filterIsInstance<EditText>().first().setText(title)
        more()
        activity.findViewById<View>(R.id.save_task_button).performClick()
        idle { activity.findViewById<View>(R.id.pending_tasks_list) != null && title in rowTitles(activity, R.id.pending_tasks_list) }
    }

    private fun rowTitles(activity: MainActivity, listId: Int): List<String> {
        // While another screen is shown the list is absent, and no rows are reported.
        val list = activity.findViewById<RecyclerView>(listId) ?: return emptyList()
        // A measure at 1080 px wide with no height limit, followed by a layout at the measured
        // height, forces a fresh layout. That way the child rows reflect the adapter's current
        // data before childCount is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.task_title).text.toString() }
    }

    private fun row(activity: MainActivity, listId: Int, title: String): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // Called only for its measure and layout, so the children read next match the adapter.
        rowTitles(activity, listId)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.task_title).text.toString() == title }
            ?: error("no row $title in ${rowTitles(activity, listId)}")
    }

    /** Hands a left swipe of row [position] to the list's ItemTouchHelper callback, as the helper does. */
    private fun swipe(list: RecyclerView, position: Int) {
        // ItemTouchHelper adds itself to the list as an item decoration, which is how it is found
        // here.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The callback is a private field of ItemTouchHelper, so it is read by reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // The view holder at [position] must already be laid out, or the !! throws.
        callback.onSwiped(list.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
    }

    /**
     * Reads the task file directly in read-only mode, so it sees only what the app has stored. It
     * returns the first row with this exact title, or an empty map when there is none, which the
     * swipe step relies on to see a deletion.
     */
    private fun task(title: String, activity: MainActivity): Map<String, Any> =
        SQLiteDatabase.openDatabase(activity.getDatabasePath("feelcom_tasks_01.sqlite").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT done, starred, allday, duedate FROM todo WHERE task = ?", arrayOf(title)).use { c ->
                if (!c.moveToFirst()) emptyMap()
                else mapOf("done" to c.getInt(0), "starred" to c.getInt(1), "allday" to c.getInt(2), "duedate" to c.getLong(3))
            }
        }

    /**
     * Uses the default time zone, so the hour matches what was keyed on the picker.
     */
    private fun hourOf(millis: Long) = java.util.Calendar.getInstance().apply { timeInMillis = millis }.get(java.util.Calendar.HOUR_OF_DAY)

    private fun gridItem(activity: MainActivity, title: String): View {
        val grid = activity.findViewById<RecyclerView>(R.id.mainGridView)
        idle { (grid.adapter?.itemCount ?: 0) > 0 && views(grid).any { it is TextView && it.text == title } }
        var v: View = views(grid).first { it is TextView && it.text == title }
        // Climbs from the label's TextView to the nearest ancestor with a click listener, which is
        // the view performClick has to reach.
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    /** The host's part: the device is on Wi-Fi. */
    private fun online(activity: MainActivity) {
        // Marks the active network as a Wi-Fi transport in Robolectric's ConnectivityManager
        // shadow, so a check of the active network's capabilities finds Wi-Fi.
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    // Compose screens in every window (bottom sheet, dialogs and drop-down menus are windows of their own)

    private fun windows(): List<View> {
        // WindowManagerGlobal keeps the root view of every window of the process in mViews, which
        // is reached here by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // toList copies the list before it is reversed. Reversing puts the window added last
        // first, so dialogs and menus are searched before the screens beneath them.
        return roots.toList().reversed()
    }

    /**
     * Flattens the tree in pre-order: a node comes before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Gathers both the plain text and the text of an editable field, so a field's label and its
     * content both count.
     */
    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.EditableText)?.text?.let { listOf(it) } ?: emptyList())

    private fun composeRoots(): List<RootForTest> = windows().flatMap { views(it) }.filterIsInstance<RootForTest>()

    /**
     * Reads the unmerged tree, so every text node counts on its own. click and type use the merged
     * tree instead, where a clickable node carries the texts merged into it from its children.
     */
    private fun composeTexts(): List<String> =
        composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all().flatMap { n -> n.texts() } }

    /** Clicks the clickable node showing [text], in the window opened last first. */
    private fun click(text: String) {
        // A match needs an exact text in the node's list, so Meter does not match Centimeter.
        // Within a window the first node in pre-order wins, and first throws when nothing matches.
        val node = composeRoots().flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .first { SemanticsActions.OnClick in it.config && text in it.texts() }
        // The semantics action is called directly, with no touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun type(label: String, value: String) {
        val node = composeRoots().flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .first { SemanticsActions.SetText in it.config && label in it.texts() }
        // SetText replaces the field's whole content, so typing 100 after 1 leaves 100, not 1100.
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /**
     * Runs a bounded number of main-looper tasks: an open drop-down menu (a Compose popup) asks for
     * a frame after every frame, so running the looper "until idle" would never end.
     */
    private fun settle(tasks: Int = 300) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(tasks) { looper.runOneTask() }
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        // The limit is wall-clock time. On timeout it returns false instead of throwing, which is
        // why the callers wrap it in assertTrue.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            // The sleep lets work on other threads progress, and settle(20) then runs whatever
            // they have posted to the main looper.
            Thread.sleep(20); settle(20)
        }
        return true
    }
}
