package `in`.co.obtato.common.support.version

import androidx.preference.PreferenceManager
import `in`.co.obtato.common.mainframe.MainActivity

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
        // Example: stored 13, currentVersion 14, so 14 is saved; a stored value at or above 14
        // saves nothing.
        if (FCVersionData.currentVersion > FCVersionData.previousVersion) {
            // on update
            this.saveCurrentVersion()
        }
    }
}
