/*
 * Binds a drawer item layout to its icon ImageView and title TextView. inflate builds
 * R.layout.drawer_item_layout, optionally attaches it, and calls bind. bind needs both ids present
 * and a LinearLayout root; a missing id raises NullPointerException with its resource name.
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

public final class DrawerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavIcon;

  @NonNull
  public final TextView tvNavTitle;

  private DrawerItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNavIcon,
      @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.ivNavIcon = ivNavIcon;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item comes back detached and without parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is attached by hand after inflation so bind gets the item root; attaching to a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.drawer_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon id iv_NavIcon is checked first. If it is absent, the title is never looked up and
    // the message names iv_NavIcon.
    missingId: {
      id = R.id.iv_NavIcon;
      ImageView ivNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavIcon == null) {
        break missingId;
      }

      id = R.id.tv_NavTitle;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      // The root cast runs after both lookups and throws ClassCastException for any other root
      // type.
      return new DrawerItemLayoutBinding((LinearLayout) rootView, ivNavIcon, tvNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
