/*
 * Binds a layout whose root is itself the TextView, so bind does no child lookups and the
 * binding's root and ovalTextView are the same object.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.co.obtato.application.R;

public final class FcviewOvalTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ovalTextView;

  private FcviewOvalTextViewBinding(@NonNull TextView rootView, @NonNull TextView ovalTextView) {
    this.rootView = rootView;
    this.ovalTextView = ovalTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewOvalTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewOvalTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fcview_oval_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewOvalTextViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null rootView would yield a binding
    // holding nulls; here it throws with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a TextView.
    TextView ovalTextView = (TextView) rootView;

    return new FcviewOvalTextViewBinding((TextView) rootView, ovalTextView);
  }
}
