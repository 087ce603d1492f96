/*
 * Binds the oval edit layout: an EditText plus start and end ImageViews under a LinearLayout root.
 * inflate loads the layout and passes the root to bind. bind looks up end_image_view, input_view
 * and start_image_view in that order, stops at the first absent one and throws with its resource
 * name.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewOvalEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView endImageView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ImageView startImageView;

  private FcviewOvalEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView endImageView, @NonNull EditText inputView,
      @NonNull ImageView startImageView) {
    this.rootView = rootView;
    this.endImageView = endImageView;
    this.inputView = inputView;
    this.startImageView = startImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewOvalEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewOvalEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only below, so parent may be null only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.fcview_oval_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewOvalEditViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup. For example, with input_view missing, the break leaves
    // id at R.id.input_view and the message ends in id/input_view, whatever the state of
    // start_image_view.
    missingId: {
      id = R.id.end_image_view;
      ImageView endImageView = ViewBindings.findChildViewById(rootView, id);
      if (endImageView == null) {
        break missingId;
      }

      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.start_image_view;
      ImageView startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FcviewOvalEditViewBinding((LinearLayout) rootView, endImageView, inputView,
          startImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
