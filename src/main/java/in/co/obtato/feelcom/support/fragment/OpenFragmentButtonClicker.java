/*
 * Click listener that opens the fragment named at construction, building a fresh
 * FeelComFragmentFunctions on each click; the name must be a fully qualified class name.
 */
package in.co.obtato.feelcom.support.fragment;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class OpenFragmentButtonClicker implements View.OnClickListener {
    private MainActivity activity;
    String fragmentName;

    public OpenFragmentButtonClicker(MainActivity activity, String fragmentName) {
        this.activity = activity;
        this.fragmentName = fragmentName;
    }

    @Override
    public void onClick(View v) {
        FeelComFragmentFunctions fc = new FeelComFragmentFunctions(activity);
        fc.loadFragmentByName(fragmentName);
    }
}
