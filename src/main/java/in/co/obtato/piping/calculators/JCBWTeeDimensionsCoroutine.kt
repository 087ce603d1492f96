/*
 * Looks up the C and M dimensions of a butt-weld tee for two NPD strings in a bundled SQLite
 * database, running the query on the IO dispatcher. It returns a found flag with the two values
 * and also sets shared FCDBData flags as a side effect.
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

class JCBWTeeDimensionsCoroutine(
    private val activity: MainActivity,
    private val npd1String: String,
    private val npd2String: String
) {
    suspend fun getBWTeeDimensionsFromDB(): Triple<Boolean, Double, Double> {

        // Reset before the query, so any connection failure or empty result returns false.
        FCDBData.recordsFound = false

        var runLengthDouble = 0.0
        var branchLengthDouble = 0.0

        withContext(Dispatchers.IO) {
            var cursor: Cursor?
            var database: SQLiteDatabase? = null
            try {
                database = DatabaseHandler(
                    activity,
                    "bw_fittings_dimensions_ver_01.sqlite",
                    1
                ).openDataBase()

                val queryString =
                    "SELECT C, M FROM bwrtc_dbtable WHERE npd1=? AND npd2 = ?"

                // The NPD values are bound as parameters. Only the first matching row is read.
                cursor = database!!.rawQuery(queryString, arrayOf(npd1String, npd2String))

            } catch (exception: SQLException) {
                // Covers failures in both opening the database and running the query; the null
                // cursor then leads to a false result.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
                cursor = null
            }

            if (cursor != null) {
                if (cursor.count > 0) {
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()

                    // Column 0 (C) is the run length and column 1 (M) is the branch length,
                    // following the SELECT order.
                    runLengthDouble = cursor.getDouble(0)
                    branchLengthDouble = cursor.getDouble(1)
                }
                cursor.close()
                database?.close()
            }

            cursor?.close()
            database?.close()
        }

        // The result depends on the shared flag, with zeros whenever no row was found.
        return if (!FCDBData.recordsFound) {
            Triple(false, 0.0, 0.0)
        } else {
            Triple(true, runLengthDouble, branchLengthDouble)
        }
    }

}
