/*
 * Builds and holds the fcview_social_bar_layout view tree: a LinearLayout root with seven
 * ImageView children found by id. inflate creates the tree and passes it to bind. bind looks each
 * id up in a fixed order and either builds the binding with all seven views or throws a
 * NullPointerException naming the first id it could not find. Construction only happens after
 * every lookup succeeded, so each public field is non-null for the life of the object.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewSocialBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the seven ImageView fields is final and set once in the constructor. No images or
   * click listeners are assigned here.
   */
  @NonNull
  public final ImageView socialBarBlogButton;

  @NonNull
  public final ImageView socialBarFacebookGroupButton;

  @NonNull
  public final ImageView socialBarFacebookPageButton;

  @NonNull
  public final ImageView socialBarInstagramButton;

  @NonNull
  public final ImageView socialBarLinkedinButton;

  @NonNull
  public final ImageView socialBarTwitterButton;

  @NonNull
  public final ImageView socialBarYoutubeButton;

  /**
   * Private, so instances come only from bind after every view was found. All seven button
   * arguments are ImageView, so a swapped pair in the call from bind would still compile and bind
   * the wrong views.
   */
  private FcviewSocialBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView socialBarBlogButton, @NonNull ImageView socialBarFacebookGroupButton,
      @NonNull ImageView socialBarFacebookPageButton, @NonNull ImageView socialBarInstagramButton,
      @NonNull ImageView socialBarLinkedinButton, @NonNull ImageView socialBarTwitterButton,
      @NonNull ImageView socialBarYoutubeButton) {
    this.rootView = rootView;
    this.socialBarBlogButton = socialBarBlogButton;
    this.socialBarFacebookGroupButton = socialBarFacebookGroupButton;
    this.socialBarFacebookPageButton = socialBarFacebookPageButton;
    this.socialBarInstagramButton = socialBarInstagramButton;
    this.socialBarLinkedinButton = socialBarLinkedinButton;
    this.socialBarTwitterButton = socialBarTwitterButton;
    this.socialBarYoutubeButton = socialBarYoutubeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the same object that holds the seven buttons
    // somewhere in its subtree.
    return rootView;
  }

  @NonNull
  public static FcviewSocialBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewSocialBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens on the next lines, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fcview_social_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewSocialBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it holds the id of the first view
    // missing. If several are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.socialBarBlogButton;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but of another type throws ClassCastException here instead of reaching the
      // missing-id path.
      ImageView socialBarBlogButton = ViewBindings.findChildViewById(rootView, id);
      if (socialBarBlogButton == null) {
        break missingId;
      }

      id = R.id.socialBarFacebookGroupButton;
      ImageView socialBarFacebookGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (socialBarFacebookGroupButton == null) {
        break missingId;
      }

      id = R.id.socialBarFacebookPageButton;
      ImageView socialBarFacebookPageButton = ViewBindings.findChildViewById(rootView, id);
      if (socialBarFacebookPageButton == null) {
        break missingId;
      }

      id = R.id.socialBarInstagramButton;
      ImageView socialBarInstagramButton = ViewBindings.findChildViewById(rootView, id);
      if (socialBarInstagramButton == null) {
        break missingId;
      }

      id = R.id.socialBarLinkedinButton;
      ImageView socialBarLinkedinButton = ViewBindings.findChildViewById(rootView, id);
      if (socialBarLinkedinButton == null) {
        break missingId;
      }

      id = R.id.socialBarTwitterButton;
      ImageView socialBarTwitterButton = ViewBindings.findChildViewById(rootView, id);
      if (socialBarTwitterButton == null) {
        break missingId;
      }

      id = R.id.socialBarYoutubeButton;
      ImageView socialBarYoutubeButton = ViewBindings.findChildViewById(rootView, id);
      if (socialBarYoutubeButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The argument order must match the
      // constructor exactly.
      return new FcviewSocialBarLayoutBinding((LinearLayout) rootView, socialBarBlogButton,
          socialBarFacebookGroupButton, socialBarFacebookPageButton, socialBarInstagramButton,
          socialBarLinkedinButton, socialBarTwitterButton, socialBarYoutubeButton);
    }
    // For example, a layout without socialBarTwitterButton fails only after the five earlier
    // lookups succeed. The message then ends in id/socialBarTwitterButton, taken from the resource
    // name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
