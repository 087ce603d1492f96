package `in`.co.obtato.common.support.update

import androidx.preference.PreferenceManager
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.version.FCVersionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirstTimeOnUpdate(internal var activity: MainActivity) {

    /**
     * Files are deleted before the stored version is bumped, so if deletion is cut short the next
     * start still sees the old version.
     */
    internal suspend fun firstTimeOnUpdate() {
        deleteDatabaseFiles()
        updateCurrentVersion()
    }

    /**
     * Deletes the database files listed in the databaseFiles resource array from the app's databases folder.
     */
    private suspend fun deleteDatabaseFiles(): Boolean {

        withContext(Dispatchers.IO) {
            val dbFiles = activity.resources.getStringArray(R.array.databaseFiles)

            // Each file is looked up in the app's databases folder, where DatabaseHandler copies it.
            for (databaseFile in dbFiles) {
                val f = activity.getDatabasePath(databaseFile)
                // A name missing from the folder is skipped; the delete result is ignored and the
                // method returns true regardless.
                if (f.exists()) {
                    f.delete()
                }
            }
        }
        return true
    }

    private suspend fun updateCurrentVersion() {
        // The preference write runs on the main thread after the IO work has finished.
        withContext(Dispatchers.Main) {
            val defaultSharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            defaultSharedPreferenceEditor.putInt("currentversion", FCVersionData.currentVersion)
            defaultSharedPreferenceEditor.apply()
        }
    }
}
