/*
 * Builds and holds the views of the fcview_set_data_button_bar layout: a CardView root plus four
 * child views found by id. inflate creates the view tree and passes it to bind. bind looks up each
 * child and calls the private constructor only when all four exist, so every public field is
 * non-null once an object exists. A missing child ends in a NullPointerException that names its
 * id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewSetDataButtonBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout dataButtonBarParent;

  @NonNull
  public final ImageView endImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView startImageView;

  private FcviewSetDataButtonBarBinding(@NonNull CardView rootView,
      @NonNull LinearLayout dataButtonBarParent, @NonNull ImageView endImageView,
      @NonNull TextView messageTextView, @NonNull ImageView startImageView) {
    this.rootView = rootView;
    this.dataButtonBarParent = dataButtonBarParent;
    this.endImageView = endImageView;
    this.messageTextView = messageTextView;
    this.startImageView = startImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that bind received, so views reached through the fields and
    // through the root belong to one tree.
    return rootView;
  }

  @NonNull
  public static FcviewSetDataButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewSetDataButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout parameters from it. Attaching
    // stays false here and is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fcview_set_data_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewSetDataButtonBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found.
    // Later ids are not searched.
    missingId: {
      id = R.id.data_button_bar_parent;
      LinearLayout dataButtonBarParent = ViewBindings.findChildViewById(rootView, id);
      if (dataButtonBarParent == null) {
        break missingId;
      }

      id = R.id.end_image_view;
      ImageView endImageView = ViewBindings.findChildViewById(rootView, id);
      if (endImageView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.start_image_view;
      ImageView startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a CardView, even after
      // all four lookups succeeded.
      return new FcviewSetDataButtonBarBinding((CardView) rootView, dataButtonBarParent,
          endImageView, messageTextView, startImageView);
    }
    // getResourceName turns the int id into a package:type/name string. For example, a missing
    // end_image_view gives a message ending in id/end_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
