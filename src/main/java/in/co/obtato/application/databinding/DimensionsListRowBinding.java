/*
 * Binds a dimension list row with a title text view and two value text views, one for inch and one
 * for mm, over a LinearLayout root. inflate builds R.layout.dimensions_list_row and delegates to
 * bind, which requires the three text views by id. bind throws NullPointerException naming the
 * first one missing. The root is stored twice, as the private rootView and as the public
 * dimensionsListRow.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DimensionsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dimensionTitleView;

  @NonNull
  public final TextView dimensionValueInch;

  @NonNull
  public final TextView dimensionValueMm;

  /**
   * Same object as rootView; it gives public typed access to the row container itself.
   */
  @NonNull
  public final LinearLayout dimensionsListRow;

  private DimensionsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dimensionTitleView, @NonNull TextView dimensionValueInch,
      @NonNull TextView dimensionValueMm, @NonNull LinearLayout dimensionsListRow) {
    this.rootView = rootView;
    this.dimensionTitleView = dimensionTitleView;
    this.dimensionValueInch = dimensionValueInch;
    this.dimensionValueMm = dimensionValueMm;
    this.dimensionsListRow = dimensionsListRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dimensions_list_row, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Missing ids are reported in lookup order: title, then inch value, then mm value. A row
    // lacking only dimension_value_mm reports that id.
    missingId: {
      id = R.id.dimension_title_view;
      TextView dimensionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dimensionTitleView == null) {
        break missingId;
      }

      id = R.id.dimension_value_inch;
      TextView dimensionValueInch = ViewBindings.findChildViewById(rootView, id);
      if (dimensionValueInch == null) {
        break missingId;
      }

      id = R.id.dimension_value_mm;
      TextView dimensionValueMm = ViewBindings.findChildViewById(rootView, id);
      if (dimensionValueMm == null) {
        break missingId;
      }

      // The row field is the root itself rather than a looked-up child, so it has no missing-id
      // check. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout dimensionsListRow = (LinearLayout) rootView;

      return new DimensionsListRowBinding((LinearLayout) rootView, dimensionTitleView,
          dimensionValueInch, dimensionValueMm, dimensionsListRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
