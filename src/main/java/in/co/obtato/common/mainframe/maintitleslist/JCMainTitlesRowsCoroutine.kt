/*
 * Loads the rows of the pcapp_contents table that belong to the current main menu and turns each
 * row into a JCMainTitlesListItem, doing the database work on the IO dispatcher. getMainTitlesRows
 * opens the database through DatabaseHandler and filters on the type or subject column depending
 * on FCMainData.currentMainMenuType. It then walks the cursor in row order and gives each item its
 * row index as its position. Results are also reported through shared flags in FCDBData:
 * dbOperationSuccess tells whether a cursor was obtained and recordsFound tells whether it held
 * rows, so callers read them after the call returns.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCMainTitlesRowsCoroutine(private val activity: MainActivity) {

    suspend fun getMainTitlesRows(): ArrayList<JCMainTitlesListItem> {
        val mainTitlesListItemArrayList = ArrayList<JCMainTitlesListItem>()
        withContext(Dispatchers.IO) {
            var dbHelper: DatabaseHandler
            var db: SQLiteDatabase? = null
            var c: Cursor? = null
            // Open the database and query contents table to get titles list. The procedure is different for type or subject so we use if else
            try {
                dbHelper = DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1)
                db = dbHelper.openDataBase()
                // Only the exact string "type" selects the type column; any other value goes to
                // the subject filter. In both branches currentMainMenu is bound as a selection
                // argument rather than joined into the SQL text.
                if (FCMainData.currentMainMenuType == "type") {
                    c = db!!.query(
                        false,
                        "pcapp_contents",
                        arrayOf("_id", "title", "icon_folder", "javaclass", "filter", "detail", "deep_link", "ext", "pro"),
                        "type=?",
                        arrayOf(FCMainData.currentMainMenu),
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    c = db!!.query(
                        false,
                        "pcapp_contents",
                        arrayOf("_id", "title", "icon_folder", "javaclass", "filter", "detail", "deep_link", "ext", "pro"),
                        "subject=?",
                        arrayOf(FCMainData.currentMainMenu),
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
            } catch (exception:SQLException) {
                // Mark the database operation as failed
                FCDBData.dbOperationSuccess = false
                // On SQLException the cursor stays null, so the copy step below is skipped and the
                // method returns an empty list with dbOperationSuccess left false.
                Log.e(this::class.java.toString(), "Error while connecting to database")
            }
            // These indices follow the order of the column array passed to query, where index 0 is
            // _id, which is not copied. Changing that array means shifting these numbers to match.
            val colIndexTitle = 1
            val colIndexIcon = 2
            val colIndexJavaClass = 3
            val colIndexFilter = 4
            val colIndexDetail = 5
            val colIndexDeepLink = 6
            val colIndexExt = 7
            val colIndexProStatus = 8
            // Copy the cursor into the arraylist.
            if (c!=null) {
                // Query succeeded so mark the database operation as successful.
                FCDBData.dbOperationSuccess = true
                // A cursor with zero rows still counts as a successful operation, and only
                // recordsFound tells the caller that nothing matched.
                val numRows = c.count
                if (numRows > 0) {
                    FCDBData.recordsFound = true
                    // A new cursor sits before its first row, so it must be moved there before any
                    // getString call.
                    c.moveToFirst()

                    for (i in 0 until numRows) {
                        val mainTitlesListItem = JCMainTitlesListItem()
                        mainTitlesListItem.setTitle(c.getString(colIndexTitle))
                        mainTitlesListItem.setIconFolder(c.getString(colIndexIcon))
                        mainTitlesListItem.setClass(c.getString(colIndexJavaClass))
                        mainTitlesListItem.setFilter(c.getString(colIndexFilter))
                        mainTitlesListItem.setDetail(c.getString(colIndexDetail))
                        mainTitlesListItem.setDeepLink(c.getString(colIndexDeepLink))
                        mainTitlesListItem.setIconExtension(c.getString(colIndexExt))
                        mainTitlesListItem.setProStatus(c.getString(colIndexProStatus))
                        // Position is the row's order in the cursor, so the third row returned
                        // gets position 2.
                        mainTitlesListItem.setPosition(i)
                        mainTitlesListItemArrayList.add(mainTitlesListItem)
                        c.moveToNext()
                    }
                    // After populating the list we need to close the cursor and db
                    c.close()
                    if (db != null) {
                        // close db only if opened
                        db.close()
                    }
                } else {
                    FCDBData.recordsFound = false
                }
            }
        }
        // The list is empty when the query failed or matched no rows, and the FCDBData flags tell
        // those two cases apart.
        return mainTitlesListItemArrayList
    }
}
