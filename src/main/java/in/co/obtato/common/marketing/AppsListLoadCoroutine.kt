/*
 * Reads every row of survesoft_apps_gallery on the IO dispatcher and returns the rows as
 * AppLocalGalleryItem objects, in cursor order. The outcome is recorded in the shared FCDBData
 * flags: dbOperationSuccess says whether the database opened and the query ran, and recordsFound
 * says whether any rows came back. If a SQLException is thrown, the method returns an empty list
 * and leaves recordsFound unchanged.
 */
package `in`.co.obtato.common.marketing

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Apps list load coroutine
 *
 * Load Apps to populate list
 */
class AppsListLoadCoroutine (private val activity: MainActivity) {

    internal suspend fun getAppsList(): List<AppLocalGalleryItem>  {

        val appsList = ArrayList<AppLocalGalleryItem>()

        val dispatcher = Dispatchers.IO
        // The list is filled inside withContext, so the return below waits until the database work
        // finishes.
        withContext(dispatcher) {


            var db: SQLiteDatabase? = null
            var obtatoCursor: Cursor?

            try {
                // A SQLException from either opening the database or running the query lands in
                // the catch block below.
                db = DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1).openDataBase()
                obtatoCursor = db!!.rawQuery("SELECT * FROM survesoft_apps_gallery", null)
            } catch (ex: SQLException) {
                FCDBData.dbOperationSuccess = false
                db?.close()
                Log.e(this.javaClass.toString(), "Error while connecting to database")
                obtatoCursor = null
            }

            if (obtatoCursor != null) {
                FCDBData.dbOperationSuccess = true

                val recCount = obtatoCursor.count
                Log.d("AppsList", recCount.toString())

                if (recCount > 0) {
                    FCDBData.recordsFound = true

                    // Columns are read by index, so the table must keep the order _id, category,
                    // app_name, app_icon, app_details, ios_link, android_paid_link,
                    // android_free_link.
                    obtatoCursor.moveToFirst()
                    for (i in 0 until recCount) {
                        // A NULL in any text column makes !! throw. For example, the third row
                        // gets position 2.
                        val appListItem = AppLocalGalleryItem(
                                obtatoCursor.getInt(0),
                                obtatoCursor.getString(1)!!,
                                obtatoCursor.getString(2)!!,
                                obtatoCursor.getString(3)!!,
                                obtatoCursor.getString(4)!!,
                                obtatoCursor.getString(5)!!,
                                obtatoCursor.getString(6)!!,
                                obtatoCursor.getString(7)!!,
                                i)
                        appsList.add(appListItem)
                        obtatoCursor.moveToNext()
                    }
                }
                else {
                    FCDBData.recordsFound = false
                }
                obtatoCursor.close()
                db?.close()
            }
            db?.close()
            obtatoCursor?.close()
        }

        return appsList
    }
}
