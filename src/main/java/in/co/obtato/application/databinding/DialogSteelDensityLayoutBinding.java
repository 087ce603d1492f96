/*
 * Gives typed access to the five required child views of the steel density dialog layout: two unit
 * radio buttons, an OK button, a text view and a spinner. inflate builds
 * R.layout.dialog_steel_density_layout and calls bind, which looks each child up by id in a fixed
 * order. bind fails with a NullPointerException naming the first id it cannot find; otherwise it
 * wraps the children and the LinearLayout root in a new instance.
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

public final class DialogSteelDensityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton inchButton;

  @NonNull
  public final RadioButton mmButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView purposeView;

  @NonNull
  public final Spinner singleSpinner;

  private DialogSteelDensityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton inchButton, @NonNull RadioButton mmButton, @NonNull Button okButton,
      @NonNull TextView purposeView, @NonNull Spinner singleSpinner) {
    this.rootView = rootView;
    this.inchButton = inchButton;
    this.mmButton = mmButton;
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
  public static DialogSteelDensityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSteelDensityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root itself. When requested,
    // the root is added to parent afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_steel_density_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSteelDensityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order inchButton, mmButton, okButton, purposeView, singleSpinner. If
    // purposeView is missing, the break leaves id equal to R.id.purposeView and the message
    // carries its resource name.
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

      // A root that is not a LinearLayout fails here with ClassCastException, after every child
      // lookup has passed.
      return new DialogSteelDensityLayoutBinding((LinearLayout) rootView, inchButton, mmButton,
          okButton, purposeView, singleSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
