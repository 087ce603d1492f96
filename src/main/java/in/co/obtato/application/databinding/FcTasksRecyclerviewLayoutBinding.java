/*
 * Gives typed access to the views of the fc_tasks_recyclerview_layout resource. Its RelativeLayout
 * root holds a header, two RecyclerView lists, a NestedScrollView and an extended floating action
 * button. Both inflate methods end in bind, which finds every child by ID and then builds the
 * instance through the private constructor, so an instance exists only when all five views were
 * found.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import in.co.obtato.application.R;
import in.co.obtato.common.fcviews.FCOvalTextView;

public final class FcTasksRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCOvalTextView completedTasksHeader;

  @NonNull
  public final RecyclerView completedTasksList;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ExtendedFloatingActionButton newTaskButton;

  @NonNull
  public final RecyclerView pendingTasksList;

  private FcTasksRecyclerviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FCOvalTextView completedTasksHeader, @NonNull RecyclerView completedTasksList,
      @NonNull NestedScrollView nestedScrollview,
      @NonNull ExtendedFloatingActionButton newTaskButton,
      @NonNull RecyclerView pendingTasksList) {
    this.rootView = rootView;
    this.completedTasksHeader = completedTasksHeader;
    this.completedTasksList = completedTasksList;
    this.nestedScrollview = nestedScrollview;
    this.newTaskButton = newTaskButton;
    this.pendingTasksList = pendingTasksList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcTasksRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcTasksRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach set returns the parent, not the
    // new root. Attaching is done by hand instead, so bind gets the layout root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fc_tasks_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcTasksRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break leaves id naming the first missing view
    // in the listed order. The return is reached only when all five lookups succeed.
    missingId: {
      id = R.id.completed_tasks_header;
      FCOvalTextView completedTasksHeader = ViewBindings.findChildViewById(rootView, id);
      if (completedTasksHeader == null) {
        break missingId;
      }

      id = R.id.completed_tasks_list;
      RecyclerView completedTasksList = ViewBindings.findChildViewById(rootView, id);
      if (completedTasksList == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.new_task_button;
      ExtendedFloatingActionButton newTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (newTaskButton == null) {
        break missingId;
      }

      id = R.id.pending_tasks_list;
      RecyclerView pendingTasksList = ViewBindings.findChildViewById(rootView, id);
      if (pendingTasksList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FcTasksRecyclerviewLayoutBinding((RelativeLayout) rootView, completedTasksHeader,
          completedTasksList, nestedScrollview, newTaskButton, pendingTasksList);
    }
    // getResourceName gives the package:type/entry name, so the message names the view. For
    // example, it names the completed_tasks_list entry when the header was found but that list was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
