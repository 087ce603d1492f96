/*
 * Gives typed access to the four required children of the fc_pro_feature_internet_webview layout,
 * whose root is a RelativeLayout. Inflating goes through the layout resource and ends in bind.
 * bind resolves buyProButton, progressBar, textView and webview by id before building the
 * instance, so none of its fields is ever null. A missing child stops bind with a
 * NullPointerException naming that child's resource.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcProFeatureInternetWebviewBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot. It is the view passed to bind, not a parent given
   * to inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buyProButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView webview;

  private FcProFeatureInternetWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buyProButton, @NonNull ProgressBar progressBar, @NonNull TextView textView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.buyProButton = buyProButton;
    this.progressBar = progressBar;
    this.textView = textView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcProFeatureInternetWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcProFeatureInternetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding to it happens on the next line,
    // so bind always sees this layout's root.
    View root = inflater.inflate(R.layout.fc_pro_feature_internet_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcProFeatureInternetWebviewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Order matters only for the error. With progressBar and webview both absent, for example,
      // the exception names progressBar.
      id = R.id.buyProButton;
      Button buyProButton = ViewBindings.findChildViewById(rootView, id);
      if (buyProButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FcProFeatureInternetWebviewBinding((RelativeLayout) rootView, buyProButton,
          progressBar, textView, webview);
    }
    // getResourceName gives the id as package:id/entry text, so the message shows a readable name
    // rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
