/*
 * Drives the whole app under Robolectric through its ways in: the front grid, drawer, options
 * menu, Back button, user details form, site search box and database error screen. Each test
 * checks which fragment ends up in the container and which intents are started. NavigationTestBase
 * supplies the shared steps. screen reads the fragment in R.id.container, clickGrid and
 * clickDrawer bind every RecyclerView row to find one by its title, and composeClickWhere calls a
 * Compose node's click action directly. Every test starts with startApp and relies on idle to run
 * queued work. Several tests read or set global state on FCMainData and FCDeepLinksData, or write
 * the app's database or preferences as their own data.
 */
package `in`.co.obtato

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppTestSupport.composeClick
import `in`.co.obtato.AppTestSupport.composeNodes
import `in`.co.obtato.AppTestSupport.composeTexts
import `in`.co.obtato.AppTestSupport.composeType
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.sharedText
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.texts
import `in`.co.obtato.AppTestSupport.views
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.application.R
import `in`.co.obtato.common.database.FCDBErrorFragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.piping.calculators.JCAllowablePressureCalculator
import `in`.co.obtato.piping.calculators.JCBWCapWeightCalculator
import `in`.co.obtato.piping.calculators.PipeFittersCalculator
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.mainframe.icici.FCICICIFragment
import `in`.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment
import `in`.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment
import `in`.co.obtato.common.marketing.AppGalleryFragment
import `in`.co.obtato.common.tools.feedback.JCUserDetailsFragment
import `in`.co.obtato.common.tools.freepaid.JCBuyProFragment
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.validation.FCValidationFunctions
import `in`.co.obtato.common.tools.search.FCSiteSearchBox
import `in`.co.obtato.common.tools.search.FCSiteSearchResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** What the navigation tests share. */
abstract class NavigationTestBase {

    /**
     * Prefix of the store links; tests append a package name and compare the result with the data
     * string of the started intent.
     */
    protected val store = "https://play.google.com/store/apps/details?id="

    /** Lets timers and loads of the screens finish: work left queued for Compose's main-thread dispatcher when
     *  Robolectric resets the looper would stall the screens of the next test. */
    @After
    fun letTheScreensSettle() = repeat(10) { idle(100); Thread.sleep(60) }

    /**
     * The fragment committed to the main container, or null before any is; tests assert on its
     * class to learn which screen navigation reached.
     */
    protected fun screen(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Grid titles carry the newline shown in the grid cell, so callers pass labels such as
     * "Piping\nCalculators".
     */
    protected fun clickGrid(activity: MainActivity, title: String) =
        clickItem(activity.findViewById(R.id.mainGridView), title, R.id.front_grid_item_box, R.id.front_grid_item_title)

    /**
     * Same row search as the grid, but with the drawer's list, row and title ids.
     */
    protected fun clickDrawer(activity: MainActivity, title: String) =
        clickItem(activity.findViewById(R.id.drawer_recycler_view), title, R.id.drawer_row_parent, R.id.drawer_item_title)

    /** Binds each row of [list] in turn and clicks the one titled [title]. */
    @Suppress("UNCHECKED_CAST")
    protected fun clickItem(list: RecyclerView, title: String, rowId: Int, titleId: Int) {
        // The lists fill asynchronously, so this waits for rows; a null adapter counts as zero
        // rows.
        idle { (list.adapter?.itemCount ?: 0) > 0 }
        // The unchecked cast lets createViewHolder and bindViewHolder take whatever holder type
        // this adapter uses.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder is created and bound for every position instead of reading laid-out
        // children, so rows off screen can be found too. The title must match exactly, and first
        // throws if no row matches.
        val holder = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }.first { it.itemView.findViewById<TextView>(titleId).text.toString() == title }
        // The click goes to the rowId view of the matched holder. The following idle lets the
        // resulting fragment transaction or started intent settle before the caller asserts.
        holder.itemView.findViewById<View>(rowId).performClick()
        idle()
    }

