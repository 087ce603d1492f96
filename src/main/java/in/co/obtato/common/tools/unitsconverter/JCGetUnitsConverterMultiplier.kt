/*
 * Looks up the conversion multiplier for a from-unit and to-unit pair in the units database, with
 * the database work run on the IO dispatcher. getMultiplier opens the database through
 * DatabaseHandler and queries units_converter_table. It reads the multiplier of the first matching
 * row as text and parses it to a Double. A result of 0.0 can mean either that no row matched or
 * that an SQLException was thrown, so callers cannot tell these apart from the value alone.
 */
package `in`.co.obtato.common.tools.unitsconverter

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.string.FCStringFunctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCGetUnitsConverterMultiplier(private val activity: MainActivity) {
    suspend fun getMultiplier(fromUnit: String, toUnit: String): Double{
        var multiplier: Double = 0.0

        var cursor: Cursor? = null
        var database: SQLiteDatabase? = null
        var multiplierSet = false
        var multiplierString = "0"

        // The local vars are captured and written inside this block, and the method returns only
        // after the block finishes, so multiplier holds its final value at the return.
        withContext(Dispatchers.IO) {
            try {
                val db = DatabaseHandler(activity, JCUnitsConverterStatics.unitsConverterDBName, 1)
                database = db.openDataBase()
                // This interpolated string is only written to the log; the query actually run
                // binds fromUnit and toUnit as parameters.
                val selectStatement = "SELECT multiplier FROM units_converter_table WHERE fromunit = '$fromUnit' AND tounit = '$toUnit'"
                Log.d("SQL", selectStatement)
                cursor = database!!.rawQuery("SELECT multiplier FROM units_converter_table WHERE fromunit = ? AND tounit = ?", arrayOf(fromUnit, toUnit))
            } catch (e: SQLException) {
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }


            // A null cursor means the catch block ran, so multiplier stays at its initial 0.0.
            if ( cursor != null){
                if (cursor!!.count == 0){
                    multiplier = "0".toDouble()
                } else {
                    multiplierSet = true
                    // If several rows match the pair, only the first row's value is used.
                    cursor!!.moveToFirst()
                    multiplierString = cursor!!.getString(0)
                }
                cursor!!.close()
                if (database != null){
                    database!!.close()
                }
            }
            // Parsing happens only when a row was found; an empty result keeps 0.0.
            if (multiplierSet) multiplier = FCStringFunctions.fcParseDouble(multiplierString)
            Log.d("Multiplier", multiplier.toString())
        }
        return multiplier
    }
}
