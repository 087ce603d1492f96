/*
 * Binds the fc_date_time layout: a LinearLayout root with a cancel button, an FCDatePicker, a
 * TimePicker and a button whose ID is get_time_date_button. inflate builds the views and passes
 * the root to bind. bind resolves the four children by ID and throws a NullPointerException naming
 * the first one missing. Callers reach the pickers and buttons through the public fields and the
 * container through getRoot.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;
import in.co.obtato.common.support.time.FCDatePicker;

public final class FcDateTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * A project-specific picker type. The lookup's generic return type is inferred from this
   * declaration, so a view of another class stored under date_picker_view fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final FCDatePicker datePickerView;

  @NonNull
  public final Button getTimeDateButton;

  @NonNull
  public final TimePicker timePickerView;

  private FcDateTimeLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull FCDatePicker datePickerView, @NonNull Button getTimeDateButton,
      @NonNull TimePicker timePickerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.datePickerView = datePickerView;
    this.getTimeDateButton = getTimeDateButton;
    this.timePickerView = timePickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView call below attaches the view, and only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fc_date_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcDateTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The order of the lookups decides which ID the error names when several are missing;
      // cancel_button is checked first.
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

      id = R.id.get_time_date_button;
      Button getTimeDateButton = ViewBindings.findChildViewById(rootView, id);
      if (getTimeDateButton == null) {
        break missingId;
      }

      id = R.id.time_picker_view;
      TimePicker timePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timePickerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FcDateTimeLayoutBinding((LinearLayout) rootView, cancelButton, datePickerView,
          getTimeDateButton, timePickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