    /** Clicks the first clickable Compose node that [where] picks (for buttons without text). */
    protected fun composeClickWhere(activity: MainActivity, where: (SemanticsNode) -> Boolean) {
        // Only nodes that carry an OnClick action are candidates, and the first one accepted by
        // [where] wins; first throws if none is accepted.
        val node = composeNodes(activity).first { SemanticsActions.OnClick in it.config && where(it) }
        // Calls the semantic click lambda itself rather than sending a touch, so the node needs no
        // layout position.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}

/** Grid, drawer, back button, user details and the database error screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest : NavigationTestBase() {



    /**
     * Clicks each grid and drawer item in turn. nextStartedActivity removes the intent it returns
     * from the queue, so each assertion sees only the intent of the click just before it.
     */
    @Test
    fun gridAndDrawerItemsDoTheirJobs() {
        val activity = startApp()
        clickGrid(activity, "Share This\nApp")
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent under EXTRA_INTENT, and that inner intent's text
        // must contain a store link.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        clickGrid(activity, "Rate This\nApp")
        assertEquals(store + "com.example.pipingspacingcalculator", shadowOf(activity).nextStartedActivity.dataString)
        clickGrid(activity, "Buy Pro\nVersion")
        assertEquals(store + "com.example.pipingspacingcalculatorpro", shadowOf(activity).nextStartedActivity.dataString)
        clickGrid(activity, "The Piping\nBlog")
        assertEquals("https://www.pipingsite.example", shadowOf(activity).nextStartedActivity.dataString)
        clickDrawer(activity, "Facebook Page")
        assertEquals("https://www.facebook.com/examplepage/", shadowOf(activity).nextStartedActivity.dataString)
        clickDrawer(activity, "Facebook Group")
        assertEquals("https://www.facebook.com/groups/0000000000000000/", shadowOf(activity).nextStartedActivity.dataString)
        clickDrawer(activity, "Support Developer")
        assertEquals(store + "com.example.pipingspacingcalculatorpro", shadowOf(activity).nextStartedActivity.dataString)
        clickDrawer(activity, "Few More Things")
        // This drawer item starts no activity; it swaps the container's fragment to the front grid
        // screen instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(screen(activity) is FCICICIFragment)
        // Any other label opens its class
        clickDrawer(activity, "App Gallery")
        assertTrue(screen(activity) is AppGalleryFragment)
    }

    /**
     * The header starts with the default drawable. After a name is saved in the activity's private
     * preferences and a JPEG in filesDir/user_profile.jpg, updateDrawerUI must pick up both.
     */
    @Test
    fun drawerHeaderWelcomesTheSavedUserAndItsPhotoOpensUserDetails() {
        val activity = startApp()
        val photo = activity.findViewById<ImageView>(R.id.drawer_profile_image)
        // createdFromResId shows the drawable was built from the default profile resource, not
        // from a file.
        assertEquals(R.drawable.common_default_profile, shadowOf(photo.drawable).createdFromResId)
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString("user_name", "Ravi").commit()
        File(activity.filesDir, "user_profile.jpg").outputStream().use {
            // The 7 by 5 size gives the saved photo a width the default drawable does not have.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        activity.drawer.updateDrawerUI()
        // A width of 7 proves the file was decoded into the ImageView.
        assertEquals(7, photo.drawable.intrinsicWidth)
        // Opening without animation lays out the header at once, so its text can be read after one
        // idle.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        assertEquals("Welcome Ravi..!", activity.findViewById<TextView>(R.id.drawer_username_view).text.toString())
        activity.findViewById<View>(R.id.drawer_profile_image).performClick()
        idle()
        assertTrue(screen(activity) is JCUserDetailsFragment)
    }

    /**
     * Back order: a list opened from the grid returns to the front grid (FCICICIFragment). On the
     * grid the first Back only shows a toast and the second finishes the activity.
     */
    @Test
    fun backGoesToTheParentThenAsksAgainAndClosesOnTheFrontGrid() {
        val activity = startApp()
        clickGrid(activity, "Piping\nCalculators")
        assertTrue(screen(activity) is JCMainTitlesFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screen(activity) is FCICICIFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        // The first press on the front grid leaves the activity running and only warns.
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // The press that follows the warning finishes the activity.
        assertTrue(activity.isFinishing)
    }

    /**
     * An email without a domain is refused and nothing is written to preferences. A valid email
     * then saves both fields and updates the drawer header without reopening it.
     */
    @Test
    fun userDetailsRefuseAnInvalidEmailAndSaveValidDetailsIntoTheDrawer() {
        val activity = startApp()
        activity.findViewById<View>(R.id.front_profile_image).performClick()
        idle()
        assertTrue(screen(activity) is JCUserDetailsFragment)
        composeType(activity, "Name", "Asha")
        composeType(activity, "Email", "asha@")
        composeClick(activity, "Save")
        // The refusal shows as text in the Compose tree, and user_email stays unset, so a refused
        // Save writes nothing.
        assertTrue("Email required" in composeTexts(activity))
        val preferences = activity.getPreferences(Context.MODE_PRIVATE)
        assertNull(preferences.getString("user_email", null))
        composeType(activity, "Email", "asha@example.com")
        composeClick(activity, "Save")
        assertEquals("asha@example.com", preferences.getString("user_email", null))
        assertEquals("Asha", preferences.getString("user_name", null))
        // The drawer header reflects the saved name as soon as Save returns.
        assertEquals("Welcome Asha..!", activity.findViewById<TextView>(R.id.drawer_username_view).text.toString())
        // The photo: picked from the device, kept as filesDir/user_profile.jpg
        composeClickWhere(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") &&
            it.config.getOrNull(SemanticsProperties.Text) == null }
        // The photo button is the clickable node with an empty content description and no text. It
        // starts ACTION_GET_CONTENT for a result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A 40 by 30 JPEG written into cacheDir is the image the picker returns.
        val picked = File(activity.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Delivers RESULT_OK with the file's URI to the same request intent. After idling, the
        // profile photo must exist under filesDir.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        assertTrue(File(activity.filesDir, "user_profile.jpg").exists())
    }

    /**
     * With a table-less file already at the app's database path before startApp, the menu cannot
     * load and the error fragment is shown in its place.
     */
    @Test
    fun databaseErrorScreenShowsWhenTheMenuCannotLoad() {
        // The test's own data: a database file without tables
        val file = RuntimeEnvironment.getApplication().getDatabasePath("pcapp_common_ver_03.sqlite")
        // The databases directory may not exist yet in a fresh Robolectric sandbox; mkdirs creates
        // it so the file can be written.
        file.parentFile!!.mkdirs()
        // Opening and closing at once leaves an empty SQLite file with no tables.
        SQLiteDatabase.openOrCreateDatabase(file, null).close()
        val activity = startApp()
        // Loading is asynchronous, so this waits until the error fragment is in the container.
        idle { screen(activity) is FCDBErrorFragment }
        assertEquals("Database Error", activity.toolbar.title.toString())
        // The locate button opens the free app's store page; the exit button finishes the
        // activity.
        activity.findViewById<View>(R.id.locate_app_button).performClick()
        assertEquals(store + "com.example.pipingspacingcalculator", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.exit_app_button).performClick()
        assertTrue(activity.isFinishing)
    }

    // Rules the jobs rest on

    @Test
    fun backStepsThroughAWebViewsHistoryFirst() {
        // With a WebView assigned to activity.webview, the first Back goes to the WebView's goBack
        // and shows no toast. The next press already reaches the exit warning.
        val activity = startApp()
        val webView = WebView(activity)
        // Two history entries are pushed through the shadow, so the WebView has a page to go back
        // to without loading anything.
        listOf("https://www.pipingsite.example/a", "https://www.pipingsite.example/b").forEach { shadowOf(webView).pushEntryToHistory(it) }
        activity.webview = webView
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertNull(ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aScreensParentIsTheListItWasOpenedFrom() {
        // Each entry point maps to the fully qualified class name of the list fragment a screen
        // returns to. setParentFragmentClass reads the global FCMainData.entryPoint and writes the
        // global FCMainData.parentFragmentClass.
        val parents = mapOf(
            ParentClass.MAINTITLES to "in.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment",
            ParentClass.SIMPLETITLES to "in.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment",
            ParentClass.SITESEARCH to "in.co.obtato.common.tools.search.FCSiteSearchResultFragment",
            ParentClass.DEEPLINK to "in.co.obtato.common.mainframe.icici.FCICICIFragment")
        // Every pass sets the entry point before the call and checks the result right after, so no
        // pass depends on the one before it.
        for ((entry, parent) in parents) {
            FCMainData.entryPoint = entry
            AppFunctions().setParentFragmentClass()
            assertEquals(parent, FCMainData.parentFragmentClass)
        }
    }

    @Test
    fun aTwoLetterTermIsSearchedAndNoMatchSaysSo() {
        val activity = startApp()
        FCSiteSearchBox().show(activity.supportFragmentManager, "Search")
        idle()
        // The box's views live in the dialog's own window, so they are looked up from its
        // decorView, not from the activity.
        val boxView = (activity.supportFragmentManager.findFragmentByTag("Search") as DialogFragment).dialog!!.window!!.decorView
        boxView.findViewById<EditText>(R.id.searchView).setText("zq")
        boxView.findViewById<View>(R.id.searchButton).performClick()
        // The safe call covers the moment before the result layout exists, when findViewById
        // returns null.
        idle { activity.findViewById<View>(R.id.no_records_found)?.visibility == View.VISIBLE }
        assertTrue(screen(activity) is FCSiteSearchResultFragment)
    }

    @Test
    fun emailsAndNamesThatTheFormsRefuse() {
        for (bad in listOf("", "asha", "asha@", "asha@example", "asha example@mail.com")) assertFalse(bad, FCValidationFunctions.isValidEmail(bad))
        assertTrue(FCValidationFunctions.isValidEmail("asha.k@example.co.in"))
        val activity = startApp()
        activity.findViewById<View>(R.id.front_profile_image).performClick()
        idle()
        composeType(activity, "Name", "Al")
        composeType(activity, "Email", "al@example.com")
        composeClick(activity, "Save")
        assertTrue("Name required" in composeTexts(activity))
        assertTrue("Email required" !in composeTexts(activity))
        // The refused Save left user_name unset.
        assertNull(activity.getPreferences(Context.MODE_PRIVATE).getString("user_name", null))
    }
}

/** The calculators list (main titles). */
@RunWith(RobolectricTestRunner::class)
class MainTitlesListTest : NavigationTestBase() {
    /**
     * Marks row _id 1 as pro in the app's database. The list then labels it "(Pro Only)", tapping
     * it opens the buy screen instead of the calculator, and Cancel returns to the list.
     */
    @Test
    fun mainTitlesListShowsItsRowsAndAProRowOffersThePaidVersion() {
        val activity = startApp()
        // Both loaders have copied the database before the test changes it
        idle { activity.findViewById<RecyclerView>(R.id.mainGridView).adapter != null &&
            activity.findViewById<RecyclerView>(R.id.drawer_recycler_view).adapter != null }
        // The test's own data: one row made pro only
        SQLiteDatabase.openDatabase(activity.getDatabasePath("pcapp_common_ver_03.sqlite").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("UPDATE pcapp_contents SET pro='yes' WHERE _id=1") }
        clickGrid(activity, "Piping\nCalculators")
        assertTrue(screen(activity) is JCMainTitlesFragment)
        // idle with a condition yields a Boolean, so the assertion fails if the pro label never
        // appears.
        assertTrue(idle { "Pipe Thickness Calculator (Pro Only)" in composeTexts(activity) })
        assertEquals("Piping Calculators", activity.toolbar.title.toString())
        assertTrue("Allowable Pressure Calculator" in composeTexts(activity))
        composeClick(activity, "Pipe Thickness Calculator (Pro Only)")
        // A pro row opens JCBuyProFragment rather than its calculator.
        assertTrue(screen(activity) is JCBuyProFragment)
        composeClick(activity, "Buy Paid Version.")
        assertEquals(store + "com.example.pipingspacingcalculatorpro", shadowOf(activity).nextStartedActivity.dataString)
        composeClick(activity, "Cancel.")
        // Cancel returns to the list the row came from.
        assertTrue(screen(activity) is JCMainTitlesFragment)
    }
}

/** Rows of the calculators list open their screens, which keep the list for share and Back. */
@RunWith(RobolectricTestRunner::class)
class TitlesRowOpensItsScreenTest : NavigationTestBase() {
    /**
     * Opening a free row records three globals: the content title, the deep link slug and
     * MAINTITLES as the entry point.
     */
    @Test
    fun aFreeRowOpensItsCalculator() {
        val activity = startApp()
        clickDrawer(activity, "Piping Calculators")
        assertTrue(idle { "Allowable Pressure Calculator" in composeTexts(activity) })
        composeClick(activity, "Allowable Pressure Calculator")
        assertTrue(screen(activity) is JCAllowablePressureCalculator)
        assertEquals("Allowable Pressure Calculator", FCMainData.currentContentTitle)
        // Here the slug is the row title lowercased with hyphens between the words.
        assertEquals("allowable-pressure-calculator", FCDeepLinksData.currentDeepLink)
        assertEquals(ParentClass.MAINTITLES, FCMainData.entryPoint)
    }

    /**
     * After scrolling to the Pipe Fitters row and opening it, the share text names the list and
     * the row. Back returns to the same list with its toolbar title.
     */
    @Test
    fun pipeFittersKeepsTheListItWasOpenedFromForShareAndBack() {
        val activity = startApp()
        clickGrid(activity, "Piping\nCalculators")
        assertTrue(idle { "Allowable Pressure Calculator" in composeTexts(activity) })
        // A lazy list composes only the rows near its viewport, so the first node with
        // ScrollToIndex is scrolled to bring the later row into the semantics tree.
        composeNodes(activity).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(18)
        assertTrue(idle { "Pipe Fitters Calculator" in composeTexts(activity) })
        composeClick(activity, "Pipe Fitters Calculator")
        assertTrue(screen(activity) is PipeFittersCalculator)
        // sharedText reads the text of the share intent started by this click.
        activity.findViewById<View>(R.id.shareView).performClick()
        val text = sharedText(activity)
        assertTrue(text, text.startsWith("Check this 'Piping Calculators : Pipe Fitters Calculator'"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screen(activity) is JCMainTitlesFragment)
        assertEquals("Piping Calculators", activity.toolbar.title.toString())
        // The rows load again after Back, so the list may open at its top: scroll to the row once more
        assertTrue(idle { "Allowable Pressure Calculator" in composeTexts(activity) || "Pipe Fitters Calculator" in composeTexts(activity) })
        composeNodes(activity).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(18)
        assertTrue(idle { "Pipe Fitters Calculator" in composeTexts(activity) })
    }
}

/** A subject list (simple titles). */
@RunWith(RobolectricTestRunner::class)
class SimpleTitlesListTest : NavigationTestBase() {
    /**
     * Opening "Fittings Weight" from the grid lists its five rows in order. A row opens its
     * calculator, and SHARE names the list and the screen.
     */
    @Test
    fun simpleTitlesListShowsTheSubjectsRowsAndARowOpensItsCalculator() {
        val activity = startApp()
        clickGrid(activity, "Fittings\nWeight")
        assertTrue(screen(activity) is JCSimpleTitlesFragment)
        val rows = listOf("BW Cap Weight Calculator", "BW Elbow Weight Calculator", "BW Reducer Weight Calculator",
            "BW Tee Weight Calculator", "LJSE Weight Calculator").map { "Piping Calculators : $it" }
        // Filtering on the prefix leaves out the other texts on screen; the equality then checks
        // both which rows appear and their order.
        assertTrue(idle { composeTexts(activity).filter { it.startsWith("Piping Calculators : ") } == rows })
        assertEquals("Fittings Weight", activity.toolbar.title.toString())
        composeClick(activity, "Piping Calculators : BW Cap Weight Calculator")
        assertTrue(screen(activity) is JCBWCapWeightCalculator)
        // A row of a simple titles list records SIMPLETITLES, so Back returns there.
        assertEquals(ParentClass.SIMPLETITLES, FCMainData.entryPoint)
        // SHARE names the screen opened, not the list
        composeClick(activity, "SHARE")
        val text = sharedText(activity)
        // The share text uses the list's title "Fittings Weight" rather than the row's "Piping
        // Calculators" prefix.
        assertTrue(text, text.startsWith("Check this 'Fittings Weight : BW Cap Weight Calculator'"))
    }
}

/** The options menu. */
@RunWith(RobolectricTestRunner::class)
class OptionsMenuTest : NavigationTestBase() {
    /**
     * Each menu item in turn: share starts a chooser, rate and buy open store pages, and apps
     * opens the gallery, whose paid app row opens its link.
     */
    @Test
    fun optionsMenuOpensAppsShareRateAndBuy() {
        val activity = startApp()
        // clickMenuItem goes through the activity's options item handling, just as a real menu tap
        // does.
        shadowOf(activity).clickMenuItem(R.id.menu_item_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        shadowOf(activity).clickMenuItem(R.id.menu_item_rate)
        assertEquals(store + "com.example.pipingspacingcalculator", shadowOf(activity).nextStartedActivity.dataString)
        shadowOf(activity).clickMenuItem(R.id.menu_item_buy)
        assertEquals(store + "com.example.pipingspacingcalculatorpro", shadowOf(activity).nextStartedActivity.dataString)
        shadowOf(activity).clickMenuItem(R.id.menu_item_apps)
        // The gallery table's first rows, as the screen lists them
        assertTrue(idle { composeTexts(activity).containsAll(listOf("More Apps From Developer", "Piping Calculators", "Piping Tables")) })
        assertTrue(screen(activity) is AppGalleryFragment)
        // Tapping the gallery row starts a view intent for that app's page.
        composeClick(activity, "Android Paid App")
        assertEquals("https://www.appmaker.example/apps/piping-calculators-pro", shadowOf(activity).nextStartedActivity.dataString)
    }
}

/** Site search. */
@RunWith(RobolectricTestRunner::class)
class SiteSearchTest : NavigationTestBase() {
    /**
     * A one-letter term is refused inside the dialog. "developer" opens the results, and the App
     * Gallery result opens its screen.
     */
    @Test
    fun siteSearchRefusesAShortTermAndOpensAFoundResult() {
        val activity = startApp()
        clickGrid(activity, "Piping\nCalculators")
        // The floating action button appears only once the list screen has composed, so this waits
        // for its content description.
        assertTrue(idle { composeNodes(activity).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Floating action button.") } })
        composeClickWhere(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Floating action button.") }
        val box = activity.supportFragmentManager.findFragmentByTag("Search") as DialogFragment
        val boxView = box.dialog!!.window!!.decorView
        boxView.findViewById<EditText>(R.id.searchView).setText("d")
        boxView.findViewById<View>(R.id.searchButton).performClick()
        // The refusal is shown in the dialog's errorView, and the dialog stays open for a new
        // term.
        assertEquals("Invalid Search Term", boxView.findViewById<TextView>(R.id.errorView).text.toString())
        boxView.findViewById<EditText>(R.id.searchView).setText("developer")
        boxView.findViewById<View>(R.id.searchButton).performClick()
        idle()
        assertTrue(screen(activity) is FCSiteSearchResultFragment)
        val list = activity.findViewById<ListView>(R.id.title_list_view)
        idle { list.adapter != null }
        // "developer" matches exactly two titles here.
        assertEquals(2, list.adapter.count)
        // getItem returns the row's title string, so the gallery's position is found by its title.
        val gallery = (0 until list.adapter.count).first { list.adapter.getItem(it) == "App Gallery" }
        // The row view shows the parent menu and the title joined by " : ".
        assertTrue(views(list.adapter.getView(gallery, null, list)).any { (it as? TextView)?.text.toString() == "Main Menu : App Gallery" })
        // performItemClick with a null view calls the list's item click listener for that
        // position.
        list.performItemClick(null, gallery, 0)
        idle()
        assertTrue(screen(activity) is AppGalleryFragment)
    }
}
