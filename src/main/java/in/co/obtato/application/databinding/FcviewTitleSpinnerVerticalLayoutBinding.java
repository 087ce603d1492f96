/*
 * Wraps an inflated LinearLayout root and its Spinner and TextView children in one object, so
 * callers reach them as final fields instead of making repeated lookups. Both inflate overloads
 * lead into bind, which resolves the two children once and then either returns a complete binding
 * or throws. Because the constructor is private and only bind calls it, no instance can hold a
 * null view.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewTitleSpinnerVerticalLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts
     * the passed root to that class, so a layout with a different top element fails with
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final Spinner spinnerView;

    public final TextView titleView;

    private FcviewTitleSpinnerVerticalLayoutBinding(LinearLayout rootView, Spinner spinnerView,
            TextView titleView) {
        this.rootView = rootView;
        this.spinnerView = spinnerView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FcviewTitleSpinnerVerticalLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FcviewTitleSpinnerVerticalLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the parent only supplies
        // layout params and the layout's own root is returned. The view is then added by hand
        // below, which means attachToParent set to true needs a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.fcview_title_spinner_vertical_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FcviewTitleSpinnerVerticalLayoutBinding bind(View rootView) {
        // Looks up each required child; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.spinner_view;
            Spinner spinnerView = ViewBindings.findChildViewById(rootView, id);
            if (spinnerView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new FcviewTitleSpinnerVerticalLayoutBinding((LinearLayout) rootView, spinnerView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
