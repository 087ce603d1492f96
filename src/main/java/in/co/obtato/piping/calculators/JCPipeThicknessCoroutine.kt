/*
 * Looks up a pipe wall thickness in a bundled SQLite table on the IO dispatcher and returns it as
 * a Pair of a found flag and the value. The constructor fixes the table, the nominal size, the
 * schedule or identification label and the unit, so each instance answers one lookup. It also
 * writes the shared FCDBData flags, which other code may read after the call.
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

class JCPipeThicknessCoroutine (private val activity: MainActivity, private val tableName:String,
                                private val npdString:String, private val stdThicknessString:String,
                                private val thicknessUnit:String) {

    /**
     * Returns (true, value) only when a row matched and its value is not "NA". A failed query, no
     * matching row, or an "NA" value all give (false, ""). The flag is reset first so a stale true
     * from an earlier lookup cannot survive a failed one.
     */
    suspend fun getPipeThicknessStringFromDB() : Pair<Boolean,String> {
        FCDBData.recordsFound = false
        var pipeThicknessDB:String = "0.0"
        val thicknessColumnName:String
        // Case-sensitive: only "MM" selects t_mm, so "mm" or "INCH" both read t_inch.
        if(thicknessUnit == "MM"){
            thicknessColumnName = "t_mm"
        }else{
            thicknessColumnName = "t_inch"
        }
        // The open, query and cursor reads run here, off the caller's thread; the locals written
        // inside are read after this block returns.
        withContext(Dispatchers.IO) {
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                val dbh = DatabaseHandler(activity, "piping_calculators_ver_02.sqlite", 1)
                db = dbh.openDataBase()
                // Only the values are bound as parameters; tableName and the column name are
                // joined into the SQL text. stdThicknessString is bound twice, so it can match
                // either the identification or the schedule column.
                var query = "SELECT " + thicknessColumnName + " FROM " + tableName + " WHERE npd=?"
                query = query + " AND (identification =?"
                query = query + " OR schedule=?)"
                cursor = db!!.rawQuery(query, arrayOf(npdString, stdThicknessString, stdThicknessString))
            } catch (e: SQLException) {
                // The cursor stays null on this path, so the null branch below clears the result.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }

            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                // Only the first matching row is used if several match.
                if (cursor.count > 0) {
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()
                    pipeThicknessDB = cursor.getString(0)
                }

                cursor.close()
                db?.close()
            } else {
                FCDBData.recordsFound = false
                pipeThicknessDB = ""
                db?.close()
            }
            cursor?.close()
            db?.close()
        }
        if(!FCDBData.recordsFound) {
            return Pair(false,"")
        } else {
            // A stored "NA" means no value for this combination and is reported as not found.
            if (pipeThicknessDB!="NA") {
                return Pair(true, pipeThicknessDB)
            } else {
                return Pair(false,"")
            }
        }
    }

}
