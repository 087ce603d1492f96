/*
 * Binds dialog_inch_fractions_layout, a LinearLayout root holding a Button, a TextView and a
 * single Spinner. Both inflate overloads end in bind, which looks up each child by ID and
 * constructs the binding only after all three are found. Callers then use the final public fields
 * and getRoot.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DialogInchFractionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView purposeView;

  @NonNull
  public final Spinner singleSpinner;

  private DialogInchFractionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button okButton, @NonNull TextView purposeView, @NonNull Spinner singleSpinner) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.purposeView = purposeView;
    this.singleSpinner = singleSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInchFractionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInchFractionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root instead of the parent. The parent
    // only affects layout parameters, and manual attaching requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_inch_fractions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInchFractionsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported in the exception.
    int id;
    // The order is okButton, purposeView, singleSpinner. With purposeView and singleSpinner both
    // missing, id is R.id.purposeView when the block is left, so the message names purposeView.
    missingId: {
      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.purposeView;
      TextView purposeView = ViewBindings.findChildViewById(rootView, id);
      if (purposeView == null) {
        break missingId;
      }

      id = R.id.singleSpinner;
      Spinner singleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (singleSpinner == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and otherwise throws ClassCastException, even after
      // all three children were found.
      return new DialogInchFractionsLayoutBinding((LinearLayout) rootView, okButton, purposeView,
          singleSpinner);
    }
    // id here is always the ID whose lookup returned null, since the block is only exited early
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
