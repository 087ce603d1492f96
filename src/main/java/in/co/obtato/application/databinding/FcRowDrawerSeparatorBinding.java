/*
 * Binds a separator row from the fc_row_drawer_separator layout. It looks up the same
 * drawer_item_icon and drawer_item_title ids as the drawer item row, so this layout must also
 * contain both children or bind throws NullPointerException. The LinearLayout root is exposed both
 * through getRoot and as drawerRowParent.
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

public final class FcRowDrawerSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerItemIcon;

  @NonNull
  public final TextView drawerItemTitle;

  /**
   * Refers to the root view, not a separate child, so changes made through it apply to the whole
   * row.
   */
  @NonNull
  public final LinearLayout drawerRowParent;

  private FcRowDrawerSeparatorBinding(@NonNull LinearLayout rootView,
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
  public static FcRowDrawerSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcRowDrawerSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind receives this layout's own
    // root even when attachToParent is true.
    View root = inflater.inflate(R.layout.fc_row_drawer_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcRowDrawerSeparatorBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // The icon is checked before the title, so its id is the one reported when both are absent.
      id = R.id.drawer_item_icon;
      ImageView drawerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemIcon == null) {
        break missingId;
      }

      id = R.id.drawer_item_title;
      TextView drawerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemTitle == null) {
        break missingId;
      }

      // Taken from the root by cast with no id lookup, so it can never be reported missing.
      LinearLayout drawerRowParent = (LinearLayout) rootView;

      return new FcRowDrawerSeparatorBinding((LinearLayout) rootView, drawerItemIcon,
          drawerItemTitle, drawerRowParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
