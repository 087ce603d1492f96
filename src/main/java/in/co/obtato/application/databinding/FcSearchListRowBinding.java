/*
 * Gives typed access to one row of a search result list built from fc_search_list_row, with a
 * LinearLayout root holding detailView, left_bar, titleView and type_icon. Inflating creates the
 * row, either detached or attached to a parent, and then calls bind. bind returns an instance only
 * once all four children are found by id. A missing child ends bind with a NullPointerException
 * naming that child.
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

public final class FcSearchListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are filled only by the private constructor, which bind calls after every lookup has
   * succeeded. Being final, each field stays non-null for the life of the binding.
   */
  @NonNull
  public final TextView detailView;

  @NonNull
  public final ImageView leftBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView typeIcon;

  private FcSearchListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView detailView,
      @NonNull ImageView leftBar, @NonNull TextView titleView, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.leftBar = leftBar;
    this.titleView = titleView;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcSearchListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params. The caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcSearchListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_search_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcSearchListRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Lookup order is detailView, left_bar, titleView, type_icon, and only the first absent id
      // is reported.
      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.left_bar;
      ImageView leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // All four children were found by now, so a wrong root type fails here as ClassCastException
      // rather than with the missing-view error.
      return new FcSearchListRowBinding((LinearLayout) rootView, detailView, leftBar, titleView,
          typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
