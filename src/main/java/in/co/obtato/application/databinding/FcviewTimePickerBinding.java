/*
 * Builds and holds the fcview_time_picker view tree: a LinearLayout root with thirty-five required
 * child views found by id. Thirty-one of them are TextView, two are LinearLayout (hourPad and
 * minutePad), one is the RelativeLayout ampmSection and one is the ImageButton setdate. inflate
 * creates the tree and hands it to bind. bind looks the children up one by one and only then calls
 * the private constructor, so every public field is non-null. The binding only holds references;
 * it sets no text, listeners or state on any view.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcviewTimePickerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView. The assignment in bind casts to this type, so the view with this id in
   * the layout must be a TextView or a subclass.
   */
  @NonNull
  public final TextView addminute;

  @NonNull
  public final TextView amView;

  /**
   * A RelativeLayout, unlike the TextView fields around it. Changing its type in the layout also
   * means changing this field, the matching local in bind and the constructor parameter.
   */
  @NonNull
  public final RelativeLayout ampmSection;

  @NonNull
  public final TextView ampmView;

  /**
   * First of twelve TextView fields, fctph01 to fctph12, each filled from the id of the same name.
   * They are separate fields, not an array, so code that walks them must name each one.
   */
  @NonNull
  public final TextView fctph01;

  @NonNull
  public final TextView fctph02;

  @NonNull
  public final TextView fctph03;

  @NonNull
  public final TextView fctph04;

  @NonNull
  public final TextView fctph05;

  @NonNull
  public final TextView fctph06;

  @NonNull
  public final TextView fctph07;

  @NonNull
  public final TextView fctph08;

  @NonNull
  public final TextView fctph09;

  @NonNull
  public final TextView fctph10;

  @NonNull
  public final TextView fctph11;

  @NonNull
  public final TextView fctph12;

  /**
   * First of twelve TextView fields, fctpm00 to fctpm55 in steps of five, each bound to the id of
   * the same name.
   */
  @NonNull
  public final TextView fctpm00;

  @NonNull
  public final TextView fctpm05;

  @NonNull
  public final TextView fctpm10;

  @NonNull
  public final TextView fctpm15;

  @NonNull
  public final TextView fctpm20;

  @NonNull
  public final TextView fctpm25;

  @NonNull
  public final TextView fctpm30;

  @NonNull
  public final TextView fctpm35;

  @NonNull
  public final TextView fctpm40;

  @NonNull
  public final TextView fctpm45;

  @NonNull
  public final TextView fctpm50;

  @NonNull
  public final TextView fctpm55;

  /**
   * bind searches for every child from rootView, not from this container, so the other views are
   * found whichever container holds them.
   */
  @NonNull
  public final LinearLayout hourPad;

  @NonNull
  public final LinearLayout minutePad;

  @NonNull
  public final TextView pmView;

  @NonNull
  public final TextView reduceminute;

  /**
   * The only ImageButton in the binding. An ImageView with this id that is not an ImageButton
   * would fail the cast in bind.
   */
  @NonNull
  public final ImageButton setdate;

  /**
   * timeHourView and timeMinuteView are plain TextView references. Their text stays as the layout
   * sets it until a caller changes it.
   */
  @NonNull
  public final TextView timeHourView;

  @NonNull
  public final TextView timeMinuteView;

  /**
   * Takes thirty-six arguments in one fixed order that must match the call in bind. Because
   * thirty-one are TextView, swapping two of them still compiles and quietly binds the wrong
   * views.
   */
  private FcviewTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView addminute,
      @NonNull TextView amView, @NonNull RelativeLayout ampmSection, @NonNull TextView ampmView,
      @NonNull TextView fctph01, @NonNull TextView fctph02, @NonNull TextView fctph03,
      @NonNull TextView fctph04, @NonNull TextView fctph05, @NonNull TextView fctph06,
      @NonNull TextView fctph07, @NonNull TextView fctph08, @NonNull TextView fctph09,
      @NonNull TextView fctph10, @NonNull TextView fctph11, @NonNull TextView fctph12,
      @NonNull TextView fctpm00, @NonNull TextView fctpm05, @NonNull TextView fctpm10,
      @NonNull TextView fctpm15, @NonNull TextView fctpm20, @NonNull TextView fctpm25,
      @NonNull TextView fctpm30, @NonNull TextView fctpm35, @NonNull TextView fctpm40,
      @NonNull TextView fctpm45, @NonNull TextView fctpm50, @NonNull TextView fctpm55,
      @NonNull LinearLayout hourPad, @NonNull LinearLayout minutePad, @NonNull TextView pmView,
      @NonNull TextView reduceminute, @NonNull ImageButton setdate,
      @NonNull TextView timeHourView, @NonNull TextView timeMinuteView) {
    this.rootView = rootView;
    this.addminute = addminute;
    this.amView = amView;
    this.ampmSection = ampmSection;
    this.ampmView = ampmView;
    this.fctph01 = fctph01;
    this.fctph02 = fctph02;
    this.fctph03 = fctph03;
    this.fctph04 = fctph04;
    this.fctph05 = fctph05;
    this.fctph06 = fctph06;
    this.fctph07 = fctph07;
    this.fctph08 = fctph08;
    this.fctph09 = fctph09;
    this.fctph10 = fctph10;
    this.fctph11 = fctph11;
    this.fctph12 = fctph12;
    this.fctpm00 = fctpm00;
    this.fctpm05 = fctpm05;
    this.fctpm10 = fctpm10;
    this.fctpm15 = fctpm15;
    this.fctpm20 = fctpm20;
    this.fctpm25 = fctpm25;
    this.fctpm30 = fctpm30;
    this.fctpm35 = fctpm35;
    this.fctpm40 = fctpm40;
    this.fctpm45 = fctpm45;
    this.fctpm50 = fctpm50;
    this.fctpm55 = fctpm55;
    this.hourPad = hourPad;
    this.minutePad = minutePad;
    this.pmView = pmView;
    this.reduceminute = reduceminute;
    this.setdate = setdate;
    this.timeHourView = timeHourView;
    this.timeMinuteView = timeMinuteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact LinearLayout passed to bind, so adding it to a container adds all
    // thirty-five bound views with it.
    return rootView;
  }

  @NonNull
  public static FcviewTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcviewTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens on the next lines through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fcview_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcviewTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the thirty-five lookups, so at a break it names the first missing
    // view. For example, a layout lacking both hour_pad and pm_view reports only hour_pad, because
    // hour_pad is searched first and the search stops there.
    missingId: {
      id = R.id.addminute;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this id
      // of a different type throws ClassCastException here, which skips the missing-id message
      // below.
      TextView addminute = ViewBindings.findChildViewById(rootView, id);
      if (addminute == null) {
        break missingId;
      }

      id = R.id.am_view;
      TextView amView = ViewBindings.findChildViewById(rootView, id);
      if (amView == null) {
        break missingId;
      }

      id = R.id.ampm_section;
      // This local must be a RelativeLayout. Any other ViewGroup with this id fails the cast at
      // this line, not with a missing-id error.
      RelativeLayout ampmSection = ViewBindings.findChildViewById(rootView, id);
      if (ampmSection == null) {
        break missingId;
      }

      id = R.id.ampm_view;
      TextView ampmView = ViewBindings.findChildViewById(rootView, id);
      if (ampmView == null) {
        break missingId;
      }

      // The twelve fctph lookups run from 01 to 12. If any one is missing, the search stops before
      // the fctpm views are tried.
      id = R.id.fctph01;
      TextView fctph01 = ViewBindings.findChildViewById(rootView, id);
      if (fctph01 == null) {
        break missingId;
      }

      id = R.id.fctph02;
      TextView fctph02 = ViewBindings.findChildViewById(rootView, id);
      if (fctph02 == null) {
        break missingId;
      }

      id = R.id.fctph03;
      TextView fctph03 = ViewBindings.findChildViewById(rootView, id);
      if (fctph03 == null) {
        break missingId;
      }

      id = R.id.fctph04;
      TextView fctph04 = ViewBindings.findChildViewById(rootView, id);
      if (fctph04 == null) {
        break missingId;
      }

      id = R.id.fctph05;
      TextView fctph05 = ViewBindings.findChildViewById(rootView, id);
      if (fctph05 == null) {
        break missingId;
      }

      id = R.id.fctph06;
      TextView fctph06 = ViewBindings.findChildViewById(rootView, id);
      if (fctph06 == null) {
        break missingId;
      }

      id = R.id.fctph07;
      TextView fctph07 = ViewBindings.findChildViewById(rootView, id);
      if (fctph07 == null) {
        break missingId;
      }

      id = R.id.fctph08;
      TextView fctph08 = ViewBindings.findChildViewById(rootView, id);
      if (fctph08 == null) {
        break missingId;
      }

      id = R.id.fctph09;
      TextView fctph09 = ViewBindings.findChildViewById(rootView, id);
      if (fctph09 == null) {
        break missingId;
      }

      id = R.id.fctph10;
      TextView fctph10 = ViewBindings.findChildViewById(rootView, id);
      if (fctph10 == null) {
        break missingId;
      }

      id = R.id.fctph11;
      TextView fctph11 = ViewBindings.findChildViewById(rootView, id);
      if (fctph11 == null) {
        break missingId;
      }

      id = R.id.fctph12;
      TextView fctph12 = ViewBindings.findChildViewById(rootView, id);
      if (fctph12 == null) {
        break missingId;
      }

      // The fctpm lookups run 00 to 55 in steps of five and come after every fctph view has been
      // found.
      id = R.id.fctpm00;
      TextView fctpm00 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm00 == null) {
        break missingId;
      }

      id = R.id.fctpm05;
      TextView fctpm05 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm05 == null) {
        break missingId;
      }

      id = R.id.fctpm10;
      TextView fctpm10 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm10 == null) {
        break missingId;
      }

      id = R.id.fctpm15;
      TextView fctpm15 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm15 == null) {
        break missingId;
      }

      id = R.id.fctpm20;
      TextView fctpm20 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm20 == null) {
        break missingId;
      }

      id = R.id.fctpm25;
      TextView fctpm25 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm25 == null) {
        break missingId;
      }

      id = R.id.fctpm30;
      TextView fctpm30 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm30 == null) {
        break missingId;
      }

      id = R.id.fctpm35;
      TextView fctpm35 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm35 == null) {
        break missingId;
      }

      id = R.id.fctpm40;
      TextView fctpm40 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm40 == null) {
        break missingId;
      }

      id = R.id.fctpm45;
      TextView fctpm45 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm45 == null) {
        break missingId;
      }

      id = R.id.fctpm50;
      TextView fctpm50 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm50 == null) {
        break missingId;
      }

      id = R.id.fctpm55;
      TextView fctpm55 = ViewBindings.findChildViewById(rootView, id);
      if (fctpm55 == null) {
        break missingId;
      }

      id = R.id.hour_pad;
      LinearLayout hourPad = ViewBindings.findChildViewById(rootView, id);
      if (hourPad == null) {
        break missingId;
      }

      id = R.id.minute_pad;
      LinearLayout minutePad = ViewBindings.findChildViewById(rootView, id);
      if (minutePad == null) {
        break missingId;
      }

      id = R.id.pm_view;
      TextView pmView = ViewBindings.findChildViewById(rootView, id);
      if (pmView == null) {
        break missingId;
      }

      id = R.id.reduceminute;
      TextView reduceminute = ViewBindings.findChildViewById(rootView, id);
      if (reduceminute == null) {
        break missingId;
      }

      id = R.id.setdate;
      // Looked up as ImageButton. This is the only lookup here whose type is neither a TextView
      // nor a layout container.
      ImageButton setdate = ViewBindings.findChildViewById(rootView, id);
      if (setdate == null) {
        break missingId;
      }

      id = R.id.time_hour_view;
      TextView timeHourView = ViewBindings.findChildViewById(rootView, id);
      if (timeHourView == null) {
        break missingId;
      }

      id = R.id.time_minute_view;
      TextView timeMinuteView = ViewBindings.findChildViewById(rootView, id);
      if (timeMinuteView == null) {
        break missingId;
      }

      // All thirty-five lookups have succeeded here. The cast still throws ClassCastException if
      // the root is not a LinearLayout, and the argument order mirrors the constructor.
      return new FcviewTimePickerBinding((LinearLayout) rootView, addminute, amView, ampmSection,
          ampmView, fctph01, fctph02, fctph03, fctph04, fctph05, fctph06, fctph07, fctph08, fctph09,
          fctph10, fctph11, fctph12, fctpm00, fctpm05, fctpm10, fctpm15, fctpm20, fctpm25, fctpm30,
          fctpm35, fctpm40, fctpm45, fctpm50, fctpm55, hourPad, minutePad, pmView, reduceminute,
          setdate, timeHourView, timeMinuteView);
    }
    // getResourceName turns the id kept from the failing step into a package:type/name string. For
    // example, a missing fctpm30 gives a name ending in id/fctpm30.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException made of the fixed prefix plus that resource
    // name, so callers of bind or inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
