/*
 * Builds and holds the fcview_title_spinner_horizontal_layout view tree: a LinearLayout root with
 * a Spinner and a TextView found by id. inflate builds the tree and passes it to bind, which looks
 * up spinner_view and then title_view. The binding is built only if both exist; otherwise bind
 * throws a NullPointerException naming the missing id.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewTitleSpinnerHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the Spinner reference only. No adapter or selection is set anywhere in this binding.
   */
  @NonNull
  public final Spinner spinnerView;

  @NonNull
  public final TextView titleView;

  private FcviewTitleSpinnerHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spinnerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.spinnerView = spinnerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewTitleSpinnerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewTitleSpinnerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here. Attaching is done on the next lines, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fcview_title_spinner_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewTitleSpinnerHorizontalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so it names the missing view at a break. If both views are
    // absent, only spinner_view is reported, because the search stops at the first failure.
    missingId: {
      id = R.id.spinner_view;
      Spinner spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even when
      // both children were found.
      return new FcviewTitleSpinnerHorizontalLayoutBinding((LinearLayout) rootView, spinnerView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
