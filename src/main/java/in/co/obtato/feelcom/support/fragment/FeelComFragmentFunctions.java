/*
 * Loads a fragment chosen at run time by its fully qualified class name and swaps it into the
 * activity's container with slide animations, recorded on the back stack.
 */
package in.co.obtato.feelcom.support.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Method;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComFragmentFunctions {
    private MainActivity activity;
    public FeelComFragmentFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void loadFragmentByName(String fragmentName) {
        try {
            activity.toolbar.setVisibility(View.VISIBLE);
            // The class needs a public no-argument constructor and must extend
            // android.app.Fragment. Any failure here or below lands in the catch, which leaves the
            // current fragment in place while the toolbar stays visible.
            Class<?> fragmentToBeLoadedClass = Class.forName(fragmentName);
            Object fragmentToBeLoaded = fragmentToBeLoadedClass.newInstance();
            Bundle bundle = new Bundle();
            // Every fragment loaded this way gets an empty Bundle as its arguments.
            Method setArguments = fragmentToBeLoadedClass.getMethod("setArguments", Bundle.class);
            setArguments.invoke(fragmentToBeLoaded, bundle);

            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(
                    R.animator.fragment_slide_left_enter,
                    R.animator.fragment_slide_left_exit,
                    R.animator.fragment_slide_right_enter,
                    R.animator.fragment_slide_right_exit);
            transaction.replace(R.id.container, (Fragment) fragmentToBeLoaded, null);
            // Recording the transaction lets the back button undo the replace, which plays the two
            // right-slide animators.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {

        }
    }
}
