/*
 * Connects Firebase Remote Config to the main screen. setupRemoteConfig sets a one-hour minimum
 * fetch interval and in-app defaults from an XML resource, so it should run first.
 * setRemoteConfiguration fetches the config and activates it on success, then copies the values
 * into FCRemoteConfigData. It then updates the scrolling message and the update button. Values are
 * read even when the fetch fails, so the screen then shows the previously active values or the
 * defaults.
 */
package `in`.co.obtato.common.support.remoteconfig

import android.view.View
import android.widget.TextView

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.update.UpdateAppButtonClicker

class FCRemoteConfig {
    @JvmField
    val mFirebaseRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Set remote configuration parameters
     */
    fun setupRemoteConfig() {
        val remoteConfigSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remoteconfig)
    }

    /**
     * Receive data from remote configuration and initialize values and variables
     * And use them to update the scrolling user message and the app update button
     */
    fun setRemoteConfiguration(
        activity: MainActivity,
        remoteMessageView: TextView,
        updateView: TextView
    ) {
        // Within an hour of the last successful fetch, this returns cached values without a
        // network call. Tying the listener to the activity removes it when the activity stops.
        mFirebaseRemoteConfig.fetch(3600).addOnCompleteListener(activity) { task: Task<Void> ->
            if (task.isSuccessful) {
                mFirebaseRemoteConfig.activate()
            }
            FCRemoteConfigData.remoteMessage = mFirebaseRemoteConfig.getString("pcapp_message")
            FCRemoteConfigData.messagePaidViewable = mFirebaseRemoteConfig.getBoolean("pcapp_paid_viewable")
            FCRemoteConfigData.messageFreeViewable = mFirebaseRemoteConfig.getBoolean("pcapp_free_viewable")
            FCRemoteConfigData.messageClickable = mFirebaseRemoteConfig.getBoolean("pcapp_clickable")
            FCRemoteConfigData.messageLink = mFirebaseRemoteConfig.getString("pcapp_link")
            FCRemoteConfigData.remoteFestival = mFirebaseRemoteConfig.getString("pcapp_festival")
            FCRemoteConfigData.remoteLatestVersion = mFirebaseRemoteConfig.getString("pcapp_latest_version")
            setScrollingRemoteMessageView(remoteMessageView)
            setAppUpdateButton(activity, updateView)
        }
    }

    private fun setRemoteFestival(mainActivity: MainActivity) {
    }

    /**
     * Show the update button when remote config reports a newer version
     *
     * @param mainActivityIN        MainActivity instance
     * @param updateAppButtonIN     TextView
     */
    private fun setAppUpdateButton(mainActivityIN: MainActivity, updateAppButtonIN: TextView) {
        try {
            // The remote version is parsed as an integer and compared with 14. For example, "15"
            // shows the button and "14" hides it. A non-numeric value such as "abc" throws
            // NumberFormatException, which is caught and leaves the button as it was.
            if (14 < FCRemoteConfigData.remoteLatestVersion.toInt()) {
                updateAppButtonIN.visibility = View.VISIBLE
                updateAppButtonIN.setOnClickListener(
                    UpdateAppButtonClicker(
                        mainActivityIN
                    )
                )
            } else {
                updateAppButtonIN.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Show user scrolling message
     * according to user remote configurations
     *
     * @param remoteMessageView   TextView
     */
    private fun setScrollingRemoteMessageView(remoteMessageView: TextView) {
        // Exactly one of these two branches can match, depending on proVersion. If the matching
        // flag is false, the view keeps its previous visibility and text, because nothing here
        // hides it.
        if (!FreePaid.proVersion && FCRemoteConfigData.messageFreeViewable) {
            remoteMessageView.visibility = View.VISIBLE
            remoteMessageView.text = FCRemoteConfigData.remoteMessage
        }
        if (FreePaid.proVersion && FCRemoteConfigData.messagePaidViewable) {
            remoteMessageView.visibility = View.VISIBLE
            remoteMessageView.text = FCRemoteConfigData.remoteMessage
        }

    }

}
