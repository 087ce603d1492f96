/*
 * Starts the app and checks the first screen against fixed content: the toolbar title, a grid of
 * twelve items, and a drawer of eighteen items once it is opened. A grid label keeps a line break
 * between its words, while the drawer shows the same title on one line.
 */
package `in`.co.obtato

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.texts
import `in`.co.obtato.application.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startShowsToolbarFrontGridAndDrawerFromTheDatabase() {
        val activity = startApp()
        val grid = activity.findViewById<RecyclerView>(R.id.mainGridView)
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_recycler_view)
        idle { (grid.adapter?.itemCount ?: 0) > 0 && (drawer.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Piping Calculators", activity.toolbar.title.toString())
        assertEquals(12, grid.adapter!!.itemCount)
        val gridTexts = texts(grid)
        assertTrue(gridTexts.toString(), "Piping\nCalculators" in gridTexts && "Units\nConverter" in gridTexts)
        // Opening without animation (false) lets a single idle pass settle the drawer before its
        // rows are read.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        val drawerTexts = texts(drawer)
        assertEquals(18, drawer.adapter!!.itemCount)
        assertTrue(drawerTexts.toString(), "Piping Calculators" in drawerTexts && "Pressure Design" in drawerTexts)
    }
}
