/*
 * Gives typed access to the fc_site_search_box_layout views: an errorView TextView, a searchButton
 * and a searchView EditText under a LinearLayout root. Either inflate overload ends in bind, which
 * resolves the three children by id in that order. It builds the instance only when all three are
 * present; otherwise it throws a NullPointerException naming the first one absent. The binding
 * wires no listeners, so text, clicks and error display are left to the caller.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcSiteSearchBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchView;

  private FcSiteSearchBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorView, @NonNull Button searchButton, @NonNull EditText searchView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.searchButton = searchButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcSiteSearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcSiteSearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps bind working on this layout's root. With
    // attachToParent true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.fc_site_search_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcSiteSearchBoxLayoutBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // errorView is checked first, so if it and searchView are both missing, the message names
      // errorView.
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, after all three lookups have
      // succeeded.
      return new FcSiteSearchBoxLayoutBinding((LinearLayout) rootView, errorView, searchButton,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
