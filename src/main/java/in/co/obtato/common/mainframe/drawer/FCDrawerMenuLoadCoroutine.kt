/*
 * Builds the drawer menu from a bundled SQLite table and displays it. showDrawerMenu first reads
 * the matching rows on IO into drawerMenuList, then on the main thread binds them to the drawer's
 * RecyclerView and adds the toolbar toggle. The outcome of the read is also recorded in FCDBData
 * flags. When no rows were loaded, an error fragment is shown in place of the list.
 */
package `in`.co.obtato.common.mainframe.drawer

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCDrawerMenuLoadCoroutine(
    private val activity: MainActivity,
    private val drawerLayout: DrawerLayout
) {
    /**
     * Filled by getDrawerMenuList and read by loadDrawerMenuListView. Rows are appended, so
     * running showDrawerMenu twice on one instance would list each entry twice.
     */
    private val drawerMenuList = arrayListOf<MainMenuRecyclerData>()

    /**
     * The order matters, because the view step relies on the list that the read step fills.
     */
    internal suspend fun showDrawerMenu() {
        getDrawerMenuList()
        loadDrawerMenuListView()
    }

    private suspend fun getDrawerMenuList() {
        withContext(Dispatchers.IO) {
            var dbCursor: Cursor? = null
            var dataBase: SQLiteDatabase? = null
            try {
                val databaseHandler =
                    DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1)
                dataBase = databaseHandler.openDataBase()
                // Both queries accept 'all' and 'drawer'. They then add 'paid' or 'free' depending
                // on the edition, so rows tagged only for the other edition are left out.
                dbCursor = if (FreePaid.proVersion) {
                    // The five selected columns are read by index 0 to 4 below, so their order
                    // here must match those reads.
                    dataBase!!.rawQuery(
                        "SELECT title,drawer_icon,type,javaclass,deep_link FROM pcapp_main_menu " +
                                "WHERE location IN ('all','drawer','paid')", null
                    )
                } else {
                    dataBase!!.rawQuery(
                        "SELECT title,drawer_icon,type,javaclass,deep_link FROM pcapp_main_menu " +
                                "WHERE location IN ('all','drawer','free')", null
                    )
                }
            } catch (e: SQLException) {
                // On this path dbCursor stays null, so the block below is skipped. The list then
                // stays empty, and the view step shows the error fragment.
                FCDBData.dbOperationSuccess = false
                Log.e(javaClass.toString(), "Error while connecting to database")
            }
            //If we got the cursor proceed
            if (dbCursor != null) {
                // Set only once a cursor was obtained, even if it holds no rows.
                FCDBData.dbOperationSuccess = true
                val dbRowCount = dbCursor.count
                //If data has been found
                if (dbRowCount > 0) {
                    FCDBData.recordsFound = true
                    //Move to the first record
                    var dbRowIndex = 0
                    dbCursor.moveToFirst()
                    //Loop through all the database rows
                    while (dbRowIndex < dbRowCount) {
                        val mainMenuRecyclerData = MainMenuRecyclerData()
                        // Newlines are stripped from titles before display.
                        mainMenuRecyclerData.setTitle(FCStringFunctions.removeNewLine(dbCursor.getString(0)))
                        mainMenuRecyclerData.setIcon(dbCursor.getString(1))
                        mainMenuRecyclerData.setType(dbCursor.getString(2))
                        mainMenuRecyclerData.setClass(dbCursor.getString(3))
                        mainMenuRecyclerData.setDeepLink(dbCursor.getString(4))
                        drawerMenuList.add(mainMenuRecyclerData)
                        dbCursor.moveToNext()
                        dbRowIndex++
                    }
                    dbCursor.close()
                    dataBase?.close()
                } else {
                    // With zero rows the list stays empty, which leads to the error fragment.
                    FCDBData.recordsFound = false
                }
            }
        }
    }
    private suspend fun loadDrawerMenuListView() {
        // Looking up views and setting adapters must happen on the main thread.
        withContext(Dispatchers.Main) {
            if (drawerMenuList.isNotEmpty()) {
                val recyclerView: RecyclerView =
                    activity.findViewById(R.id.drawer_recycler_view)
                val drawerMenuAdapter = FCDrawerRecyclerViewAdapter(
                    drawerMenuList, activity, drawerLayout
                )
                val layoutManager = LinearLayoutManager(activity)
                recyclerView.layoutManager = layoutManager
                // The divider follows the layout manager's orientation, which is vertical by
                // default.
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        activity, layoutManager.orientation
                    )
                )
                recyclerView.adapter = drawerMenuAdapter
                // Links the toolbar's navigation button to the drawer. app_name serves as both the
                // open and the close description.
                val drawerToggle = ActionBarDrawerToggle(
                    activity, drawerLayout, activity.toolbar,
                    R.string.app_name, R.string.app_name
                )
                drawerLayout.addDrawerListener(drawerToggle)
                // Sets the toggle icon to match the drawer's current open or closed state.
                drawerToggle.syncState()
            } else {
                val fragmentFunctions = FCFragmentFunctions(activity)
                fragmentFunctions.loadFragmentByName("in.co.obtato.common.database.FCDBErrorFragment")
            }
        }
    }
}
