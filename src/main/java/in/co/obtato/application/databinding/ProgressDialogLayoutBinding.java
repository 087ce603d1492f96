/*
 * Wraps the root LinearLayout of the progress_dialog_layout resource as a typed binding, built
 * either by inflating the layout or by binding a view that is already inflated. Both inflate
 * overloads end in bind, which rejects a null view and casts it to LinearLayout.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.co.obtato.application.R;

public final class ProgressDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ProgressDialogLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added to the parent afterwards, so passing
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // This cast throws ClassCastException if the view passed in is not a LinearLayout.
        return new ProgressDialogLayoutBinding((LinearLayout) rootView);
    }
}
