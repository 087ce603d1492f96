/*
 * Binds the vertical units input layout, reading the same input_unit and input_value ids as the
 * units layout binding but from its own layout resource. inflate loads that resource and hands the
 * root to bind. bind checks the spinner, then the text input, and throws with the first missing
 * id's resource name rather than returning a partial binding.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.co.obtato.application.R;

public final class FcviewInputUnitsLayoutVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner inputUnit;

  @NonNull
  public final TextInputLayout inputValue;

  private FcviewInputUnitsLayoutVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner inputUnit, @NonNull TextInputLayout inputValue) {
    this.rootView = rootView;
    this.inputUnit = inputUnit;
    this.inputValue = inputValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewInputUnitsLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewInputUnitsLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fcview_input_units_layout_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewInputUnitsLayoutVerticalBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.input_unit;
      Spinner inputUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputUnit == null) {
        break missingId;
      }

      // Reached only when the spinner was found; if this lookup fails, the message names
      // input_value.
      id = R.id.input_value;
      TextInputLayout inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FcviewInputUnitsLayoutVerticalBinding((LinearLayout) rootView, inputUnit,
          inputValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
