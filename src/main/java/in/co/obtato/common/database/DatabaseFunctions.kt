/*
 * Replaces a SQLite table's contents with records parsed from a JSON array string. jsonToSQLiteDB
 * builds one parameterised INSERT from the column names and opens the database through
 * DatabaseHandler. Inside one transaction it deletes every row and then inserts one row per JSON
 * object. It returns false if the database fails to open or if parsing or writing fails, and true
 * otherwise. The database is closed on every path after it has been opened.
 */
package `in`.co.obtato.common.database

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.string.FCStringFunctions
import org.json.JSONArray
import org.json.JSONException

class DatabaseFunctions(private val activity: MainActivity) {

    // Replaces all rows of the table with the records of a JSON array
    fun jsonToSQLiteDB(
        databaseName: String,
        tableName: String,
        columnNamesArray: Array<String>,
        jsonString: String
    )
            : Boolean {
        val totalColumns = columnNamesArray.size

        // The column list and the placeholder list come from FCStringFunctions, and both follow
        // the order of columnNamesArray, so each execSQL below binds one value per column in that
        // same order.
        var sqlInsertCommand = "INSERT INTO $tableName ("
        sqlInsertCommand += FCStringFunctions.stringArrayToString(columnNamesArray, ',')
        sqlInsertCommand += ") VALUES ("

        sqlInsertCommand +=
            FCStringFunctions.stringOfChars(
                '?', ',', totalColumns
            )
        sqlInsertCommand += ")"
        // The database is opened here before any JSON is parsed, so a failure to open returns
        // false without reading jsonString.
        val databaseHandler = DatabaseHandler(activity, databaseName, 0)
        val sqLiteDatabase: SQLiteDatabase?
        try {
            sqLiteDatabase = databaseHandler.openDataBase()
        } catch (e: SQLException) {
            return false
        }
        try {
            // A malformed jsonString throws here, before the transaction begins, so the catch
            // finds no open transaction and only closes the database.
            val jsonArray = JSONArray(jsonString)
            // The delete and the inserts run in one transaction, so deleted rows come back if a
            // later record lacks a column or an insert fails.
            sqLiteDatabase?.beginTransaction()
            sqLiteDatabase?.delete(tableName, null, null)
            for (i in 0 until jsonArray.length())
            {
                // getJSONObject throws JSONException if element i is not an object, which goes to
                // the rollback path below.
                val jObject = jsonArray.getJSONObject(i)
                val valuesToSql = arrayOfNulls<Any>(totalColumns)
                for (j in 0 until totalColumns) {
                    // getString converts non-string values to text. For example, with columns
                    // ["id","name"] and {"id":7,"name":"Tea"}, valuesToSql becomes ["7","Tea"]; a
                    // missing key throws JSONException.
                    valuesToSql[j] = jObject.getString(columnNamesArray[j])
                }
                sqLiteDatabase?.execSQL(sqlInsertCommand, valuesToSql)
            }
            // The delete and the inserts are committed only when setTransactionSuccessful comes
            // before endTransaction; without it, endTransaction would undo them.
            sqLiteDatabase?.setTransactionSuccessful()
            sqLiteDatabase?.endTransaction()

            Log.d("Total Records Added", "Number of Records: " + jsonArray.length())
        }
        catch (e: JSONException) {
            // Ending the transaction without marking it successful rolls back the delete and any
            // inserts already made.
            sqLiteDatabase?.let { if (it.inTransaction()) it.endTransaction() }
            sqLiteDatabase?.close()
            Log.e("log_tag", "Error parsing data $e")
            return false
        }
        catch (e: SQLException) {
            sqLiteDatabase?.let { if (it.inTransaction()) it.endTransaction() }
            sqLiteDatabase?.close()
            Log.e("log_tag", "Error writing data $e")
            return false
        }
        sqLiteDatabase?.close()
        return true
    }
}
