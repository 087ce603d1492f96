/*
 * Looks up one column value for a given nominal pipe size and flange rating in a bundled SQLite
 * table, running the query on the IO dispatcher. As a side effect it sets the shared
 * FCDBData.recordsFound flag, which other code may read afterwards. The suspend call returns
 * Pair(true, value) only when a row matched and its value is not "NA"; otherwise it returns
 * Pair(false, "").
 */
package `in`.co.obtato.piping.calculators

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCBoltLengthCoroutine(
    private val activity: MainActivity,
    private val columnName: String,
    private val npdString: String,
    private val flangeRating: String
) {

    suspend fun getBoltLengthFromDB(): Pair<Boolean, String> {
        // Reset the shared flag first, so a failed or empty lookup leaves it false instead of
        // keeping an earlier result.
        FCDBData.recordsFound = false
        // The default is never returned, because a missing row produces an empty string.
        var flangeThicknessString = "0.0"
        withContext(Dispatchers.IO) {
            var databaseHandler: DatabaseHandler
            var myDataBase: SQLiteDatabase? = null
            val cursor: Cursor?
            cursor = try {
                databaseHandler = DatabaseHandler(
                    activity,
                    "piping_calculators_ver_02.sqlite", 1
                )
                myDataBase = databaseHandler.openDataBase()
                // The column name cannot be bound, so only the row filters are passed as arguments
                val selectQuery =
                    "SELECT " + columnName + " FROM bolting_for_bolt_length_calculator WHERE " +
                            "nps=? AND rating=?"
                myDataBase!!.rawQuery(selectQuery, arrayOf(npdString, flangeRating))
            } catch (sqle: SQLException) {
                Log.e(this.javaClass.toString(), "Error while connecting to database")
                null
            }

            if (cursor != null) {
                if (cursor.count > 0) {
                    FCDBData.recordsFound = true
                    // Only the first matching row is read, and index 0 is the single selected
                    // column.
                    cursor.moveToFirst()
                    flangeThicknessString = cursor.getString(0)
                }
                cursor.close()
                myDataBase?.close()
            }


            cursor?.close()
            myDataBase?.close()
        }
        // A stored "NA" counts as not found, so a matched row holding "NA" returns (false, "").
        if (FCDBData.recordsFound == true && flangeThicknessString != "NA") {
            return Pair(true, flangeThicknessString)
        } else {
            return Pair(false, "")
        }
    }
}
