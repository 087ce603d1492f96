package `in`.co.obtato.common.marketing

import android.util.Log
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gives MainActivity two marketing actions: opening the gallery fragment by its class name, and
 * refreshing the gallery table from the server once per day of the month.
 */
class FCMarketingFunctions (private val activity: MainActivity) {
    internal fun showAppGallery() {
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.marketing.AppGalleryFragment")
    }


    internal fun updateAppGalleryTable() {
        val savedDay = FCPreferencesFunctions(activity).getIntegerPreference("savedDay", 1)

        // Only the day of the month is compared. A refresh saved on 5 March therefore makes 5
        // April skip, and the default of 1 makes a first launch on the 1st skip.
        val systemDay = Calendar.getInstance().get(Calendar.DATE)

        if (savedDay != systemDay) {
            // The work runs in a new IO scope, so this method returns at once. The day is saved
            // after the attempt whether or not the update succeeded.
            CoroutineScope(Dispatchers.IO).launch {

                val updateTable = UpdateAppGalleryTable(activity)

                val dbUpdateStatus: String = updateTable.getAndUpdateDatabase()

                // Indicate status
                Log.d("App Gallery Update", dbUpdateStatus)

                // Update today as the day
                FCPreferencesFunctions(activity).saveIntegerPreference("savedDay", systemDay)
            }
        }
        else {
            Log.d("App Gallery Update", "Already updated today $savedDay")
        }
    }
}
