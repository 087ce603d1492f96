/*
 * Binds fc_main_activity_layout: a LinearLayout root, a DrawerLayout, a Toolbar, a FrameLayout
 * container, an FCDrawerActivityContent area, a RecyclerView, several drawer image and text views,
 * and a banner ad container with an AdView. inflate builds the tree and passes its root to bind.
 * bind resolves fifteen children by ID, reuses the root itself as activityRootLayout, and throws a
 * NullPointerException naming the first ID it cannot find. Every public field is final and
 * non-null once the private constructor has run, so callers need no null checks on them.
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.drawer.FCDrawerActivityContent;

public final class FcMainActivityLayoutBinding implements ViewBinding {
  /**
   * Private root; activityRootLayout refers to this same LinearLayout, so getRoot and
   * activityRootLayout return one object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project-specific content view. Its class is checked only at the assignment in bind, which
   * throws ClassCastException if the view stored under activityContent has another type.
   */
  @NonNull
  public final FCDrawerActivityContent activityContent;

  @NonNull
  public final LinearLayout activityContentLL;

  @NonNull
  public final LinearLayout activityRootLayout;

  /**
   * Ad view from the Mobile Ads library. bind only locates it by ID like any other child and does
   * nothing else with it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView drawerHeaderImage;

  @NonNull
  public final FrameLayout drawerHeaderView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A third-party circular ImageView type. The layout must declare exactly this class under
   * drawer_profile_image, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView drawerProfileImage;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final TextView drawerSubtitleView;

  @NonNull
  public final LinearLayout drawerTitleParent;

  @NonNull
  public final TextView drawerTitleView;

  @NonNull
  public final TextView drawerUsernameView;

  /**
   * This is the androidx Toolbar, not android.widget.Toolbar; if the layout declares the framework
   * class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolBar;

  private FcMainActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FCDrawerActivityContent activityContent, @NonNull LinearLayout activityContentLL,
      @NonNull LinearLayout activityRootLayout, @NonNull AdView adView,
      @NonNull LinearLayout bannerAdContainer, @NonNull FrameLayout container,
      @NonNull ImageView drawerHeaderImage, @NonNull FrameLayout drawerHeaderView,
      @NonNull DrawerLayout drawerLayout, @NonNull CircleImageView drawerProfileImage,
      @NonNull RecyclerView drawerRecyclerView, @NonNull TextView drawerSubtitleView,
      @NonNull LinearLayout drawerTitleParent, @NonNull TextView drawerTitleView,
      @NonNull TextView drawerUsernameView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.activityContentLL = activityContentLL;
    this.activityRootLayout = activityRootLayout;
    this.adView = adView;
    this.bannerAdContainer = bannerAdContainer;
    this.container = container;
    this.drawerHeaderImage = drawerHeaderImage;
    this.drawerHeaderView = drawerHeaderView;
    this.drawerLayout = drawerLayout;
    this.drawerProfileImage = drawerProfileImage;
    this.drawerRecyclerView = drawerRecyclerView;
    this.drawerSubtitleView = drawerSubtitleView;
    this.drawerTitleParent = drawerTitleParent;
    this.drawerTitleView = drawerTitleView;
    this.drawerUsernameView = drawerUsernameView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching happens
    // through addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fc_main_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcMainActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups follow field order, so when several IDs are missing the message names the earliest
      // one here, for example activityContent before toolBar.
      id = R.id.activityContent;
      FCDrawerActivityContent activityContent = ViewBindings.findChildViewById(rootView, id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.activityContentLL;
      LinearLayout activityContentLL = ViewBindings.findChildViewById(rootView, id);
      if (activityContentLL == null) {
        break missingId;
      }

      // The root is reused without a lookup. Because this comes after two ID checks, a missing
      // activityContent or activityContentLL is reported before a wrong root type can throw
      // ClassCastException.
      LinearLayout activityRootLayout = (LinearLayout) rootView;

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_header_image;
      ImageView drawerHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderImage == null) {
        break missingId;
      }

      id = R.id.drawer_header_view;
      FrameLayout drawerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderView == null) {
        break missingId;
      }

      // drawer_layout is searched beneath the LinearLayout root, so in this layout the
      // DrawerLayout is a descendant rather than the root.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_profile_image;
      CircleImageView drawerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerProfileImage == null) {
        break missingId;
      }

      id = R.id.drawer_recycler_view;
      RecyclerView drawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.drawer_subtitle_view;
      TextView drawerSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (drawerSubtitleView == null) {
        break missingId;
      }

      id = R.id.drawer_title_parent;
      LinearLayout drawerTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitleParent == null) {
        break missingId;
      }

      id = R.id.drawer_title_view;
      TextView drawerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitleView == null) {
        break missingId;
      }

      id = R.id.drawer_username_view;
      TextView drawerUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (drawerUsernameView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The seventeen arguments must follow the constructor's parameter order. Several share a
      // type (five LinearLayout, three TextView, two FrameLayout), so swapping two of the same
      // type would still compile but bind the wrong views.
      return new FcMainActivityLayoutBinding((LinearLayout) rootView, activityContent,
          activityContentLL, activityRootLayout, adView, bannerAdContainer, container,
          drawerHeaderImage, drawerHeaderView, drawerLayout, drawerProfileImage, drawerRecyclerView,
          drawerSubtitleView, drawerTitleParent, drawerTitleView, drawerUsernameView, toolBar);
    }
    // id holds the ID of the failed lookup; getResourceName renders it as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
