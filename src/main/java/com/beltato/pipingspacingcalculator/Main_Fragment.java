/*
 * Shows the welcome screen from its layout and sets the activity's action bar title to the welcome
 * string; it keeps the activity and the inflated view in fields.
 */
package com.beltato.pipingspacingcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Main_Fragment extends Fragment {

    MainActivity activitycontext;

    View fragmentview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentview = inflater.inflate(R.layout.main_fragment_layout, container, false);
        activitycontext = (MainActivity) getActivity();
        activitycontext.getSupportActionBar().setTitle(getString(R.string.welcome));
        return fragmentview;
    }
}
