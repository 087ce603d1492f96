/*
 * Binds the NPD selection dialog layout to typed fields: unit radio buttons, two spinners, a text
 * view and an OK button. Callers either inflate R.layout.dialog_sw_npd_select_layout through an
 * inflate overload or hand an existing root to bind. Both paths end in bind, which resolves six
 * required ids in sequence. The first id that resolves to no view aborts with a
 * NullPointerException carrying its resource name, so a returned binding holds no null view.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DialogSwNpdSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton inchButton;

  @NonNull
  public final RadioButton mmButton;

  /**
   * npdSpinner and ratingSpinner share the Spinner type, so swapping them at a call site still
   * compiles but reads the other control.
   */
  @NonNull
  public final Spinner npdSpinner;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView purposeView;

  @NonNull
  public final Spinner ratingSpinner;

  private DialogSwNpdSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton inchButton, @NonNull RadioButton mmButton, @NonNull Spinner npdSpinner,
      @NonNull Button okButton, @NonNull TextView purposeView, @NonNull Spinner ratingSpinner) {
    this.rootView = rootView;
    this.inchButton = inchButton;
    this.mmButton = mmButton;
    this.npdSpinner = npdSpinner;
    this.okButton = okButton;
    this.purposeView = purposeView;
    this.ratingSpinner = ratingSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwNpdSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwNpdSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching, when requested, is done by
    // hand below so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_sw_npd_select_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwNpdSelectLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so the code after the block reads the id that failed.
    // For example, a layout lacking ratingSpinner passes five checks and then reports
    // R.id.ratingSpinner.
    missingId: {
      id = R.id.inchButton;
      RadioButton inchButton = ViewBindings.findChildViewById(rootView, id);
      if (inchButton == null) {
        break missingId;
      }

      id = R.id.mmButton;
      RadioButton mmButton = ViewBindings.findChildViewById(rootView, id);
      if (mmButton == null) {
        break missingId;
      }

      id = R.id.npdSpinner;
      Spinner npdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (npdSpinner == null) {
        break missingId;
      }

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

      id = R.id.ratingSpinner;
      Spinner ratingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ratingSpinner == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all six lookups succeed; any other
      // root type throws ClassCastException here.
      return new DialogSwNpdSelectLayoutBinding((LinearLayout) rootView, inchButton, mmButton,
          npdSpinner, okButton, purposeView, ratingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
