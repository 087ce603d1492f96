/*
 * Gives typed access to the add/edit task form from fc_tasks_add_edit_layout. The form has two
 * buttons, two FCDataButtonBar rows for due date and time, and two TextInputLayout fields for
 * title and note, all under a LinearLayout root. The inflate overloads create the tree and pass
 * its root to bind, which looks up the six children by id. It builds the instance only after all
 * six are found. The first absent child is reported by resource name in a NullPointerException, so
 * no instance ever has a null field.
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

import com.google.android.material.textfield.TextInputLayout;

import in.co.obtato.application.R;
import in.co.obtato.common.fcviews.FCDataButtonBar;

public final class FcTasksAddEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * FCDataButtonBar is a custom view from the common fcviews package. The layout must declare that
   * class under due_date_view, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FCDataButtonBar dueDateView;

  @NonNull
  public final FCDataButtonBar dueTimeView;

  /**
   * Holds the TextInputLayout container, not the text field. The entered text is reached through
   * it, for example with getEditText().
   */
  @NonNull
  public final TextInputLayout noteEntryView;

  @NonNull
  public final Button saveTaskButton;

  @NonNull
  public final TextInputLayout taskTitleView;

  private FcTasksAddEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull FCDataButtonBar dueDateView,
      @NonNull FCDataButtonBar dueTimeView, @NonNull TextInputLayout noteEntryView,
      @NonNull Button saveTaskButton, @NonNull TextInputLayout taskTitleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dueDateView = dueDateView;
    this.dueTimeView = dueTimeView;
    this.noteEntryView = noteEntryView;
    this.saveTaskButton = saveTaskButton;
    this.taskTitleView = taskTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcTasksAddEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcTasksAddEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives this form's
    // own root.
    View root = inflater.inflate(R.layout.fc_tasks_add_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcTasksAddEditLayoutBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Lookups run cancel_button, due_date_view, due_time_view, note_entry_view,
      // save_task_button, task_title_view. If both the time and title rows are absent, for
      // example, the message names due_time_view.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.due_date_view;
      FCDataButtonBar dueDateView = ViewBindings.findChildViewById(rootView, id);
      if (dueDateView == null) {
        break missingId;
      }

      id = R.id.due_time_view;
      FCDataButtonBar dueTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dueTimeView == null) {
        break missingId;
      }

      id = R.id.note_entry_view;
      TextInputLayout noteEntryView = ViewBindings.findChildViewById(rootView, id);
      if (noteEntryView == null) {
        break missingId;
      }

      id = R.id.save_task_button;
      Button saveTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (saveTaskButton == null) {
        break missingId;
      }

      id = R.id.task_title_view;
      TextInputLayout taskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleView == null) {
        break missingId;
      }

      return new FcTasksAddEditLayoutBinding((LinearLayout) rootView, cancelButton, dueDateView,
          dueTimeView, noteEntryView, saveTaskButton, taskTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
