/*
 * Binds dialog_elbow_cutting_result: an ImageView, a TextView and a Button beneath a LinearLayout
 * root, exposed as final public fields. Inflating through either inflate overload and calling bind
 * on an existing root both run the same ID lookups. The constructor is reached only after all
 * three views are found.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DialogElbowCuttingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.image_view, while okButton is found under R.id.okButton. The ID names mix
   * underscores and camel case, so each lookup in bind must use the exact ID.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView specView;

  private DialogElbowCuttingResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull Button okButton, @NonNull TextView specView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.okButton = okButton;
    this.specView = specView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElbowCuttingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElbowCuttingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. A non-null parent is required
    // only when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_elbow_cutting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElbowCuttingResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported in the exception.
    int id;
    // Checks run image_view, okButton, spec_view in that order. If both image_view and spec_view
    // are missing, the exception names image_view, because id is left at that value when the block
    // is exited.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.spec_view;
      TextView specView = ViewBindings.findChildViewById(rootView, id);
      if (specView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the child
      // lookups have already succeeded.
      return new DialogElbowCuttingResultBinding((LinearLayout) rootView, imageView, okButton,
          specView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
