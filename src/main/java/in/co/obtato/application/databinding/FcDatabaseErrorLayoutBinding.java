/*
 * Binds the fc_database_error layout: a ScrollView root holding an ImageView and three buttons.
 * inflate builds the view tree and passes its root to bind. bind finds each child by ID in the
 * order the fields are declared and throws a NullPointerException naming the first ID that is
 * absent. The instance keeps the root private behind getRoot and exposes the four children as
 * final public fields.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcDatabaseErrorLayoutBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers the scroll container rather than its content.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView databaseErrorAnimationView;

  @NonNull
  public final Button exitAppButton;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final Button locateAppButton;

  private FcDatabaseErrorLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ImageView databaseErrorAnimationView, @NonNull Button exitAppButton,
      @NonNull Button feedbackButton, @NonNull Button locateAppButton) {
    this.rootView = rootView;
    this.databaseErrorAnimationView = databaseErrorAnimationView;
    this.exitAppButton = exitAppButton;
    this.feedbackButton = feedbackButton;
    this.locateAppButton = locateAppButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FcDatabaseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcDatabaseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is attached only by the addView call below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fc_database_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcDatabaseErrorLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.databaseErrorAnimationView;
      ImageView databaseErrorAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (databaseErrorAnimationView == null) {
        break missingId;
      }

      // Field names are camelCase forms of these snake_case IDs, so exit_app_button is stored as
      // exitAppButton.
      id = R.id.exit_app_button;
      Button exitAppButton = ViewBindings.findChildViewById(rootView, id);
      if (exitAppButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.locate_app_button;
      Button locateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (locateAppButton == null) {
        break missingId;
      }

      // The root must be a ScrollView; a root of any other type fails the cast with
      // ClassCastException.
      return new FcDatabaseErrorLayoutBinding((ScrollView) rootView, databaseErrorAnimationView,
          exitAppButton, feedbackButton, locateAppButton);
    }
    // id still holds the ID whose lookup returned null, because each assignment comes before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
