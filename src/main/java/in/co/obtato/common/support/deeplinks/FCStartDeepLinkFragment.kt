/*
 * Resolves the current deep-link path against the pcapp_contents table and opens the matching
 * content. The lookup runs on the IO dispatcher and copies the matched row into FCMainData and
 * FCFreePaidData. A main-thread step then reads those fields. It shows a toast and loads the
 * target fragment, refuses pro-only content in the free version, or reports that nothing matched.
 */
package `in`.co.obtato.common.support.deeplinks

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCStartDeepLinkFragment (private val activity: MainActivity) {

    internal suspend fun startFragmentFromDeepLink() {
        // The lookup must finish before loadFragment reads the fields it sets; whether it found the link is its own
        // result, not the shared FCDBData.recordsFound that the start's grid and drawer loaders set meanwhile.
        loadFragment(setDeepLinkData())

    }

    /**
     * Returns true only when a row matched; a failed open or query leaves the cursor null and
     * gives false.
     */
    private suspend fun setDeepLinkData(): Boolean {
        return withContext(Dispatchers.IO) {
            var db: SQLiteDatabase? = null
            // This starts false so that a failed open or query reports "not found" rather than a
            // previous result.
            var recordsFound = false
            var cursor: Cursor? = null
            try {
                db = DatabaseHandler(activity, "pcapp_common_ver_03.sqlite", 1).openDataBase()
                // The query selects rows whose deep_link equals the stored path, passed as a bound
                // argument. The getString indexes below follow this column order, from 0 for type
                // to 5 for pro.
                cursor = db!!.query(false, "pcapp_contents",
                        arrayOf("type",
                                "title",
                                "javaclass",
                                "filter",
                                "deep_link",
                                "pro"),
                        "deep_link=?",
                        arrayOf(FCDeepLinksData.currentDeepLink),
                        null, null,
                        null, null, null)
            } catch (e: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database" + e.message)
            }

            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                val cursorCount = cursor.count

                if (cursorCount > 0) {
                    recordsFound = true
                    // If several rows share the deep link, only the first is used.
                    cursor.moveToFirst()
                    val mainMenuType = FCStringFunctions.removeNewLine(cursor.getString(0))

                    // For example, a row of type "Main Menu" titled "Area" sets the menu to
                    // "Area", while a row of type "Tools" sets it to "Tools".
                    if (mainMenuType == "Main Menu") {
                        FCMainData.currentMainMenu = FCStringFunctions.removeNewLine(cursor.getString(1))
                    } else {
                        FCMainData.currentMainMenu = mainMenuType
                    }
                    FCMainData.currentContentTitle = FCStringFunctions.removeNewLine(cursor.getString(1))
                    // Unlike the title, the subject keeps any newlines, and it is the text shown
                    // in the toast before loading.
                    FCMainData.currentContentSubject = cursor.getString(1)
                    FCMainData.targetClass = cursor.getString(2)
                    FCMainData.currentContentFilter = cursor.getString(3)
                    // This overwrites the path with the stored column, which for an exact match
                    // holds the same text.
                    FCDeepLinksData.currentDeepLink = cursor.getString(4)
                    FCFreePaidData.currentProStatus = cursor.getString(5)
                    FCMainData.entryPoint = 5
                } else {
                    recordsFound = false
                }

                cursor.close()
                db?.close()
            }
            cursor?.close()
            db?.close()
            recordsFound
        }
    }

    private suspend fun loadFragment(recordsFound: Boolean){
        // Toasts and fragment loading need the main thread, so this switches back from IO.
        withContext(Dispatchers.Main) {
            if (recordsFound) {
                // Content is blocked only when the app is not pro and the row's pro column is
                // exactly "yes"; any other value loads normally.
                if (!FreePaid.proVersion && FCFreePaidData.currentProStatus == "yes") {
                    activity.dialogBoxFunctions.fctoast("Pro Content. Please buy pro version.")
                } else {
                    activity.dialogBoxFunctions.fctoast(FCMainData.currentContentSubject)
                    // The stored class name is relative, so "tools.x.Y" becomes
                    // "in.co.obtato.tools.x.Y".
                    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato." + FCMainData.targetClass)
                }
            } else {
                activity.dialogBoxFunctions.fctoast("Content not found in this app.")
            }
        }
    }
}
