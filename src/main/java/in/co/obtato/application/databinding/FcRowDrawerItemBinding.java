/*
 * Gives typed access to one drawer row built from the fc_row_drawer_item layout, whose root is a
 * LinearLayout. bind requires an icon ImageView and a title TextView under the root. It also
 * exposes the root itself a second time as drawerRowParent. Inflating goes through bind, so a row
 * missing either child fails with a NullPointerException naming it.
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

public final class FcRowDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerItemIcon;

  @NonNull
  public final TextView drawerItemTitle;

  /**
   * Same object as rootView, held in a public field so callers can reach the row container
   * directly.
   */
  @NonNull
  public final LinearLayout drawerRowParent;

  private FcRowDrawerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerItemIcon, @NonNull TextView drawerItemTitle,
      @NonNull LinearLayout drawerRowParent) {
    this.rootView = rootView;
    this.drawerItemIcon = drawerItemIcon;
    this.drawerItemTitle = drawerItemTitle;
    this.drawerRowParent = drawerRowParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcRowDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcRowDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached. When attachToParent is true, the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fc_row_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcRowDrawerItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      id = R.id.drawer_item_icon;
      ImageView drawerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found. If both children are absent, the message names
      // drawer_item_icon.
      id = R.id.drawer_item_title;
      TextView drawerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemTitle == null) {
        break missingId;
      }

      // The root is used directly rather than looked up among its children, so this field has no
      // missing-view case. A root that is not a LinearLayout fails with ClassCastException.
      LinearLayout drawerRowParent = (LinearLayout) rootView;

      return new FcRowDrawerItemBinding((LinearLayout) rootView, drawerItemIcon, drawerItemTitle,
          drawerRowParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
