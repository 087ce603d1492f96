package in.co.obtato.feelcom.tools.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.RingtonePreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

/**
 * Fragment that takes the user to settings page
 */
public class FeelComSettings extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    // Custom view for this fragment
    View view;

    // To hold the reference of an activity / container
    public MainActivity activity;

    /*
        Standard method of PreferenceFragment class. Here we load the preferences
        from the XML preferences.xml
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences must be loaded here, before onResume calls getPreferenceScreen().
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    /*
        Standard method of PreferenceFragment class. This method is to register the shared
        preference listener
    */
    @Override
    public void onResume() {
        // The listener is registered only while the fragment is visible and is paired with the
        // unregister call in onPause.
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    /*
        Standard method of PreferenceFragment class. This method is to unregister the shared
        preference listener
    */
    @Override
    public void onPause() {
        // Unregistering here keeps the shared preferences from holding a listener for a paused
        // fragment.
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /*
        Standard method of PreferenceFragment class. This method gets called whenever a shared
        preference is changed
    */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the changed key is refreshed; summaries are not set when the screen first loads.
        updatePreference(key);
    }

    // When this fragment is created
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The PreferenceFragment list view is reused rather than inflating a custom layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Set the activity to container / parentactivity
        activity = (MainActivity) getActivity();

        /*
        Static global parameters:
        parentFragmentClass = opened fragment's parent
        currentFragmentClass = the currently being opened fragment
         */
        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
        // The order matters: the old current class has to be copied into the parent slot before it
        // is overwritten.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();

        // Set the headers and title according to d chosen option
        activity.toolbar.setTitle("Settings");

        // The view field is left unset; only this local is returned.
        return view;

    }

    // Method for updating any preference
    private void updatePreference(String key) {

        // findPreference returns null for keys not on this screen, and then none of the instanceof
        // checks match.
        Preference preference = findPreference(key);

        // The entry is the label the user sees for the chosen value, not the stored value.
        if (preference instanceof ListPreference) {

            ListPreference listPreference = (ListPreference) preference;
            preference.setSummary(listPreference.getEntry());

        }

        if (preference instanceof EditTextPreference) {

            EditTextPreference editTextPreference = (EditTextPreference) preference;
            preference.setSummary(editTextPreference.getText());

        }

        // getTitle here is the preference's own title, not the name of the chosen ringtone.
        if (preference instanceof RingtonePreference) {

            RingtonePreference ringtonePreference = (RingtonePreference) preference;
            preference.setSummary(ringtonePreference.getTitle());

        }

    }

}
