/*
 * Binds the progress layout, a TextView and an ImageView under a LinearLayout root. inflate loads
 * the layout and gives its root to bind. bind finds loadingChatTextView and then
 * progressAnimationView by id, throwing with the first missing one's resource name rather than
 * returning a partial binding.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingChatTextView;

  @NonNull
  public final ImageView progressAnimationView;

  private FcviewProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingChatTextView, @NonNull ImageView progressAnimationView) {
    this.rootView = rootView;
    this.loadingChatTextView = loadingChatTextView;
    this.progressAnimationView = progressAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent inform layout params; the add below requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fcview_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewProgressViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.loadingChatTextView;
      TextView loadingChatTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingChatTextView == null) {
        break missingId;
      }

      // Runs only after the text view was found, so a failure here names progressAnimationView.
      id = R.id.progressAnimationView;
      ImageView progressAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FcviewProgressViewBinding((LinearLayout) rootView, loadingChatTextView,
          progressAnimationView);
    }
    // For example, if loadingChatTextView is absent, id stays R.id.loadingChatTextView and the
    // message ends with id/loadingChatTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
