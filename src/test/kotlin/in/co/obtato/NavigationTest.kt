package `in`.co.obtato

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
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
import `in`.co.obtato.AppTestSupport.composeTexts
import `in`.co.obtato.AppTestSupport.composeType
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.texts
import `in`.co.obtato.AppTestSupport.views
import `in`.co.obtato.application.R
import `in`.co.obtato.common.database.FCDBErrorFragment
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.icici.FCICICIFragment
import `in`.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment
import `in`.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment
import `in`.co.obtato.common.marketing.AppGalleryFragment
import `in`.co.obtato.common.tools.feedback.JCUserDetailsFragment
import `in`.co.obtato.common.tools.freepaid.JCBuyProFragment
import `in`.co.obtato.common.tools.search.FCSiteSearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Grid, drawer, options menu, back button, titles lists, site search, user details and the database error screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    private val store = "https://play.google.com/store/apps/details?id="

    @Test
    fun gridAndDrawerItemsDoTheirJobs() {
        val activity = startApp()
        clickGrid(activity, "Share This\nApp")
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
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
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(screen(activity) is FCICICIFragment)
        // Any other label opens its class
        clickDrawer(activity, "App Gallery")
        assertTrue(screen(activity) is AppGalleryFragment)
    }

    @Test
    fun drawerHeaderWelcomesTheSavedUserAndItsPhotoOpensUserDetails() {
        val activity = startApp()
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString("user_name", "Ravi").commit()
        activity.drawer.updateDrawerUI()
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        assertEquals("Welcome Ravi..!", activity.findViewById<TextView>(R.id.drawer_username_view).text.toString())
        activity.findViewById<View>(R.id.drawer_profile_image).performClick()
        idle()
        assertTrue(screen(activity) is JCUserDetailsFragment)
    }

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
        idle { "Pipe Thickness Calculator (Pro Only)" in composeTexts(activity) }
        assertTrue(screen(activity) is JCMainTitlesFragment)
        assertEquals("Piping Calculators", activity.toolbar.title.toString())
        assertTrue("Allowable Pressure Calculator" in composeTexts(activity))
        composeClick(activity, "Pipe Thickness Calculator (Pro Only)")
        assertTrue(screen(activity) is JCBuyProFragment)
        composeClick(activity, "Buy Paid Version.")
        assertEquals(store + "com.example.pipingspacingcalculatorpro", shadowOf(activity).nextStartedActivity.dataString)
        composeClick(activity, "Cancel.")
        assertTrue(screen(activity) is JCMainTitlesFragment)
    }

    @Test
    fun simpleTitlesListShowsTheSubjectsRows() {
        val activity = startApp()
        clickGrid(activity, "Fittings\nWeight")
        idle { "Piping Calculators : BW Cap Weight Calculator" in composeTexts(activity) }
        assertTrue(screen(activity) is JCSimpleTitlesFragment)
        assertEquals("Fittings Weight", activity.toolbar.title.toString())
    }

    @Test
    fun optionsMenuOpensAppsShareRateAndBuy() {
        val activity = startApp()
        shadowOf(activity).clickMenuItem(R.id.menu_item_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        shadowOf(activity).clickMenuItem(R.id.menu_item_rate)
        assertEquals(store + "com.example.pipingspacingcalculator", shadowOf(activity).nextStartedActivity.dataString)
        shadowOf(activity).clickMenuItem(R.id.menu_item_buy)
        assertEquals(store + "com.example.pipingspacingcalculatorpro", shadowOf(activity).nextStartedActivity.dataString)
        shadowOf(activity).clickMenuItem(R.id.menu_item_apps)
        idle { "Piping Tables" in composeTexts(activity) }
        assertTrue(screen(activity) is AppGalleryFragment)
        assertTrue("More Apps From Developer" in composeTexts(activity))
    }

    @Test
    fun backGoesToTheParentThenAsksAgainAndClosesOnTheFrontGrid() {
        val activity = startApp()
        clickGrid(activity, "Piping\nCalculators")
        assertTrue(screen(activity) is JCMainTitlesFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screen(activity) is FCICICIFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun siteSearchRefusesAShortTermAndOpensAFoundResult() {
        val activity = startApp()
        clickGrid(activity, "Piping\nCalculators")
        idle { "Allowable Pressure Calculator" in composeTexts(activity) }
        composeClickDescribed(activity, "Floating action button.")
        val box = activity.supportFragmentManager.findFragmentByTag("Search") as DialogFragment
        val boxView = box.dialog!!.window!!.decorView
        boxView.findViewById<EditText>(R.id.searchView).setText("d")
        boxView.findViewById<View>(R.id.searchButton).performClick()
        assertEquals("Invalid Search Term", boxView.findViewById<TextView>(R.id.errorView).text.toString())
        boxView.findViewById<EditText>(R.id.searchView).setText("developer")
        boxView.findViewById<View>(R.id.searchButton).performClick()
        idle()
        assertTrue(screen(activity) is FCSiteSearchResultFragment)
        val list = activity.findViewById<ListView>(R.id.title_list_view)
        idle { list.adapter != null }
        assertEquals(2, list.adapter.count)
        val gallery = (0 until list.adapter.count).first { list.adapter.getItem(it) == "App Gallery" }
        assertTrue(views(list.adapter.getView(gallery, null, list)).any { (it as? TextView)?.text.toString() == "Main Menu : App Gallery" })
        list.performItemClick(null, gallery, 0)
        idle()
        assertTrue(screen(activity) is AppGalleryFragment)
    }

    @Test
    fun userDetailsRefuseAnInvalidEmailAndSaveValidDetailsIntoTheDrawer() {
        val activity = startApp()
        activity.findViewById<View>(R.id.front_profile_image).performClick()
        idle()
        assertTrue(screen(activity) is JCUserDetailsFragment)
        composeType(activity, "Name", "Asha")
        composeType(activity, "Email", "asha@")
        composeClick(activity, "Save")
        assertTrue("Email required" in composeTexts(activity))
        val preferences = activity.getPreferences(Context.MODE_PRIVATE)
        assertNull(preferences.getString("user_email", null))
        composeType(activity, "Email", "asha@example.com")
        composeClick(activity, "Save")
        assertEquals("asha@example.com", preferences.getString("user_email", null))
        assertEquals("Asha", preferences.getString("user_name", null))
        assertEquals("Welcome Asha..!", activity.findViewById<TextView>(R.id.drawer_username_view).text.toString())
    }

    @Test
    fun databaseErrorScreenShowsWhenTheMenuCannotLoad() {
        // The test's own data: a database file without tables
        val file = RuntimeEnvironment.getApplication().getDatabasePath("pcapp_common_ver_03.sqlite")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).close()
        val activity = startApp()
        idle { screen(activity) is FCDBErrorFragment }
        assertEquals("Database Error", activity.toolbar.title.toString())
        activity.findViewById<View>(R.id.locate_app_button).performClick()
        assertEquals(store + "com.example.pipingspacingcalculator", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.exit_app_button).performClick()
        assertTrue(activity.isFinishing)
    }

    private fun screen(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun clickGrid(activity: MainActivity, title: String) =
        clickItem(activity.findViewById(R.id.mainGridView), title, R.id.front_grid_item_box, R.id.front_grid_item_title)

    private fun clickDrawer(activity: MainActivity, title: String) =
        clickItem(activity.findViewById(R.id.drawer_recycler_view), title, R.id.drawer_row_parent, R.id.drawer_item_title)

    /** Binds each row of [list] in turn and clicks the one titled [title]. */
    @Suppress("UNCHECKED_CAST")
    private fun clickItem(list: RecyclerView, title: String, rowId: Int, titleId: Int) {
        idle { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }.first { it.itemView.findViewById<TextView>(titleId).text.toString() == title }
        holder.itemView.findViewById<View>(rowId).performClick()
        idle()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Clicks the Compose node whose content description is [description] (an icon-only button). */
    private fun composeClickDescribed(activity: MainActivity, description: String) {
        val roots = views(activity.window.decorView).filterIsInstance<ComposeView>().mapNotNull { it.getChildAt(0) as? RootForTest }
        val node = roots.flatMap { it.semanticsOwner.rootSemanticsNode.all() }.first {
            SemanticsActions.OnClick in it.config &&
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
