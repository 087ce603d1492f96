/*
 * Binds the dimensions settings layout: four radio buttons and two radio groups, one named for
 * size and one for units, under a LinearLayout root. Either inflate overload builds
 * R.layout.dimensions_settings_layout and calls bind, which resolves six required ids in a fixed
 * order. bind throws NullPointerException with the resource name of the first absent id; otherwise
 * every field of the returned binding is set.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DimensionsSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton dnRadioButton;

  @NonNull
  public final RadioButton inchRadioButton;

  @NonNull
  public final RadioButton mmRadioButton;

  @NonNull
  public final RadioButton npsRadioButton;

  /**
   * The two groups are separate fields. Which buttons each group contains is set by the layout,
   * not by this class.
   */
  @NonNull
  public final RadioGroup sizeRadioGroup;

  @NonNull
  public final RadioGroup unitsRadioGroup;

  private DimensionsSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton dnRadioButton, @NonNull RadioButton inchRadioButton,
      @NonNull RadioButton mmRadioButton, @NonNull RadioButton npsRadioButton,
      @NonNull RadioGroup sizeRadioGroup, @NonNull RadioGroup unitsRadioGroup) {
    this.rootView = rootView;
    this.dnRadioButton = dnRadioButton;
    this.inchRadioButton = inchRadioButton;
    this.mmRadioButton = mmRadioButton;
    this.npsRadioButton = npsRadioButton;
    this.sizeRadioGroup = sizeRadioGroup;
    this.unitsRadioGroup = unitsRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. The optional
    // attach that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dimensions_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsSettingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Buttons are checked before groups: dn, inch, mm, nps, then sizeRadioGroup and
    // unitsRadioGroup. If both groups were missing, id would hold R.id.sizeRadioGroup at the
    // throw, because the first failure breaks out at once.
    missingId: {
      id = R.id.dnRadioButton;
      RadioButton dnRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dnRadioButton == null) {
        break missingId;
      }

      id = R.id.inchRadioButton;
      RadioButton inchRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (inchRadioButton == null) {
        break missingId;
      }

      id = R.id.mmRadioButton;
      RadioButton mmRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (mmRadioButton == null) {
        break missingId;
      }

      id = R.id.npsRadioButton;
      RadioButton npsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (npsRadioButton == null) {
        break missingId;
      }

      id = R.id.sizeRadioGroup;
      RadioGroup sizeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sizeRadioGroup == null) {
        break missingId;
      }

      id = R.id.unitsRadioGroup;
      RadioGroup unitsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (unitsRadioGroup == null) {
        break missingId;
      }

      // Runs only when all six lookups returned a view; the LinearLayout cast is the last check.
      return new DimensionsSettingsLayoutBinding((LinearLayout) rootView, dnRadioButton,
          inchRadioButton, mmRadioButton, npsRadioButton, sizeRadioGroup, unitsRadioGroup);
    }
    // getResourceName turns the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
