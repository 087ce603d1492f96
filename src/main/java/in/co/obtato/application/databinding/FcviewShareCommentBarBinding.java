/*
 * Wraps the fcview_share_comment_bar layout, whose root must be a LinearLayout. No child views are
 * looked up, so the binding carries only the root. inflate builds the tree and passes it to bind,
 * which checks for null and casts.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.co.obtato.application.R;

public final class FcviewShareCommentBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FcviewShareCommentBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewShareCommentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewShareCommentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fcview_share_comment_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewShareCommentBarBinding bind(@NonNull View rootView) {
    // Casting null is legal in Java, so without this check a binding with a null root would be
    // created instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FcviewShareCommentBarBinding((LinearLayout) rootView);
  }
}
