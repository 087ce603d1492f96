/*
 * Binds the horizontal graph bar layout to typed fields for its label and for its parent,
 * background and foreground bar views. inflate loads the layout and hands the root to bind. bind
 * looks up the four children in a fixed order and throws, naming the first missing one, instead of
 * returning a partial binding.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewHorizontalGraphBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View barBackgroundView;

  @NonNull
  public final View barForegroundView;

  @NonNull
  public final RelativeLayout barParentView;

  @NonNull
  public final TextView labelTextView;

  private FcviewHorizontalGraphBarBinding(@NonNull LinearLayout rootView,
      @NonNull View barBackgroundView, @NonNull View barForegroundView,
      @NonNull RelativeLayout barParentView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.barBackgroundView = barBackgroundView;
    this.barForegroundView = barForegroundView;
    this.barParentView = barParentView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewHorizontalGraphBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewHorizontalGraphBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only supplies layout params. Attaching is left to
    // the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fcview_horizontal_graph_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewHorizontalGraphBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each required lookup sets id first, so a break leaves id at the view that was missing. If
    // both bar_foreground_view and label_text_view are absent, the message names
    // bar_foreground_view because its check runs first.
    missingId: {
      id = R.id.bar_background_view;
      View barBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (barBackgroundView == null) {
        break missingId;
      }

      id = R.id.bar_foreground_view;
      View barForegroundView = ViewBindings.findChildViewById(rootView, id);
      if (barForegroundView == null) {
        break missingId;
      }

      id = R.id.bar_parent_view;
      RelativeLayout barParentView = ViewBindings.findChildViewById(rootView, id);
      if (barParentView == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even after all four
      // lookups have passed.
      return new FcviewHorizontalGraphBarBinding((LinearLayout) rootView, barBackgroundView,
          barForegroundView, barParentView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
