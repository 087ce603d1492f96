/*
 * Loads the front-grid menu entries from the bundled SQLite database on the IO dispatcher, then
 * switches to the main thread to attach them to the given RecyclerView. showICICIGridView runs the
 * two suspend steps in order, so the adapter is built only after the query loop has filled the
 * list. The query outcome is reported through the shared FCDBData flags. The list is trimmed so
 * its size is a whole multiple of FCICICIData.frontGridColumns.
 */
package `in`.co.obtato.common.mainframe.icici

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCICICIGridLoadCoroutine(private val activity: MainActivity,
                               private val mICICIRecyclerView: RecyclerView) {

    internal suspend fun showICICIGridView() {
        val iciciGridList = getICICIGridList()
        loadICICIGridView(iciciGridList)
    }

    private suspend fun getICICIGridList(): ArrayList<MainMenuRecyclerData>{
        val iciciGridList: ArrayList<MainMenuRecyclerData> = ArrayList()

        // Database work runs off the main thread. The list declared outside this block is filled
        // here and returned once the block completes.
        withContext(Dispatchers.IO) {
            var mySQLiteDatabase: SQLiteDatabase? = null
            var mySQLiteQuery: Cursor? = null
            try {
                mySQLiteDatabase = DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1).openDataBase()
                // Pro builds get rows tagged 'paid' and other builds get rows tagged 'free'. Rows
                // tagged 'all' or 'front' appear in both.
                if(FreePaid.proVersion) {
                    mySQLiteQuery = mySQLiteDatabase!!.rawQuery("SELECT title,front_icon,type,javaclass,deep_link FROM pcapp_main_menu WHERE location IN ('all','front','paid')", null)
                } else {
                    mySQLiteQuery = mySQLiteDatabase!!.rawQuery("SELECT title,front_icon,type,javaclass,deep_link FROM pcapp_main_menu WHERE location IN ('all','front','free')", null)
                }
            } catch (sqlException: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }

            if (mySQLiteQuery != null) {
                FCDBData.dbOperationSuccess = true
                var i: Int
                val j: Int = mySQLiteQuery!!.count
                if (j > 0) {
                    FCDBData.recordsFound = true
                    // The cursor starts before the first row, so it is moved onto it before
                    // reading. The column indices 0 to 4 follow the order of the SELECT.
                    mySQLiteQuery!!.moveToFirst()
                    i = 0
                    while (i < j) {

                        val iciciGridData = MainMenuRecyclerData()
                        iciciGridData.setTitle(FCStringFunctions.unEscapeNewLine(mySQLiteQuery!!.getString(0)))
                        iciciGridData.setIcon(mySQLiteQuery!!.getString(1))
                        iciciGridData.setType(mySQLiteQuery!!.getString(2))
                        iciciGridData.setClass(mySQLiteQuery!!.getString(3))
                        iciciGridData.setDeepLink(mySQLiteQuery!!.getString(4))
                        iciciGridList.add(iciciGridData)
                        mySQLiteQuery!!.moveToNext()
                        i++
                    }
                    // Remove items to equalize number of items
                    val moduloCount = j%FCICICIData.frontGridColumns
                    if (moduloCount>0) {
                        for (c in 0 until moduloCount) {
                            iciciGridList.removeAt(iciciGridList.lastIndex)
                        }
                    }
                    mySQLiteQuery!!.close()
                    mySQLiteDatabase?.close()


                } else {
                    FCDBData.recordsFound = false
                }
            }
        }
        return iciciGridList

    }

    private suspend fun loadICICIGridView(iciciGridList: java.util.ArrayList<MainMenuRecyclerData>?) {
        // Setting the adapter and scrolling touch views, so this runs on the main thread.
        withContext(Dispatchers.Main) {
            if (iciciGridList!=null) {
                val adapter = FCICICIRecyclerViewAdapter(iciciGridList, activity)
                mICICIRecyclerView.adapter = adapter
                val iciciGridLayoutManager = mICICIRecyclerView.layoutManager
                if (iciciGridLayoutManager != null) {
                    // Scrolls back to the saved first visible index, so returning to the grid
                    // keeps the earlier position.
                    iciciGridLayoutManager.scrollToPosition(FCICICIData.frontGridFirstVisibleIndex)
                } // Restore the position of grid view if user has selected any menu item
            } else {
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.database.FCDBErrorFragment")
            }
        }
    }
}
