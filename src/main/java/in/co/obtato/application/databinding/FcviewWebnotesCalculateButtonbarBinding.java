/*
 * Binds the two Button children of an inflated LinearLayout, found under the calculate_button and
 * notes_button ids, to final fields that callers use directly. Construction goes only through
 * inflate or bind. Bind checks both children before calling the private constructor, so neither
 * field is ever null.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewWebnotesCalculateButtonbarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button calculateButton;

    public final Button notesButton;

    private FcviewWebnotesCalculateButtonbarBinding(LinearLayout rootView, Button calculateButton,
            Button notesButton) {
        this.rootView = rootView;
        this.calculateButton = calculateButton;
        this.notesButton = notesButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FcviewWebnotesCalculateButtonbarBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root comes back detached and without parent-derived layout
        // params. The caller must add it to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FcviewWebnotesCalculateButtonbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fcview_webnotes_calculate_buttonbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FcviewWebnotesCalculateButtonbarBinding bind(View rootView) {
        // Looks up each required child; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.calculate_button;
            Button calculateButton = ViewBindings.findChildViewById(rootView, id);
            if (calculateButton == null) {
                break missingId;
            }

            id = R.id.notes_button;
            Button notesButton = ViewBindings.findChildViewById(rootView, id);
            if (notesButton == null) {
                break missingId;
            }

            return new FcviewWebnotesCalculateButtonbarBinding((LinearLayout) rootView,
                    calculateButton, notesButton);
        }
        // Reached only through a break, when id still holds the lookup that failed.
        // getResourceName turns that integer into the readable package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
