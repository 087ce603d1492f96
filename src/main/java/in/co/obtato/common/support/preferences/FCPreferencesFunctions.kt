/*
 * Stores and reads string and integer values in this activity's private preferences file rather
 * than the app-wide default one. Writes use apply, which updates the in-memory copy at once and
 * saves to disk in the background, so a read right after a save sees the new value.
 */
package `in`.co.obtato.common.support.preferences

import android.content.Context

import `in`.co.obtato.common.mainframe.MainActivity

class FCPreferencesFunctions(private val activity: MainActivity) {

    fun saveStringPreference(key: String, value: String) {
        val sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(key, value)
        sharedPreferencesEditor.apply()
    }

    fun saveIntegerPreference(key: String, value: Int) {
        val sharedPreferencesEditor = activity.getPreferences(Context.MODE_PRIVATE).edit()
        sharedPreferencesEditor.putInt(key, value)
        sharedPreferencesEditor.apply()
    }

    /**
     * Returns defaultValue when the key is absent, and getString throws ClassCastException if the
     * key holds a non-string value.
     */
    fun getStringPreference(key: String, defaultValue: String): String? {
        return activity.getPreferences(Context.MODE_PRIVATE).getString(key, defaultValue)
    }

    fun getIntegerPreference(key: String, defaultValue: Int): Int {
        return activity.getPreferences(Context.MODE_PRIVATE).getInt(key, defaultValue)
    }
}
