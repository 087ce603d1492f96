/*
 * Binds the fcview_dark_menu_bar_layout resource, a LinearLayout root holding a row of ImageView
 * buttons. Seven buttons are required, and bind throws naming the first one it cannot find. The
 * six buttons marked @Nullable are looked up without a check, so a layout lacking any of them
 * still binds. Callers must null-check those six fields before use.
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

public final class FcviewDarkMenuBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appsButton;

  @NonNull
  public final ImageView buyButton;

  @Nullable
  public final ImageView facebookGroupButton;

  @Nullable
  public final ImageView facebookPageButton;

  @NonNull
  public final ImageView feedbackButton;

  @Nullable
  public final ImageView instagramButton;

  @Nullable
  public final ImageView linkedinButton;

  @NonNull
  public final ImageView rateButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView simpleCalculatorButton;

  @NonNull
  public final ImageView taskManagerButton;

  @Nullable
  public final ImageView twitterButton;

  @Nullable
  public final ImageView youtubeButton;

  private FcviewDarkMenuBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appsButton, @NonNull ImageView buyButton,
      @Nullable ImageView facebookGroupButton, @Nullable ImageView facebookPageButton,
      @NonNull ImageView feedbackButton, @Nullable ImageView instagramButton,
      @Nullable ImageView linkedinButton, @NonNull ImageView rateButton,
      @NonNull ImageView shareButton, @NonNull ImageView simpleCalculatorButton,
      @NonNull ImageView taskManagerButton, @Nullable ImageView twitterButton,
      @Nullable ImageView youtubeButton) {
    this.rootView = rootView;
    this.appsButton = appsButton;
    this.buyButton = buyButton;
    this.facebookGroupButton = facebookGroupButton;
    this.facebookPageButton = facebookPageButton;
    this.feedbackButton = feedbackButton;
    this.instagramButton = instagramButton;
    this.linkedinButton = linkedinButton;
    this.rateButton = rateButton;
    this.shareButton = shareButton;
    this.simpleCalculatorButton = simpleCalculatorButton;
    this.taskManagerButton = taskManagerButton;
    this.twitterButton = twitterButton;
    this.youtubeButton = youtubeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcviewDarkMenuBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewDarkMenuBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so afterwards when asked, which needs a non-null
    // parent. Either way, bind always receives the menu bar root.
    View root = inflater.inflate(R.layout.fcview_dark_menu_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewDarkMenuBarLayoutBinding bind(@NonNull View rootView) {
    // The social-media buttons are optional and may be null
    int id;
    // Lookups interleave required and optional buttons in alphabetical order of ID name. Only the
    // required ones assign id and break on null, so the exception never names an optional button.
    missingId: {
      id = R.id.appsButton;
      ImageView appsButton = ViewBindings.findChildViewById(rootView, id);
      if (appsButton == null) {
        break missingId;
      }

      id = R.id.buyButton;
      ImageView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // No null check and no change to id: if the layout lacks this view, the field is null and
      // binding continues.
      ImageView facebookGroupButton = ViewBindings.findChildViewById(rootView, R.id.facebookGroupButton);

      ImageView facebookPageButton = ViewBindings.findChildViewById(rootView, R.id.facebookPageButton);

      id = R.id.feedbackButton;
      ImageView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      // instagramButton and linkedinButton follow the same rule, so their absence leaves the
      // required checks unaffected.
      ImageView instagramButton = ViewBindings.findChildViewById(rootView, R.id.instagramButton);

      ImageView linkedinButton = ViewBindings.findChildViewById(rootView, R.id.linkedinButton);

      id = R.id.rateButton;
      ImageView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.simpleCalculatorButton;
      ImageView simpleCalculatorButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleCalculatorButton == null) {
        break missingId;
      }

      id = R.id.taskManagerButton;
      ImageView taskManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (taskManagerButton == null) {
        break missingId;
      }

      // The last two optional lookups come after every required check, so reaching them means all
      // seven required buttons were found.
      ImageView twitterButton = ViewBindings.findChildViewById(rootView, R.id.twitterButton);

      ImageView youtubeButton = ViewBindings.findChildViewById(rootView, R.id.youtubeButton);

      // The root is cast to LinearLayout, throwing ClassCastException for another root type. The
      // nullable fields may be passed as null here.
      return new FcviewDarkMenuBarLayoutBinding((LinearLayout) rootView, appsButton, buyButton,
          facebookGroupButton, facebookPageButton, feedbackButton, instagramButton, linkedinButton,
          rateButton, shareButton, simpleCalculatorButton, taskManagerButton, twitterButton,
          youtubeButton);
    }
    // For example, if appsButton and buyButton exist but feedbackButton does not, id holds
    // R.id.feedbackButton and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
