/*
 * Binds the fc_webview_string_print_email_dialog resource: a LinearLayout root with a dismiss
 * ImageButton, email and print buttons and a WebView. It reads the same email_button, infowebview
 * and print_button IDs as the non-dialog print and email binding, plus dismissButton. bind checks
 * all four children before building the instance, and both inflate methods end in bind.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcWebviewStringPrintEmailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final WebView infowebview;

  @NonNull
  public final Button printButton;

  private FcWebviewStringPrintEmailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton dismissButton, @NonNull Button emailButton, @NonNull WebView infowebview,
      @NonNull Button printButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.emailButton = emailButton;
    this.infowebview = infowebview;
    this.printButton = printButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcWebviewStringPrintEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcWebviewStringPrintEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than parent. The manual addView
    // then attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fc_webview_string_print_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcWebviewStringPrintEmailDialogBinding bind(@NonNull View rootView) {
    int id;
    // dismissButton is checked first, so if it and any later view are both absent the message
    // names dismissButton. The return is reached only after all four lookups succeed.
    missingId: {
      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.email_button;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.infowebview;
      WebView infowebview = ViewBindings.findChildViewById(rootView, id);
      if (infowebview == null) {
        break missingId;
      }

      id = R.id.print_button;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FcWebviewStringPrintEmailDialogBinding((LinearLayout) rootView, dismissButton,
          emailButton, infowebview, printButton);
    }
    // The full resource name of the failed ID ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
