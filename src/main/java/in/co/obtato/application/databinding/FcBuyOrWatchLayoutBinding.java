/*
 * Holds typed references to the views of the fc_buy_or_watch layout: a LinearLayout root, three
 * LinearLayout panels and four buttons. Callers get an instance from either inflate overload,
 * which inflates the layout and passes its root to bind, or by calling bind on a root that is
 * already inflated. bind finds every child by resource ID and throws a NullPointerException naming
 * the first ID it cannot find, so a constructed instance never holds a null view. All fields are
 * final and are set once in the private constructor.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcBuyOrWatchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyOrSeeView;

  @NonNull
  public final Button buyProButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final LinearLayout unableToShowView;

  @NonNull
  public final Button watchVideoButton;

  private FcBuyOrWatchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyOrSeeView, @NonNull Button buyProButton,
      @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull LinearLayout progressView, @NonNull LinearLayout unableToShowView,
      @NonNull Button watchVideoButton) {
    this.rootView = rootView;
    this.buyOrSeeView = buyOrSeeView;
    this.buyProButton = buyProButton;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.progressView = progressView;
    this.unableToShowView = unableToShowView;
    this.watchVideoButton = watchVideoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcBuyOrWatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcBuyOrWatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; the view
    // is added below, and only when attachToParent is true. Passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fc_buy_or_watch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcBuyOrWatchLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.buyOrSeeView;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing has the ID.
      LinearLayout buyOrSeeView = ViewBindings.findChildViewById(rootView, id);
      if (buyOrSeeView == null) {
        break missingId;
      }

      id = R.id.buyProButton;
      Button buyProButton = ViewBindings.findChildViewById(rootView, id);
      if (buyProButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.unableToShowView;
      LinearLayout unableToShowView = ViewBindings.findChildViewById(rootView, id);
      if (unableToShowView == null) {
        break missingId;
      }

      id = R.id.watchVideoButton;
      Button watchVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new FcBuyOrWatchLayoutBinding((LinearLayout) rootView, buyOrSeeView, buyProButton,
          cancelButton, okButton, progressView, unableToShowView, watchVideoButton);
    }
    // Reached only through a break, so id still holds the ID whose lookup just failed, and
    // getResourceName turns it into a readable package:type/name string. This local shares its
    // name with the label, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
