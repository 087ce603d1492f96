/*
 * Gives typed access to the views of the fc_main_icici_fragment layout, whose root is a
 * MotionLayout. The inflate overloads build the view tree from that layout resource and pass its
 * root to bind. bind finds each required child by id and only then calls the private constructor,
 * so every instance has all six fields set. The first child that cannot be found ends the lookup
 * and is reported by resource name in a NullPointerException. getRoot hands back the same root
 * view that bind received.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import in.co.obtato.application.R;

public final class FcMainIciciFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to MotionLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FrameLayout articleOfTheDayParentView;

  @NonNull
  public final View darkMenuBar;

  @NonNull
  public final CircleImageView frontProfileImage;

  @NonNull
  public final RecyclerView mainGridView;

  @NonNull
  public final TextView remoteMessageView;

  @NonNull
  public final TextView updateView;

  private FcMainIciciFragmentBinding(@NonNull MotionLayout rootView,
      @NonNull FrameLayout articleOfTheDayParentView, @NonNull View darkMenuBar,
      @NonNull CircleImageView frontProfileImage, @NonNull RecyclerView mainGridView,
      @NonNull TextView remoteMessageView, @NonNull TextView updateView) {
    this.rootView = rootView;
    this.articleOfTheDayParentView = articleOfTheDayParentView;
    this.darkMenuBar = darkMenuBar;
    this.frontProfileImage = frontProfileImage;
    this.mainGridView = mainGridView;
    this.remoteMessageView = remoteMessageView;
    this.updateView = updateView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcMainIciciFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcMainIciciFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that inflate returns the layout's own root,
    // not the parent. Attaching is done below instead.
    View root = inflater.inflate(R.layout.fc_main_icici_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcMainIciciFragmentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in `id`.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both darkMenuBar and updateView
      // are absent, for example, the message names darkMenuBar.
      id = R.id.article_of_the_day_parent_view;
      FrameLayout articleOfTheDayParentView = ViewBindings.findChildViewById(rootView, id);
      if (articleOfTheDayParentView == null) {
        break missingId;
      }

      id = R.id.darkMenuBar;
      View darkMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (darkMenuBar == null) {
        break missingId;
      }

      id = R.id.front_profile_image;
      CircleImageView frontProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (frontProfileImage == null) {
        break missingId;
      }

      id = R.id.mainGridView;
      RecyclerView mainGridView = ViewBindings.findChildViewById(rootView, id);
      if (mainGridView == null) {
        break missingId;
      }

      id = R.id.remoteMessageView;
      TextView remoteMessageView = ViewBindings.findChildViewById(rootView, id);
      if (remoteMessageView == null) {
        break missingId;
      }

      id = R.id.updateView;
      TextView updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      // All six children were already found, so a root of the wrong type fails here as
      // ClassCastException rather than with the missing-view message.
      return new FcMainIciciFragmentBinding((MotionLayout) rootView,
          articleOfTheDayParentView, darkMenuBar, frontProfileImage, mainGridView,
          remoteMessageView, updateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
