/*
 * Wraps the dialog_date_picker_layout view tree in typed, final references to two Buttons and an
 * FCDatePicker, and keeps the LinearLayout root private behind getRoot. Callers either inflate the
 * layout through an inflate overload or pass an already inflated root to bind. Both paths end in
 * bind, which finds every child by ID before the private constructor runs, so a returned binding
 * always holds all three views.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;
import in.co.obtato.common.support.time.FCDatePicker;

public final class DialogDatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FCDatePicker datePickerView;

  @NonNull
  public final Button okButton;

  private DialogDatePickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull FCDatePicker datePickerView,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.datePickerView = datePickerView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind gets the view it expects. The parent only supplies layout parameters,
    // and attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported in the exception.
    int id;
    // The id variable holds the ID being looked up when a break leaves the block. For example, if
    // date_picker_view is absent, id still equals R.id.date_picker_view, and the message names
    // that resource.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date_picker_view;
      FCDatePicker datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all three
      // children were found.
      return new DialogDatePickerLayoutBinding((LinearLayout) rootView, cancelButton,
          datePickerView, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
