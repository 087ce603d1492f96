/*
 * Loads the rows of the pcapp_contents table that match the current main menu and turns each one
 * into a JCSimpleTitlesListItem, keeping the cursor's order. The work runs on the IO dispatcher,
 * so callers must be inside a coroutine. FCMainData picks the filter: a "type" menu selects rows
 * by type, and any other menu selects them by subject. The outcome is reported both by the
 * returned list and by the FCDBData flags.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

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

class JCSimpleTitlesRowsCoroutine(private val activity: MainActivity) {
    suspend fun getSimpleTitlesRows(): ArrayList<JCSimpleTitlesListItem> {
        //Initialize database
        var cursor: Cursor? = null
        var db: SQLiteDatabase? = null
        val al = ArrayList<JCSimpleTitlesListItem>()

        // The list is filled and returned from inside withContext, so the caller resumes with it
        // only after the IO work ends; if no cursor is obtained, the list comes back empty.
        return withContext(Dispatchers.IO) {
            try {
                val dbHandler = DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1)
                db = dbHandler.openDataBase()

                //Prepare for reading DB table according to type by passing params
                if (FCMainData.currentMainMenuType == "type") {
                    // The projection order must match the getString indexes read below, so adding
                    // or reordering a column shifts every item field.
                    cursor = db!!.query(
                        false,
                        "pcapp_contents", arrayOf(
                            "_id",
                            "type",
                            "title",
                            "small_icon",
                            "javaclass",
                            "filter",
                            "detail",
                            "deep_link",
                            "pro"
                        ), "type=?", arrayOf(FCMainData.currentMainMenu), null, null, null,
                        null, null
                    )
                } else {
                    cursor = db!!.query(
                        false,
                        "pcapp_contents", arrayOf(
                            "_id",
                            "type",
                            "title",
                            "small_icon",
                            "javaclass",
                            "filter",
                            "detail",
                            "deep_link",
                            "pro"
                        ), "subject=?", arrayOf(FCMainData.currentContentSubject), null, null, null,
                        null, null
                    )
                }
            } catch (e: SQLException) {
                // When this exception is caught, cursor stays null, the reading block below is
                // skipped, and an empty list is returned.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }

            // dbOperationSuccess becomes true whenever a cursor was obtained, even if it holds no
            // rows.
            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                //Now get all data from rows
                val rowCount = cursor!!.count

                if (rowCount > 0) {
                    // These flags let callers tell an empty result from a failure: rows found sets
                    // both flags true, while no rows leaves dbOperationSuccess true and
                    // recordsFound false.
                    FCDBData.recordsFound = true
                    cursor!!.moveToFirst()
                    for (i in 0 until rowCount) {
                        val jc = JCSimpleTitlesListItem()

                        // Column 0 is _id, so the item fields start at column 1
                        var stBody = cursor!!.getString(1)
                        jc.setType(stBody) //<type>FC</type>
                        stBody = cursor!!.getString(2)
                        jc.setTitle(stBody) //<title>ABC</title>
                        stBody = cursor!!.getString(3)
                        jc.setWhiteIcon(stBody) //<small_icon>ABC</small_icon>
                        stBody = cursor!!.getString(4)
                        jc.setClass(stBody) //<javaclass>ABC</javaclass>
                        stBody = cursor!!.getString(5)
                        jc.setFilter(stBody) //<filter>ABC</filter>
                        stBody = cursor!!.getString(6)
                        jc.setDetail(stBody) //<detail>ABC</detail>
                        stBody = cursor!!.getString(7)
                        jc.setDeepLink(stBody) //<deep_link>ABC</deep_link>
                        stBody = cursor!!.getString(8)
                        jc.setProStatus(stBody) //<pro_status>FREE</pro_status>
                        // Position is the zero-based cursor index, so the third row gets 2, the
                        // same as its slot in the list.
                        jc.setPosition(i)
                        al.add(i, jc)
                        cursor!!.moveToNext()
                    }
                    // The cursor and database are closed in both branches, but only after every
                    // row has been copied out.
                    cursor!!.close()
                    db?.close()
                } else {
                    FCDBData.recordsFound = false
                    cursor!!.close()
                    db?.close()
                }
            }

            // Return the result
            al
        }
    }
}
