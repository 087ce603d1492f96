/*
 * Binds the fc_webview_string_print_email resource, whose ScrollView root holds a WebView and
 * email and print buttons. Callers inflate it or bind an existing root. bind returns an instance
 * only when all three children are found; otherwise it throws, naming the first missing one.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcWebviewStringPrintEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final WebView infowebview;

  @NonNull
  public final Button printButton;

  private FcWebviewStringPrintEmailBinding(@NonNull ScrollView rootView,
      @NonNull Button emailButton, @NonNull WebView infowebview, @NonNull Button printButton) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.infowebview = infowebview;
    this.printButton = printButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcWebviewStringPrintEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcWebviewStringPrintEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to it by hand when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fc_webview_string_print_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcWebviewStringPrintEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go email_button, infowebview, print_button. If the email button is found but
    // infowebview is not, id is R.id.infowebview when the break reaches the throw.
    missingId: {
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

      // Throws ClassCastException if the root is not a ScrollView, the type getRoot returns.
      return new FcWebviewStringPrintEmailBinding((ScrollView) rootView, emailButton, infowebview,
          printButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
