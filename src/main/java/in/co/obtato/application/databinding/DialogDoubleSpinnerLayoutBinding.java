/*
 * Holds typed references to the nine views of dialog_double_spinner_layout under a LinearLayout
 * root: two Spinners, three TextViews, a RadioGroup, two RadioButtons and a Button. Both inflate
 * overloads lead into bind, which finds every view before the private constructor runs. As a
 * result, every public field of a returned binding is non-null and stays fixed for the binding's
 * lifetime. Callers read the fields directly, and getRoot returns the root to be shown or added to
 * a container.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DialogDoubleSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dimensionView;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final TextView fittingView;

  @NonNull
  public final RadioButton inchButton;

  @NonNull
  public final RadioButton mmButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final TextView standardView;

  /**
   * The RadioGroup and the two RadioButtons are separate fields, each found by its own ID under
   * the root. bind does not check how they are nested.
   */
  @NonNull
  public final RadioGroup unitSelector;

  private DialogDoubleSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dimensionView, @NonNull Spinner firstSpinner,
      @NonNull TextView fittingView, @NonNull RadioButton inchButton,
      @NonNull RadioButton mmButton, @NonNull Button okButton, @NonNull Spinner secondSpinner,
      @NonNull TextView standardView, @NonNull RadioGroup unitSelector) {
    this.rootView = rootView;
    this.dimensionView = dimensionView;
    this.firstSpinner = firstSpinner;
    this.fittingView = fittingView;
    this.inchButton = inchButton;
    this.mmButton = mmButton;
    this.okButton = okButton;
    this.secondSpinner = secondSpinner;
    this.standardView = standardView;
    this.unitSelector = unitSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. The parent,
    // if given, only shapes layout parameters. Attaching happens afterwards, and only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_double_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleSpinnerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported in the exception.
    int id;
    // Lookups run in a fixed order, dimensionView through unitSelector. When several views are
    // missing, only the first in that sequence is reported. For example, with both fittingView and
    // okButton absent, the exception names fittingView.
    missingId: {
      id = R.id.dimensionView;
      TextView dimensionView = ViewBindings.findChildViewById(rootView, id);
      if (dimensionView == null) {
        break missingId;
      }

      id = R.id.firstSpinner;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.fittingView;
      TextView fittingView = ViewBindings.findChildViewById(rootView, id);
      if (fittingView == null) {
        break missingId;
      }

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

      id = R.id.secondSpinner;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.standardView;
      TextView standardView = ViewBindings.findChildViewById(rootView, id);
      if (standardView == null) {
        break missingId;
      }

      id = R.id.unitSelector;
      RadioGroup unitSelector = ViewBindings.findChildViewById(rootView, id);
      if (unitSelector == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException, even when all nine children were found.
      return new DialogDoubleSpinnerLayoutBinding((LinearLayout) rootView, dimensionView,
          firstSpinner, fittingView, inchButton, mmButton, okButton, secondSpinner, standardView,
          unitSelector);
    }
    // Reached only after a break, so id holds the ID of the view that was not found.
    // getResourceName turns that ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
