/*
 * Binds the dimensions fittings grid layout, whose LinearLayout root is also exposed as
 * dimensionsLayout and which holds one required GridView. bind casts the root and looks up
 * R.id.title_grid_view. If that view is absent, bind throws NullPointerException with the id's
 * resource name.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DimensionsFittingsGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dimensionsLayout;

  @NonNull
  public final GridView titleGridView;

  private DimensionsFittingsGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dimensionsLayout, @NonNull GridView titleGridView) {
    this.rootView = rootView;
    this.dimensionsLayout = dimensionsLayout;
    this.titleGridView = titleGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsFittingsGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsFittingsGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.dimensions_fittings_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsFittingsGridLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-id check. This field and rootView refer to the same
    // view.
    LinearLayout dimensionsLayout = (LinearLayout) rootView;

    // With a single required child no labeled block is needed; the check throws in place.
    int id = R.id.title_grid_view;
    GridView titleGridView = ViewBindings.findChildViewById(rootView, id);
    if (titleGridView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DimensionsFittingsGridLayoutBinding((LinearLayout) rootView, dimensionsLayout,
        titleGridView);
  }
}
