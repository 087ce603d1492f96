/*
 * Starts the app under Robolectric and checks each outside service as a user meets it. These are
 * ads and rewarded video, the Remote Config message and update prompt, and version bookkeeping of
 * the bundled databases. They also cover the app gallery and article of the day from a local
 * server, push notifications and incoming links. startServices runs a LocalServices server and
 * publishes its base URL in a system property. tearDown stops the server and resets every piece of
 * process-wide state the tests set. galleryNames reads the gallery table straight from the SQLite
 * file, and opened returns the data of the next activity the app started, which is how links are
 * checked.
 */
package `in`.co.obtato

import `in`.co.obtato.common.tools.unitsconverter.JCUnitsConverterFragment
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseFunctions
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.fcviews.FCArticleOfTheDayData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.notifications.FCFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import services.LocalServices
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** The outside services as a user meets them, each through its stand-in (no store, no ad fill). */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * Set only by startServices, so tests that need no server leave it null and tearDown skips the
     * stop.
     */
    private var server: LocalServices? = null
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Remote Config values, ad delivery and the services property are process-wide, so without
     * this reset a value from one test would reach the next.
     */
    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty("in.co.obtato.services")
        FirebaseRemoteConfig.setFetchedValues(emptyMap())
        MobileAds.deliverAdsForTest(false)
    }

    private fun startServices(clock: Clock = Clock.systemDefaultZone()) {
        // The clock is handed to the server so a test can fix the day it serves. The base URL goes
        // into the property that tearDown clears.
        server = LocalServices.start(0, clock).also { System.setProperty("in.co.obtato.services", it.baseUrl()) }
    }

    /** The app opened by an intent (a tapped link or notification), as the system starts it. */
    private fun startWith(intent: Intent): ActivityController<MainActivity> = AppTestSupport.launch(intent)

    /**
     * nextStartedActivity removes the intent it returns, so two calls in a row see two different
     * starts, and null means nothing was started.
     */
    private fun opened(activity: MainActivity): String? = shadowOf(activity).nextStartedActivity?.dataString

    private fun galleryNames(): List<String> {
        // Opens the file read-only by its path, apart from the app's own helpers, so the check
        // sees what is on disk. Rows come back in _id order, and cursor and database are closed
        // afterwards.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("pcapp_common_ver_03.sqlite").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery("SELECT app_name FROM survesoft_apps_gallery ORDER BY _id", null)
            .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }.also { db.close() }
    }

    // Ads and store: the free build starts cleanly with no ad fill and no store to answer.
    @Test
    fun startsWithBannerAreaAndNoStore() {
        // The log is cleared first so the update-check line found below comes from this start.
        ShadowLog.clear()
        val activity = startApp()
        assertEquals(View.VISIBLE, activity.bannerAdContainer.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)
        assertTrue(ShadowLog.getLogsForTag("MainActivity").any { it.msg == "Checking for updates" })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun buyOrWatchWithNoFillShowsUnableAndOkGoesBack() {
        val activity = startApp()
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.admob.FCBuyOrWatchFragment")
        idle()
        assertEquals("Buy or Watch", activity.toolbar.title.toString())
        // With no ad fill, the watch button shows the unable view instead of a video.
        activity.findViewById<View>(R.id.watchVideoButton).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.unableToShowView).visibility)
        activity.findViewById<View>(R.id.okButton).performClick()
        idle()
        // OK returns to the home screen, and the free build stays free.
        assertEquals("Piping Calculators", activity.toolbar.title.toString())
        assertFalse(FreePaid.proVersion)
    }

    @Test
    fun aDeliveredRewardOpensThePrintAndEmailPageOfTheResult() {
        val activity = startApp()
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.piping.calculators.JCInsulationThicknessCalculator")
        idle()
        // A result is calculated first and its dialog dismissed, so a result exists for the reward
        // to open.
        AppTestSupport.composeClick(activity, "Calculate")
        ShadowDialog.getLatestDialog().dismiss()
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.admob.FCBuyOrWatchFragment")
        idle()
        // Ad delivery is turned on only now, so this click gets a reward where the previous test
        // got none.
        MobileAds.deliverAdsForTest(true)
        activity.findViewById<View>(R.id.watchVideoButton).performClick()
        idle()
        assertEquals("Insulation Thickness Calculation", activity.toolbar.title.toString())
        // The page is read from the WebView in the fragment, not from a dialog.
        val page = shadowOf(activity.findViewById<WebView>(R.id.infowebview)).lastLoadDataWithBaseURL.data
        assertTrue(page, "<h1>Insulation Thickness Calculation</h1>" in page)
        assertFalse(FreePaid.proVersion)
    }

    // Remote message and update button, as Remote Config publishes them for this run.
    @Test
    fun remoteMessageOpensItsLinkAndUpdateOpensStoreListing() {
        // Values are set before startApp so they are present as the activity starts. A latest
        // version of 15 is above the installed 14, which is why the update button shows.
        FirebaseRemoteConfig.setFetchedValues(mapOf("pcapp_message" to "New tables are out", "pcapp_free_viewable" to "true",
            "pcapp_clickable" to "true", "pcapp_link" to "https://www.app-homepage.example/news", "pcapp_latest_version" to "15"))
        val activity = startApp()
        val message = activity.findViewById<TextView>(R.id.remoteMessageView)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("New tables are out", message.text.toString())
        // Each click must start an activity for its link, read back through opened.
        message.performClick()
        assertEquals("https://www.app-homepage.example/news", opened(activity))
        val update = activity.findViewById<TextView>(R.id.updateView)
        assertEquals(View.VISIBLE, update.visibility)
        update.performClick()
        // Update opens the store listing for the app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.pipingspacingcalculator", opened(activity))
    }

    // Version bookkeeping: a fresh install stores its version; after an update the bundled database is copied afresh.
    @Test
    fun freshInstallStoresItsVersionAndAnUpdateCopiesDatabasesAfresh() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A first start with no stored version saves the installed one, 14.
        startApp()
        assertEquals(14, prefs.getInt("currentversion", 0))
        // A copy of the bundled database is put in place and trimmed to its first gallery row, so
        // a later recopy shows in the row count. The folder is made first in case it does not
        // exist.
        val stale = context.getDatabasePath("pcapp_common_ver_03.sqlite").apply { parentFile!!.mkdirs() }
        context.assets.open("pcapp_common_ver_03.sqlite").use { input -> stale.outputStream().use { input.copyTo(it) } }
        SQLiteDatabase.openDatabase(stale.path, null, 0).apply {
            execSQL("DELETE FROM survesoft_apps_gallery WHERE _id > 1"); close()
        }
        // Storing an older version makes the next start treat itself as an update.
        prefs.edit().putInt("currentversion", 13).commit()
        startApp()
        // Waits until the version is written back as 14, a sign that the update path ran.
        assertTrue(idle { prefs.getInt("currentversion", 0) == 14 })
        DatabaseHandler(context, "pcapp_common_ver_03.sqlite", 1).openDataBase().close()
        // Four rows, against the one left in the trimmed copy, show that the bundled file replaced
        // it.
        assertEquals(4, galleryNames().size)
    }

    // App gallery refresh: once a day the table is replaced by what the gallery server lists.
    @Test
    fun galleryRefreshReplacesTheTableFromTheServer() {
        startServices()
        // Resetting savedDay to 0 makes the start look like a new day, so the once-a-day refresh
        // runs.
        context.getSharedPreferences("in.co.obtato.common.mainframe.MainActivity", Context.MODE_PRIVATE)
            .edit().putInt("savedDay", 0).commit()
        val activity = startApp()
        // Waits until the server's list lands; the table then holds exactly the three server names
        // in _id order.
        assertTrue(idle { "Weld Calculators" in galleryNames() })
        assertEquals(listOf("Piping Calculators", "Piping Tables", "Weld Calculators"), galleryNames())
        // a record that lacks a column leaves the table as it was
        val columns = arrayOf("_id", "category", "app_name", "app_icon", "app_details", "ios_link", "android_paid_link", "android_free_link")
        // jsonToSQLiteDB returns false for a record missing columns and writes nothing, so the
        // three rows from the server stay.
        assertFalse(DatabaseFunctions(activity).jsonToSQLiteDB("pcapp_common_ver_03.sqlite", "survesoft_apps_gallery", columns, """[{"_id": "9", "app_name": "Half"}]"""))
        assertEquals(listOf("Piping Calculators", "Piping Tables", "Weld Calculators"), galleryNames())
    }

    // Article of the day: the day's article (16 Dec 2026 picks the fourth) is fetched, shown, and a tap opens it.
    @Test
    fun articleOfTheDayShowsAndOpens() {
        FCArticleOfTheDayData.articleOfTheDayFetched = false    // none fetched yet, whichever test ran before
        // The fixed clock makes the server choose the same article on every run.
        startServices(Clock.fixed(Instant.parse("2026-12-16T12:00:00Z"), ZoneOffset.UTC))
        val activity = startApp()
        val title = activity.findViewById<TextView>(R.id.article_title)
        // The title arrives only after the fetch, so the test waits on it before checking that it
        // is shown.
        assertTrue(idle { title.text.toString() == "Filling a Line for a Hydrotest" })
        assertTrue(title.isShown)
        // Tapping the card opens the article's page through an activity start.
        activity.findViewById<View>(R.id.article_of_the_day_parent_view).performClick()
        assertEquals("https://www.daily-articles.example/filling-a-line-for-a-hydrotest/", opened(activity))
    }

    // Push notifications: a message posts a notification whose tap opens its link.
    @Test
    fun pushMessagePostsNotificationWhoseTapOpensItsLink() {
        startApp()
        // The service is built and created directly, after startApp, and handed a message shaped
        // as Firebase Messaging delivers one.
        val service = Robolectric.buildService(FCFirebaseMessagingService::class.java).create().get()
        // The gcm.notification keys carry title and body. The operation visit and the filter give
        // the link that a tap must open.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "New article")
            putString("gcm.notification.body", "Pipe schedules explained")
            putString("operation", "visit")
            putString("filter", "https://www.pipingsite.example/pipe-schedules/")
        }))
        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Exactly one notification is posted, on the channel named Piping Calculators, and that
        // channel is registered.
        assertEquals(1, manager.allNotifications.size)
        val notification = manager.allNotifications[0]
        assertEquals("Piping Calculators", notification.channelId)
        assertTrue(manager.notificationChannels.any { it.id == "Piping Calculators" })
        // The tap's saved intent is launched as a fresh start, and that start must open the link
        // from filter.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("https://www.pipingsite.example/pipe-schedules/", opened(startWith(tap).get()))
    }

    // Links: the blog's root opens the browser; a page link opens its screen; an unknown one says so.
    @Test
    fun blogLinksOpenBrowserPageOrNotFound() {
        fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The blog's root opens the browser at the site's home page, not a screen inside the app.
        val app = startWith(view("https://www.blog.example"))
        val activity = app.get()
        assertEquals("https://www.pipingsite.example", opened(activity))
        // Waits until the drawer has its adapter before more links are sent.
        idle { activity.findViewById<RecyclerView>(R.id.drawer_recycler_view).adapter != null }
        // Later links reach the running app (singleTask), as from a browser or another app.
        app.newIntent(view("https://www.blog.example/units-converter"))
        assertTrue(idle { ShadowToast.getTextOfLatestToast() == "Units Converter" })
        assertTrue(idle { activity.supportFragmentManager.findFragmentById(R.id.container) is JCUnitsConverterFragment })
        // An unknown page gives the not-found toast.
        app.newIntent(view("https://www.blog.example/no-such-page"))
        assertTrue(idle { ShadowToast.getTextOfLatestToast() == "Content not found in this app." })
        // So does one that starts the app, while the grid and drawer load beside its lookup.
        ShadowToast.reset()
        startWith(view("https://www.blog.example/no-such-page"))
        // The lookup runs while the grid and drawer load, so the test waits for any toast first
        // and then checks that it is the not-found one.
        assertTrue(idle { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Content not found in this app.", ShadowToast.getTextOfLatestToast())
    }
}
