/*
 * Looks up one row of pipe support spacing and weight values in a bundled SQLite database,
 * matching NPD, thickness, fluid, insulation and temperature exactly. The query runs on the IO
 * dispatcher and returns four strings, or four "NA" when nothing is found. Success and whether a
 * row matched are reported through the shared flags in FCDBData. Callers must await the suspend
 * call before reading those flags.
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

class JCPipeSupportSpanLoadCoroutine internal constructor(
    private val activity: MainActivity,
    private val npd: String,
    private val thickness: String,
    private val insulation: String,
    private val fluid: String,
    private val temperature: String
) {

    internal suspend fun getSupportSpanData(): Array<String> {
        // Reset first so a true left by an earlier lookup is not read as this lookup's result.
        FCDBData.recordsFound = false
        var mDatabase: SQLiteDatabase? = null
        // Stays all "NA" on error or no match, which the view model's calculateResult treats as no
        // result.
        val arrayToReturn = arrayOf("NA", "NA", "NA", "NA")
        withContext(Dispatchers.IO) {
            var jPipeSupportSpacingCursor: Cursor? = null
            try {
                val myDBHelper = DatabaseHandler(
                    activity,
                    "piping_tables_ver_02.sqlite", 1
                )
                mDatabase = myDBHelper.openDataBase()
                // Binding order follows the placeholders: npd, thickness, fluid, insulation,
                // temperature. Fluid comes before insulation here even though the constructor
                // takes them the other way round.
                jPipeSupportSpacingCursor = mDatabase!!.rawQuery(
                    "SELECT span_m,weight_kgpm,span_ft,weight_lbpft FROM support_spacing_table WHERE npd=?"
                            + " AND thickness=? AND fluid=? AND insulation=? AND temperature=?",
                    arrayOf(npd, thickness, fluid, insulation, temperature)
                )
            } catch (e: SQLException) {
                // Only SQLException is caught; the cursor then stays null and the else branch
                // below runs.
                FCDBData.dbOperationSuccess = false
                Log.e(javaClass.toString(), "Error while connecting to database")
            }

            if (jPipeSupportSpacingCursor != null) {
                FCDBData.dbOperationSuccess = true
                // If several rows match, only the first is used.
                if (jPipeSupportSpacingCursor.count > 0) {
                    FCDBData.recordsFound = true
                    Log.d("PSSC Records", "Records Found")
                    jPipeSupportSpacingCursor.moveToFirst()
                    // Column indices follow the SELECT list: span_m, weight_kgpm, span_ft,
                    // weight_lbpft.
                    arrayToReturn[0] = jPipeSupportSpacingCursor.getString(0)
                    arrayToReturn[1] = jPipeSupportSpacingCursor.getString(1)
                    arrayToReturn[2] = jPipeSupportSpacingCursor.getString(2)
                    arrayToReturn[3] = jPipeSupportSpacingCursor.getString(3)
                }
                jPipeSupportSpacingCursor.close()
                mDatabase?.close()
            } else {
                FCDBData.recordsFound = false
                mDatabase?.close()
            }
            jPipeSupportSpacingCursor?.close()
            mDatabase?.close()
        }

        // Returned after withContext finishes, so the array and the flags are complete by then.
        return arrayToReturn
    }
}
