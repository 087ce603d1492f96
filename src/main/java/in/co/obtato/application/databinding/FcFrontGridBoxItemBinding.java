/*
 * Binds the fc_front_grid_box_item layout. Its LinearLayout root is also exposed as
 * frontGridItemBox, alongside an icon ImageView and a title TextView that are found by ID. inflate
 * creates the views and passes the root to bind, which throws a NullPointerException naming the
 * first child ID that is absent. frontGridItemBox and getRoot return the same object, so a change
 * made through either one affects a single view.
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

public final class FcFrontGridBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frontGridItemBox;

  @NonNull
  public final ImageView frontGridItemIcon;

  @NonNull
  public final TextView frontGridItemTitle;

  private FcFrontGridBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frontGridItemBox, @NonNull ImageView frontGridItemIcon,
      @NonNull TextView frontGridItemTitle) {
    this.rootView = rootView;
    this.frontGridItemBox = frontGridItemBox;
    this.frontGridItemIcon = frontGridItemIcon;
    this.frontGridItemTitle = frontGridItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcFrontGridBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcFrontGridBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, while attaching is left to the addView call below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fc_front_grid_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcFrontGridBoxItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The box is the root itself, so it needs no lookup or null check. A root of another type
      // throws ClassCastException here, before any ID is checked. id is not yet assigned at this
      // point, which is allowed because no break can run before the first id assignment.
      LinearLayout frontGridItemBox = (LinearLayout) rootView;

      id = R.id.front_grid_item_icon;
      ImageView frontGridItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontGridItemIcon == null) {
        break missingId;
      }

      id = R.id.front_grid_item_title;
      TextView frontGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (frontGridItemTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both references point to the same
      // LinearLayout.
      return new FcFrontGridBoxItemBinding((LinearLayout) rootView, frontGridItemBox,
          frontGridItemIcon, frontGridItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
