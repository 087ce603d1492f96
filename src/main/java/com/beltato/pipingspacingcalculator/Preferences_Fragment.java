/*
 * Settings screen that edits the clear gap and the spacing scenario. On creation it fills the text
 * field and checks the radio button from the stored preferences. Save writes both values back
 * under the keys the calculator reads, then asks the activity to load the calculator fragment.
 */
package com.beltato.pipingspacingcalculator;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Preferences_Fragment extends Fragment{


    SharedPreferences prefs;
    EditText cleargap;
    RadioGroup scenariogroup;
    RadioButton scenariobutton;
    Button saveButton;
    View fragmentview;
    String scenario_string, clear_spacing_string;
    MainActivity activitycontext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentview = inflater.inflate(R.layout.preferences_fragment_layout, container, false);
        activitycontext =  (MainActivity) getActivity();
        activitycontext.getSupportActionBar().setTitle(getString(R.string.settings));
        prefs = PreferenceManager.getDefaultSharedPreferences(activitycontext);
        // Uses the same key and default "25" as Calculator_Fragment's GetSpacing.
        clear_spacing_string = prefs.getString("CLEAR_SPACING", "25");
        cleargap = (EditText) fragmentview.findViewById(R.id.cleargap);

        cleargap.setText(clear_spacing_string);

        scenario_string = prefs.getString("SCENARIO", "option1");
        // The stored option string is looked up as a view id name, so each radio button's id must
        // be spelled the same as its option value.
        int optionID = getResources().getIdentifier(scenario_string, "id", activitycontext.getPackageName());
        scenariogroup = (RadioGroup) fragmentview.findViewById(R.id.scenarioradiogroup);
        scenariogroup.check(optionID);

        saveButton = (Button) fragmentview.findViewById(R.id.savepreferencesbutton);
        saveButton.setOnClickListener(new Save_Preferences_Button_Clicker());

        return fragmentview;
    }

    class Save_Preferences_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The views are looked up again from fragmentview, which onCreateView sets.
            scenariogroup = (RadioGroup) fragmentview.findViewById(R.id.scenarioradiogroup);
            cleargap = (EditText) fragmentview.findViewById(R.id.cleargap);

            String clearspacing = cleargap.getText().toString();
            // An empty field saves "25", which matches the default used when reading.
            if(clearspacing.isEmpty())
            {
                clearspacing = "25";
            }

            // get selected radio button from radioGroup
            int optionId = scenariogroup.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            scenariobutton = (RadioButton) fragmentview.findViewById(optionId);
            // The button's tag is saved, not its id name, so each tag must hold the same option
            // string that the calculator's switch expects.
            String currentoption = scenariobutton.getTag().toString();


            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("CLEAR_SPACING", clearspacing);
            editor.putString("SCENARIO", currentoption);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // calculator reads the new values straight away.
            editor.apply();

            // The activity's fragment tags are updated before the calculator is loaded.
            activitycontext.currentfragmenttag = "calculatorfragment";
            activitycontext.parentfragmenttag = "mainfragment";
            activitycontext.loadFragmentByName("com.beltato.pipingspacingcalculator.Calculator_Fragment", "calculatorfragment", null, null, null);


        }

    }


}
