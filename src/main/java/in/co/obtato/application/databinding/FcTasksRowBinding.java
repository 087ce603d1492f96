/*
 * Gives typed access to the eight child views of the fc_tasks_row layout, a CardView that shows
 * one task: title, note and due date text, an image, two check boxes and two linear layouts.
 * Callers either inflate the row or pass an already inflated root to bind. bind checks each child
 * in turn and only then calls the private constructor, so every field of a built instance is
 * non-null.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcTasksRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final CheckBox starred;

  @NonNull
  public final CheckBox taskDelete;

  @NonNull
  public final LinearLayout taskDetailsLinearLayout;

  @NonNull
  public final TextView taskNote;

  @NonNull
  public final TextView taskTitle;

  private FcTasksRowBinding(@NonNull CardView rootView, @NonNull TextView dueDate,
      @NonNull ImageView leftImage, @NonNull LinearLayout rowContainer, @NonNull CheckBox starred,
      @NonNull CheckBox taskDelete, @NonNull LinearLayout taskDetailsLinearLayout,
      @NonNull TextView taskNote, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.dueDate = dueDate;
    this.leftImage = leftImage;
    this.rowContainer = rowContainer;
    this.starred = starred;
    this.taskDelete = taskDelete;
    this.taskDetailsLinearLayout = taskDetailsLinearLayout;
    this.taskNote = taskNote;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcTasksRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcTasksRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent
    // while the method still returns the row itself. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fc_tasks_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcTasksRowBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in alphabetical order of ID name. A null result breaks out with id
    // still holding that ID, so only the first missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.starred;
      CheckBox starred = ViewBindings.findChildViewById(rootView, id);
      if (starred == null) {
        break missingId;
      }

      id = R.id.task_delete;
      CheckBox taskDelete = ViewBindings.findChildViewById(rootView, id);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.task_details_linear_layout;
      LinearLayout taskDetailsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailsLinearLayout == null) {
        break missingId;
      }

      id = R.id.task_note;
      TextView taskNote = ViewBindings.findChildViewById(rootView, id);
      if (taskNote == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView, which is the type getRoot
      // returns.
      return new FcTasksRowBinding((CardView) rootView, dueDate, leftImage, rowContainer, starred,
          taskDelete, taskDetailsLinearLayout, taskNote, taskTitle);
    }
    // Reached only through a break. The message carries the full resource name of id, such as the
    // task_note entry when the six lookups before it found their views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
