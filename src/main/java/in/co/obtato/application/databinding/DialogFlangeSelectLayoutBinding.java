/*
 * Gives typed access to the seven views of dialog_flange_select_layout under a LinearLayout root:
 * three Spinners, two RadioButtons, a TextView and a Button. Either inflate overload produces the
 * view tree and then calls bind. bind resolves every child by ID and builds the binding only when
 * all seven are present, so no public field is ever null on a returned instance. The fields are
 * final, so a binding always refers to the views it was built from.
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

public final class DialogFlangeSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the two RadioButtons are bound here, not any group containing them. Any selection logic
   * has to work through these two fields.
   */
  @NonNull
  public final RadioButton inchButton;

  @NonNull
  public final RadioButton mmButton;

  @NonNull
  public final Spinner npdSpinner;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView purposeView;

  @NonNull
  public final Spinner ratingSpinner;

  @NonNull
  public final Spinner typeSpinner;

  private DialogFlangeSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton inchButton, @NonNull RadioButton mmButton, @NonNull Spinner npdSpinner,
      @NonNull Button okButton, @NonNull TextView purposeView, @NonNull Spinner ratingSpinner,
      @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.inchButton = inchButton;
    this.mmButton = mmButton;
    this.npdSpinner = npdSpinner;
    this.okButton = okButton;
    this.purposeView = purposeView;
    this.ratingSpinner = ratingSpinner;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlangeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlangeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root that bind needs.
    // Attaching, if requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_flange_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlangeSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported in the exception.
    int id;
    // Lookups follow the order inchButton, mmButton, npdSpinner, okButton, purposeView,
    // ratingSpinner, typeSpinner. For example, if npdSpinner and typeSpinner are both missing, id
    // stays R.id.npdSpinner when the break fires, and that is the name reported.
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

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind gets a root of
      // another type.
      return new DialogFlangeSelectLayoutBinding((LinearLayout) rootView, inchButton, mmButton,
          npdSpinner, okButton, purposeView, ratingSpinner, typeSpinner);
    }
    // Only reached through a break, so id is the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
