package `in`.co.obtato.common.support.version

import androidx.preference.PreferenceManager
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.update.FirstTimeOnUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCVersionFunctions(private val activity: MainActivity) {

    private fun saveCurrentVersion() {
        val defaultSharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        defaultSharedPreferenceEditor.putInt(
                "currentversion",
                FCVersionData.currentVersion)
        defaultSharedPreferenceEditor.apply()
    }

    fun setupAppVersion() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // With nothing stored, both versions fall back to currentVersion, so a fresh install is
        // not treated as an update.
        FCVersionData.latestVersion = preferences.getInt("latestversion", FCVersionData.currentVersion)
        FCVersionData.previousVersion = preferences.getInt("currentversion", FCVersionData.currentVersion)
        // Example: stored 13, currentVersion 14, so the databases are refreshed and 14 is saved; a
        // stored value at or above 14 does nothing.
        if (FCVersionData.currentVersion > FCVersionData.previousVersion) {
            // on update: the bundled databases are copied afresh, then the version is saved
            CoroutineScope(Dispatchers.IO).launch { FirstTimeOnUpdate(activity).firstTimeOnUpdate() }
        } else if (!preferences.contains("currentversion")) {
            // fresh install: its version is stored, so the next update refreshes the databases
            this.saveCurrentVersion()
        }
    }
}
