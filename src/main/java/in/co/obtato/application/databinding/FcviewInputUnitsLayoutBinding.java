/*
 * Binds the units input layout: a Spinner with id input_unit and a TextInputLayout with id
 * input_value under a LinearLayout root. inflate loads the layout and passes its root to bind.
 * bind checks input_unit first, then input_value, and throws naming the first one that is absent.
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

public final class FcviewInputUnitsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner inputUnit;

  @NonNull
  public final TextInputLayout inputValue;

  private FcviewInputUnitsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner inputUnit,
      @NonNull TextInputLayout inputValue) {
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
  public static FcviewInputUnitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewInputUnitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only informs layout params. The manual add below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fcview_input_units_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewInputUnitsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // If the spinner is missing, the block breaks here with id equal to R.id.input_unit, so the
      // message names input_unit even when input_value is missing too.
      id = R.id.input_unit;
      Spinner inputUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputUnit == null) {
        break missingId;
      }

      id = R.id.input_value;
      TextInputLayout inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's root is not a LinearLayout.
      return new FcviewInputUnitsLayoutBinding((LinearLayout) rootView, inputUnit, inputValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
