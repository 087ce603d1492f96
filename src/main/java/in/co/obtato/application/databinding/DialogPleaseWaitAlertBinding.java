/*
 * Binds the nine views of dialog_please_wait_alert under a LinearLayout root: five TextViews, two
 * nested LinearLayouts, a ProgressBar and a Button. Each is exposed as a final public field. Both
 * inflate overloads lead into bind, which looks up every child by ID before the private
 * constructor runs, so a returned binding holds all nine views. Callers change those views through
 * the fields and show the whole tree through getRoot.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DialogPleaseWaitAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTitleView;

  @NonNull
  public final TextView errorView;

  /**
   * A LinearLayout found under the root, separate from rootView itself. titleViewParent is
   * likewise its own field, so both inner containers can be reached directly.
   */
  @NonNull
  public final LinearLayout errorViewParent;

  /**
   * Bound to R.id.ok_button, while several other layouts use R.id.okButton. The two IDs are
   * distinct resources, so each bind must look up its own layout's ID.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView successView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout titleViewParent;

  @NonNull
  public final TextView waitView;

  private DialogPleaseWaitAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorTitleView, @NonNull TextView errorView,
      @NonNull LinearLayout errorViewParent, @NonNull Button okButton,
      @NonNull ProgressBar progressCircle, @NonNull TextView successView,
      @NonNull TextView titleView, @NonNull LinearLayout titleViewParent,
      @NonNull TextView waitView) {
    this.rootView = rootView;
    this.errorTitleView = errorTitleView;
    this.errorView = errorView;
    this.errorViewParent = errorViewParent;
    this.okButton = okButton;
    this.progressCircle = progressCircle;
    this.successView = successView;
    this.titleView = titleView;
    this.titleViewParent = titleViewParent;
    this.waitView = waitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPleaseWaitAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPleaseWaitAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root for bind. Attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_please_wait_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPleaseWaitAlertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported in the exception.
    int id;
    // Checks follow the order error_title_view, error_view, error_view_parent, ok_button,
    // progress_circle, success_view, title_view, title_view_parent, wait_view. If progress_circle
    // and wait_view are both missing, the break fires with id at R.id.progress_circle, so that is
    // the only name reported.
    missingId: {
      id = R.id.error_title_view;
      TextView errorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleView == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.error_view_parent;
      LinearLayout errorViewParent = ViewBindings.findChildViewById(rootView, id);
      if (errorViewParent == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.success_view;
      TextView successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view_parent;
      LinearLayout titleViewParent = ViewBindings.findChildViewById(rootView, id);
      if (titleViewParent == null) {
        break missingId;
      }

      id = R.id.wait_view;
      TextView waitView = ViewBindings.findChildViewById(rootView, id);
      if (waitView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind gets a root of another
      // type, even when all nine children were found.
      return new DialogPleaseWaitAlertBinding((LinearLayout) rootView, errorTitleView, errorView,
          errorViewParent, okButton, progressCircle, successView, titleView, titleViewParent,
          waitView);
    }
    // Reached only through a break, so id is the first ID in the sequence whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
