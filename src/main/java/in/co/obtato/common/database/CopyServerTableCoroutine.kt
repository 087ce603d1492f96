/*
 * Downloads one server table as JSON through a POST request and writes it into a local SQLite
 * table, then reports the outcome on the main thread. updateDatabaseFromNetwork runs the IO step
 * and then the UI step, in that order. Every instance decrements the shared counter
 * FCDBData.updateTableCount. Only the instance that brings it to zero dismisses the wait dialog,
 * reloads the current fragment on success and shows its own result.
 */
package `in`.co.obtato.common.database

import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.internet.FCInternetFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyServerTableCoroutine(private val activity: MainActivity, private val dbname: String, private val jsonURL: String, private val serverTable: String, private val appTable: String, private val columnNamesArray: Array<String>) {
    private var serverColumnsString: String = ""

    suspend fun updateDatabaseFromNetwork() {
        val result = getAndUpdateDatabase()
        showResultMessage(result)
    }

    private suspend fun getAndUpdateDatabase(): String {
        var success = false
        withContext(Dispatchers.IO) {
            serverColumnsString = FCStringFunctions.stringArrayToString(columnNamesArray, ',')
            val jsonString = FCInternetFunctions().postRequest(jsonURL,
                arrayOf("serverTable", "columnsList"), arrayOf(serverTable, serverColumnsString)
            )
            // A "Connection Error" reply leaves success false, so the result becomes "Operation
            // Failed".
            if (jsonString != "Connection Error") success = DatabaseFunctions(activity).jsonToSQLiteDB(dbname, appTable, columnNamesArray, jsonString)
        }
        // showResultMessage checks for "Updated", so rewording the success text would stop the
        // fragment reload.
        return if (success) "Database Successfully Updated !" else "Operation Failed"
    }

    private suspend fun showResultMessage(result: String) {
        withContext(Dispatchers.Main) {
            // The counter is changed on the Main dispatcher, so decrements from parallel copies
            // are not interleaved.
            FCDBData.updateTableCount -= 1
            // Results from earlier-finishing copies are discarded, so only the last one's message
            // is shown.
            if (FCDBData.updateTableCount == 0) {
                activity.dialogBoxFunctions.dismissPleaseWaitAlert()
                if (result.contains("Updated")) FCFragmentFunctions(activity).loadFragmentByName(FCMainData.currentFragmentClass)
                activity.dialogBoxFunctions.fctoast(result)
            }
        }
    }
}
