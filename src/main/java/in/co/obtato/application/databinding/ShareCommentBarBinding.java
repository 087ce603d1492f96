/*
 * Gives typed access to the root LinearLayout of the share_comment_bar layout. It can inflate that
 * layout or wrap a view that is already inflated, and every path ends in bind, which rejects a
 * null view before casting it.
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

public final class ShareCommentBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ShareCommentBarBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShareCommentBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareCommentBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand when attachToParent is true, so that
        // case calls addView on the parent and needs one.
        View root = inflater.inflate(R.layout.share_comment_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareCommentBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A view passed in that is not a LinearLayout makes this cast throw ClassCastException.
        return new ShareCommentBarBinding((LinearLayout) rootView);
    }
}
