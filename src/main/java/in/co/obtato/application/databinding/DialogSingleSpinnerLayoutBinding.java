/*
 * Holds typed references to the views of the single-spinner dialog layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree from
 * R.layout.dialog_single_spinner_layout and hands its root to bind. bind finds eight required
 * children by id and passes them, with the root, to the private constructor. A missing child stops
 * bind with a NullPointerException naming the absent id, so a returned binding has every field
 * set. The root must be a LinearLayout, and getRoot returns it.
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

/**
 * Instances come only from bind, because the constructor is private. The view fields are public
 * and final, so callers read them directly but cannot replace them.
 */
public final class DialogSingleSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dimensionView;

  @NonNull
  public final TextView fittingView;

  @NonNull
  public final RadioButton inchButton;

  @NonNull
  public final RadioButton mmButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Spinner singleSpinner;

  @NonNull
  public final TextView standardView;

  @NonNull
  public final RadioGroup unitSelector;

  private DialogSingleSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dimensionView, @NonNull TextView fittingView,
      @NonNull RadioButton inchButton, @NonNull RadioButton mmButton, @NonNull Button okButton,
      @NonNull Spinner singleSpinner, @NonNull TextView standardView,
      @NonNull RadioGroup unitSelector) {
    this.rootView = rootView;
    this.dimensionView = dimensionView;
    this.fittingView = fittingView;
    this.inchButton = inchButton;
    this.mmButton = mmButton;
    this.okButton = okButton;
    this.singleSpinner = singleSpinner;
    this.standardView = standardView;
    this.unitSelector = unitSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while false
    // stops the inflater from attaching. Attaching is done below instead, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_single_spinner_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSpinnerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a failed check breaks out of the block with id naming the view
    // that was not found. For example, if okButton is absent, the first four lookups succeed and
    // id holds R.id.okButton at the throw.
    missingId: {
      id = R.id.dimensionView;
      TextView dimensionView = ViewBindings.findChildViewById(rootView, id);
      if (dimensionView == null) {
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

      id = R.id.singleSpinner;
      Spinner singleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (singleSpinner == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // all eight children were found.
      return new DialogSingleSpinnerLayoutBinding((LinearLayout) rootView, dimensionView,
          fittingView, inchButton, mmButton, okButton, singleSpinner, standardView, unitSelector);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
