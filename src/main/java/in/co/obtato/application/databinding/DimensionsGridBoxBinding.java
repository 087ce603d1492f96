/*
 * Binds one grid cell layout, R.layout.dimensions_grid_box, and exposes its icon ImageView and
 * title TextView. inflate creates the cell, optionally adds it to a parent, and passes it to bind.
 * bind requires both children and a LinearLayout root, and throws NullPointerException for a
 * missing id.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DimensionsGridBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dimGridItemIcon;

  @NonNull
  public final TextView dimGridItemTitle;

  private DimensionsGridBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dimGridItemIcon, @NonNull TextView dimGridItemTitle) {
    this.rootView = rootView;
    this.dimGridItemIcon = dimGridItemIcon;
    this.dimGridItemTitle = dimGridItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimensionsGridBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached cell that gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimensionsGridBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the cell root; an attach request with a null parent
    // throws NullPointerException below.
    View root = inflater.inflate(R.layout.dimensions_grid_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimensionsGridBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is looked up before the title, so when both are missing the message names
    // dim_grid_item_icon.
    missingId: {
      id = R.id.dim_grid_item_icon;
      ImageView dimGridItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dimGridItemIcon == null) {
        break missingId;
      }

      id = R.id.dim_grid_item_title;
      TextView dimGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dimGridItemTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here; a different root type throws
      // ClassCastException.
      return new DimensionsGridBoxBinding((LinearLayout) rootView, dimGridItemIcon,
          dimGridItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
