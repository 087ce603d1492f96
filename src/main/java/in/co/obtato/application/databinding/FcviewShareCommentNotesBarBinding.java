/*
 * Wraps the fcview_share_comment_notes_bar layout around its LinearLayout root only. No child
 * views are bound. inflate creates the tree and passes it to bind, which rejects null and casts
 * the root.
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

public final class FcviewShareCommentNotesBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FcviewShareCommentNotesBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewShareCommentNotesBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewShareCommentNotesBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. attachToParent true adds the root with addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fcview_share_comment_notes_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewShareCommentNotesBarBinding bind(@NonNull View rootView) {
    // Without this check, (LinearLayout) null would pass and the binding would hold a null root.
    // The message is the fixed text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FcviewShareCommentNotesBarBinding((LinearLayout) rootView);
  }
}
