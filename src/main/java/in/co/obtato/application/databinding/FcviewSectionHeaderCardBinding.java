/*
 * Binds the section header card layout: a MaterialCardView, a header TextView and an ImageView
 * under a LinearLayout root. inflate loads the layout and passes the root to bind. bind looks the
 * three up in order and throws NullPointerException naming the first absent one instead of
 * building a partial binding.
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

import com.google.android.material.card.MaterialCardView;

import in.co.obtato.application.R;

public final class FcviewSectionHeaderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonImageView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView headerTextView;

  private FcviewSectionHeaderCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonImageView, @NonNull MaterialCardView card,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.buttonImageView = buttonImageView;
    this.card = card;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewSectionHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewSectionHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added below only if asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fcview_section_header_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewSectionHeaderCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_image_view;
      ImageView buttonImageView = ViewBindings.findChildViewById(rootView, id);
      if (buttonImageView == null) {
        break missingId;
      }

      // Reached only after button_image_view was found; if the card is absent, the message names
      // card.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new FcviewSectionHeaderCardBinding((LinearLayout) rootView, buttonImageView, card,
          headerTextView);
    }
    // With buttonImageView missing, id is still R.id.button_image_view, and the exception message
    // ends with id/button_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
