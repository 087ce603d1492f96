/*
 * Binds the fcview_article_of_the_day_layout resource, a FrameLayout holding title and article
 * text views, a LinearLayout around the title and two header image views.
 * articleOfTheDayParentView and getRoot return the same FrameLayout object. bind finds the five
 * other children by ID, throws naming the first one absent, and only then builds the instance.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewArticleOfTheDayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView articleOfTheDay;

  @NonNull
  public final FrameLayout articleOfTheDayParentView;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final LinearLayout articleTitleParent;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final ImageView staticHeaderImageView;

  private FcviewArticleOfTheDayLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView articleOfTheDay, @NonNull FrameLayout articleOfTheDayParentView,
      @NonNull TextView articleTitle, @NonNull LinearLayout articleTitleParent,
      @NonNull ImageView headerImageView, @NonNull ImageView staticHeaderImageView) {
    this.rootView = rootView;
    this.articleOfTheDay = articleOfTheDay;
    this.articleOfTheDayParentView = articleOfTheDayParentView;
    this.articleTitle = articleTitle;
    this.articleTitleParent = articleTitleParent;
    this.headerImageView = headerImageView;
    this.staticHeaderImageView = staticHeaderImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewArticleOfTheDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewArticleOfTheDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the FrameLayout root is what gets returned and bound.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fcview_article_of_the_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewArticleOfTheDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves the ID of the first missing child for the
    // throw below. The field taken from the root needs no check.
    missingId: {
      id = R.id.article_of_the_day;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, so a
      // lookup by the root's own ID would return null.
      TextView articleOfTheDay = ViewBindings.findChildViewById(rootView, id);
      if (articleOfTheDay == null) {
        break missingId;
      }

      // The root view itself is the article_of_the_day_parent_view
      FrameLayout articleOfTheDayParentView = (FrameLayout) rootView;

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.article_title_parent;
      LinearLayout articleTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleParent == null) {
        break missingId;
      }

      id = R.id.header_image_view;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.static_header_image_view;
      ImageView staticHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (staticHeaderImageView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout a second time here, so the root field and
      // articleOfTheDayParentView hold one object. A root of another type would already have
      // failed the earlier cast.
      return new FcviewArticleOfTheDayLayoutBinding((FrameLayout) rootView, articleOfTheDay,
          articleOfTheDayParentView, articleTitle, articleTitleParent, headerImageView,
          staticHeaderImageView);
    }
    // Only a break reaches this. For example, with article_title present and article_title_parent
    // missing, the message names the article_title_parent entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
