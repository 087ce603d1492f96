/*
 * Sets up the shared Firebase Remote Config instance with developer mode off and with in-app
 * defaults from the remoteconfig XML resource, so keys have values before any fetch. The public
 * field stays null until setupRemoteConfig runs.
 */
package in.co.obtato.feelcom.support.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import in.co.obtato.application.R;

public class FeelComRemoteConfig {
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    public void setupRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remoteconfig);
    }
}
