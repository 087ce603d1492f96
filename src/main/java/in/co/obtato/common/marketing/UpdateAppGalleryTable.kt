/*
 * Fetches gallery data by posting an apicode parameter to jsonURL, then writes the JSON reply into
 * survesoft_apps_gallery in pcapp_common_ver_03.sqlite. This is the same database and table that
 * AppsListLoadCoroutine reads. The work runs on the IO dispatcher, and the caller receives a
 * readable status message instead of a boolean.
 */
package `in`.co.obtato.common.marketing

import `in`.co.obtato.common.database.DatabaseFunctions
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.internet.FCInternetFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAppGalleryTable (private val activity: MainActivity) {


    private var databaseName = "pcapp_common_ver_03.sqlite"
    private var tableName = "survesoft_apps_gallery"
    private var jsonURL = "https://www.appmaker.example/api/get_app_gallery.php"
    /**
     * These names give the columns to fill, in the same order AppsListLoadCoroutine reads them by
     * index.
     */
    private var columnNamesArray = arrayOf("_id","category", "app_name","app_icon",
            "app_details","ios_link","android_paid_link","android_free_link")

    suspend fun getAndUpdateDatabase() : String {

        var updateSuccess = false

        withContext(Dispatchers.IO) {

            val internetFunctions = FCInternetFunctions()

            val parameterNamesArray = arrayOf("apicode")
            val parameterValuesArray = arrayOf("YOUR_API_CODE")

            val jsonData = internetFunctions.postRequest(jsonURL, parameterNamesArray,parameterValuesArray)

            // If the reply is exactly "Connection Error", nothing is written and updateSuccess
            // stays false.
            if (jsonData != "Connection Error") {
                val databaseFunctions = DatabaseFunctions(activity)
                updateSuccess = databaseFunctions.jsonToSQLiteDB(databaseName,
                        tableName,
                        columnNamesArray,
                        jsonData)
            }
        }

        // The success message depends only on the result of jsonToSQLiteDB.
        return if (updateSuccess) "Database Successfully Updated !" else "Operation Failed"
    }
}
