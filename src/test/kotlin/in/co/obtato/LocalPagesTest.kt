/*
 * Checks the asset HTML pages. A Notes button opens its page in the activity's WebView under the
 * calculator's title, and back then returns to the front grid. The premium menu item loads its
 * thanks page, and each listed asset page holds its own title as an h2 heading.
 */
package `in`.co.obtato

import android.view.View
import android.webkit.WebView
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.application.DrawerAndFrontMenu
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.feelcom.html.NotesButtonClicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalPagesTest {

    @Test
    fun notesButtonOpensItsPageAndBackReturnsToTheScreenItCameFrom() {
        val activity = startApp()
        // The page is opened from the title and file name passed in. onClick receives a new plain
        // View.
        NotesButtonClicker(activity, "Rolling Offset Calculator", "rolling_offset.html").onClick(View(activity))
        idle()
        assertEquals("Rolling Offset Calculator", activity.toolbar.title.toString())
        val page = activity.findViewById<WebView>(R.id.webview)
        // Pages are loaded from the APK's assets under html/, not from the network.
        assertEquals("file:///android_asset/html/rolling_offset.html", shadowOf(page).lastLoadedUrl)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("in.co.obtato.common.mainframe.icici.FCICICIFragment",
            activity.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass.name)
    }

    @Test
    fun proThanksAndEveryNotesPageOfTheBuiltCalculatorsShip() {
        val activity = startApp()
        FCMainData.currentMainMenu = "You Are a Professional"
        DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem()
        idle()
        assertEquals("Premium Version", activity.toolbar.title.toString())
        assertEquals("file:///android_asset/html/pro_thanks.html", shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        for ((page, title) in listOf("pro_thanks.html" to "You Are a Professional",
                "rolling_offset.html" to "Rolling Offset Calculator", "fitters_calculator.html" to "Pipe Fitters Calculator")) {
            // The files are read straight from the packaged assets, so a missing page fails with
            // an IOException before the heading check.
            val html = activity.assets.open("html/$page").bufferedReader().readText()
            assertTrue(page, "<h2>$title</h2>" in html)
        }
    }
}
