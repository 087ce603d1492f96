/*
 * Launches the app with startApp, waits until the front grid and the drawer list both hold rows,
 * then draws the whole window into a bitmap and writes it as a PNG before printing the toolbar
 * title, the grid's texts and the drawer's texts. The screenshot is taken before the drawer opens,
 * so it shows the front screen. Nothing is asserted.
 */
package `in`.co.obtato

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.AppTestSupport.texts
import `in`.co.obtato.application.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches MainActivity under Robolectric, as the launcher does, prints what
 * the first screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = startApp()
        val grid = activity.findViewById<RecyclerView>(R.id.mainGridView)
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_recycler_view)
        // The screenshot and the printed texts must wait for this, or they could show an empty
        // screen.
        idle { (grid.adapter?.itemCount ?: 0) > 0 && (drawer.adapter?.itemCount ?: 0) > 0 }

        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Toolbar: ${activity.toolbar.title}")
        println("Front grid: " + texts(grid).map { it.replace("\n", " ") })
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        val drawerItems = LinkedHashSet<String>()
        // Only rows on screen have child views, so each position is scrolled into view in turn and
        // its texts are collected. The LinkedHashSet drops rows read twice and keeps the order
        // they were first seen.
        for (position in 0 until drawer.adapter!!.itemCount) {
            drawer.scrollToPosition(position)
            idle()
            drawerItems += texts(drawer)
        }
        println("Drawer: $drawerItems")
        println("Screenshot: target/start-screen.png")
    }
}
