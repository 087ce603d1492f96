/*
 * Gives callers typed, final references to the title, subtitles, three result lines and three
 * buttons of the dialog_calculator_result layout under a LinearLayout root. inflate builds the
 * tree from that layout and passes it to bind, which finds each view by id and builds the
 * instance, or throws naming the first id it could not find.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class DialogCalculatorResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button printButton;

  @NonNull
  public final TextView resultLine1;

  @NonNull
  public final TextView resultLine2;

  @NonNull
  public final TextView resultLine3;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so only bind creates instances, after null-checking every view. Its arguments arrive
   * by position, so their order must match this parameter list.
   */
  private DialogCalculatorResultBinding(@NonNull LinearLayout rootView, @NonNull Button emailButton,
      @NonNull Button okButton, @NonNull Button printButton, @NonNull TextView resultLine1,
      @NonNull TextView resultLine2, @NonNull TextView resultLine3, @NonNull TextView subtitle1,
      @NonNull TextView subtitle2, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.okButton = okButton;
    this.printButton = printButton;
    this.resultLine1 = resultLine1;
    this.resultLine2 = resultLine2;
    this.resultLine3 = resultLine3;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root comes back; attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.dialog_calculator_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each found view is cast to the declared type, so a view with this id but a different type
      // fails with ClassCastException rather than returning null.
      id = R.id.emailButton;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.printButton;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.resultLine1;
      TextView resultLine1 = ViewBindings.findChildViewById(rootView, id);
      if (resultLine1 == null) {
        break missingId;
      }

      id = R.id.resultLine2;
      TextView resultLine2 = ViewBindings.findChildViewById(rootView, id);
      if (resultLine2 == null) {
        break missingId;
      }

      id = R.id.resultLine3;
      TextView resultLine3 = ViewBindings.findChildViewById(rootView, id);
      if (resultLine3 == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogCalculatorResultBinding((LinearLayout) rootView, emailButton, okButton,
          printButton, resultLine1, resultLine2, resultLine3, subtitle1, subtitle2, titleView);
    }
    // Reached only through a break, with id holding the first missing id. Example: if subtitle1 is
    // absent, the message names subtitle1 in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
