/*
 * Binds the pipe thickness layout to typed fields: a title TextView, two RadioButtons, a
 * RadioGroup, an EditText and two Spinners under a LinearLayout root. inflate loads the layout and
 * calls bind, which looks up all seven children in a fixed order inside a labeled block. The first
 * one that is absent ends the block, and bind throws NullPointerException with that view's
 * resource name instead of returning a binding with null fields.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FcviewPipeThicknessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is set only after bind's non-null check, so callers need not
   * test it for null.
   */
  @NonNull
  public final RadioButton manualThicknessRadioButton;

  @NonNull
  public final RadioButton stdThicknessRadioButton;

  @NonNull
  public final EditText thicknessEntryView;

  @NonNull
  public final Spinner thicknessSelectSpinner;

  @NonNull
  public final RadioGroup thicknessSelectionRadioGroup;

  @NonNull
  public final TextView thicknessTitleView;

  @NonNull
  public final Spinner thicknessUnitSpinner;

  private FcviewPipeThicknessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton manualThicknessRadioButton,
      @NonNull RadioButton stdThicknessRadioButton, @NonNull EditText thicknessEntryView,
      @NonNull Spinner thicknessSelectSpinner, @NonNull RadioGroup thicknessSelectionRadioGroup,
      @NonNull TextView thicknessTitleView, @NonNull Spinner thicknessUnitSpinner) {
    this.rootView = rootView;
    this.manualThicknessRadioButton = manualThicknessRadioButton;
    this.stdThicknessRadioButton = stdThicknessRadioButton;
    this.thicknessEntryView = thicknessEntryView;
    this.thicknessSelectSpinner = thicknessSelectSpinner;
    this.thicknessSelectionRadioGroup = thicknessSelectionRadioGroup;
    this.thicknessTitleView = thicknessTitleView;
    this.thicknessUnitSpinner = thicknessUnitSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewPipeThicknessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewPipeThicknessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying only layout params. The add below runs
    // on parent, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fcview_pipe_thickness_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewPipeThicknessLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookup order matters only for the error. If both thickness_entry_view and
    // thickness_unit_spinner are absent, the break at the entry view comes first, so the message
    // names thickness_entry_view.
    missingId: {
      id = R.id.manual_thickness_radio_button;
      RadioButton manualThicknessRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (manualThicknessRadioButton == null) {
        break missingId;
      }

      id = R.id.std_thickness_radio_button;
      RadioButton stdThicknessRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (stdThicknessRadioButton == null) {
        break missingId;
      }

      id = R.id.thickness_entry_view;
      EditText thicknessEntryView = ViewBindings.findChildViewById(rootView, id);
      if (thicknessEntryView == null) {
        break missingId;
      }

      id = R.id.thickness_select_spinner;
      Spinner thicknessSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thicknessSelectSpinner == null) {
        break missingId;
      }

      // The group is found by its own id, just like the buttons; bind does not check how the
      // buttons sit relative to it.
      id = R.id.thickness_selection_radio_group;
      RadioGroup thicknessSelectionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (thicknessSelectionRadioGroup == null) {
        break missingId;
      }

      id = R.id.thickness_title_view;
      TextView thicknessTitleView = ViewBindings.findChildViewById(rootView, id);
      if (thicknessTitleView == null) {
        break missingId;
      }

      id = R.id.thickness_unit_spinner;
      Spinner thicknessUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thicknessUnitSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise, even after all seven lookups passed.
      return new FcviewPipeThicknessLayoutBinding((LinearLayout) rootView,
          manualThicknessRadioButton, stdThicknessRadioButton, thicknessEntryView,
          thicknessSelectSpinner, thicknessSelectionRadioGroup, thicknessTitleView,
          thicknessUnitSpinner);
    }
    // id holds the last id assigned before the break, which is the missing view's, and
    // getResourceName turns it into a name ending in id/ plus that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
