/*
 * Binds the fc_calendar_day layout, whose root is itself a single TextView. bind does no child
 * lookup: it casts the root and stores it both as the root and as gridDayText, so the two fields
 * refer to the same view.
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

public final class FcCalendarDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gridDayText;

  private FcCalendarDayBinding(@NonNull TextView rootView, @NonNull TextView gridDayText) {
    this.rootView = rootView;
    this.gridDayText = gridDayText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcCalendarDayBinding bind(@NonNull View rootView) {
    // This layout has no children to look up, so the only failure check is this explicit one; a
    // null root throws at once with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView gridDayText = (TextView) rootView;

    return new FcCalendarDayBinding((TextView) rootView, gridDayText);
  }
}
