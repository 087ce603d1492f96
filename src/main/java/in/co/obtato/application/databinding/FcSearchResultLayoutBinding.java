/*
 * Gives typed access to the fc_search_result_layout views: a LinearLayout root holding a
 * noRecordsFound LinearLayout and the titleListView list. bind finds both children by id before
 * building the instance. The first one missing is reported by name in a NullPointerException.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcSearchResultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noRecordsFound;

  /**
   * The binding only holds this ListView and sets no adapter or items on it.
   */
  @NonNull
  public final ListView titleListView;

  private FcSearchResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noRecordsFound, @NonNull ListView titleListView) {
    this.rootView = rootView;
    this.noRecordsFound = noRecordsFound;
    this.titleListView = titleListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. The optional attach to parent is
    // done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fc_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcSearchResultLayoutBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // no_records_found is checked first, so it is the one named when both children are absent.
      id = R.id.no_records_found;
      LinearLayout noRecordsFound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsFound == null) {
        break missingId;
      }

      id = R.id.title_list_view;
      ListView titleListView = ViewBindings.findChildViewById(rootView, id);
      if (titleListView == null) {
        break missingId;
      }

      return new FcSearchResultLayoutBinding((LinearLayout) rootView, noRecordsFound,
          titleListView);
    }
    // The int id left from the block is turned into its resource name, for example
    // package:id/title_list_view when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
