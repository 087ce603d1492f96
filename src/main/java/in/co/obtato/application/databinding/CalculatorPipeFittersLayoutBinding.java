/*
 * Gives callers typed, final references to the views in the calculator_pipe_fitters_layout layout,
 * so no caller has to look each one up by id. An instance comes from inflate, which builds the
 * view tree from that layout and hands its root to bind, or from passing an existing tree straight
 * to bind. bind resolves every field by id under the root and calls the private constructor only
 * after every lookup has succeeded. If any lookup fails, bind throws an exception naming the first
 * id it could not find. An instance holds no state beyond these references, and they never change
 * after construction.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class CalculatorPipeFittersLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed as LinearLayout because bind casts the view it receives to
   * that type, and getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from a lookup in bind, so
   * none of them is null on an existing instance.
   */
  @NonNull
  public final Button acView;

  @NonNull
  public final Button addView;

  @NonNull
  public final Button backSpaceView;

  @NonNull
  public final Button ceView;

  @NonNull
  public final Button commentView;

  @NonNull
  public final Button cosView;

  @NonNull
  public final Button cubeView;

  @NonNull
  public final Button densityView;

  @NonNull
  public final Button divideView;

  @NonNull
  public final Button dotView;

  @NonNull
  public final Button eightView;

  @NonNull
  public final Button elbow3D45View;

  @NonNull
  public final Button elbow3D90View;

  @NonNull
  public final Button elbowLR45View;

  @NonNull
  public final Button elbowLR90View;

  @NonNull
  public final Button equalToView;

  @NonNull
  public final Button fiveView;

  @NonNull
  public final Button fourView;

  @NonNull
  public final Button halfTanView;

  @NonNull
  public final Button inchFractionView;

  /**
   * One of the two fields typed TextView rather than Button, so the view carrying this id may be
   * any TextView, a Button included.
   */
  @NonNull
  public final TextView inputView;

  @NonNull
  public final Button ljseView;

  @NonNull
  public final Button memoryAddView;

  @NonNull
  public final Button memoryRecallView;

  /**
   * The other TextView field. Its lookup in bind sits between memoryRecallView and multiplyView,
   * following the same sorted order as the constructor parameters.
   */
  @NonNull
  public final TextView messageView;

  @NonNull
  public final Button multiplyView;

  @NonNull
  public final Button nineView;

  @NonNull
  public final Button notesView;

  @NonNull
  public final Button oneByXView;

  @NonNull
  public final Button oneView;

  @NonNull
  public final Button piView;

  @NonNull
  public final Button podView;

  @NonNull
  public final Button raisedToView;

  @NonNull
  public final Button reducerView;

  @NonNull
  public final Button reducingTeeView;

  @NonNull
  public final Button sevenView;

  @NonNull
  public final Button shareView;

  @NonNull
  public final Button sinView;

  @NonNull
  public final Button sixView;

  @NonNull
  public final Button squareRootView;

  @NonNull
  public final Button squareView;

  @NonNull
  public final Button subtractView;

  @NonNull
  public final Button swCrossView;

  @NonNull
  public final Button swE45View;

  @NonNull
  public final Button swE90View;

  @NonNull
  public final Button swFCView;

  @NonNull
  public final Button swTeeView;

  @NonNull
  public final Button swfView;

  @NonNull
  public final Button swnpView;

  @NonNull
  public final Button tanView;

  @NonNull
  public final Button teeView;

  @NonNull
  public final Button thCrossView;

  @NonNull
  public final Button thE45View;

  @NonNull
  public final Button thE90View;

  @NonNull
  public final Button thFCView;

  @NonNull
  public final Button thTeeView;

  @NonNull
  public final Button threeView;

  @NonNull
  public final Button travelRO45View;

  @NonNull
  public final Button twoView;

  @NonNull
  public final Button wnfaView;

  @NonNull
  public final Button wnfbView;

  @NonNull
  public final Button wnfsView;

  /**
   * Last field in the sorted order, and so the last lookup in bind. A missing zeroView is reported
   * only when every other view was found.
   */
  @NonNull
  public final Button zeroView;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument. bind
   * passes the views by position, and several share the Button type, so its argument list must
   * follow this parameter order exactly; a swap would still compile but wire the wrong view to a
   * field.
   */
  private CalculatorPipeFittersLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button acView,
      @NonNull Button addView, @NonNull Button backSpaceView, @NonNull Button ceView,
      @NonNull Button commentView, @NonNull Button cosView, @NonNull Button cubeView,
      @NonNull Button densityView, @NonNull Button divideView, @NonNull Button dotView,
      @NonNull Button eightView, @NonNull Button elbow3D45View, @NonNull Button elbow3D90View,
      @NonNull Button elbowLR45View, @NonNull Button elbowLR90View, @NonNull Button equalToView,
      @NonNull Button fiveView, @NonNull Button fourView, @NonNull Button halfTanView,
      @NonNull Button inchFractionView, @NonNull TextView inputView, @NonNull Button ljseView,
      @NonNull Button memoryAddView, @NonNull Button memoryRecallView,
      @NonNull TextView messageView, @NonNull Button multiplyView, @NonNull Button nineView,
      @NonNull Button notesView, @NonNull Button oneByXView, @NonNull Button oneView,
      @NonNull Button piView, @NonNull Button podView, @NonNull Button raisedToView,
      @NonNull Button reducerView, @NonNull Button reducingTeeView, @NonNull Button sevenView,
      @NonNull Button shareView, @NonNull Button sinView, @NonNull Button sixView,
      @NonNull Button squareRootView, @NonNull Button squareView, @NonNull Button subtractView,
      @NonNull Button swCrossView, @NonNull Button swE45View, @NonNull Button swE90View,
      @NonNull Button swFCView, @NonNull Button swTeeView, @NonNull Button swfView,
      @NonNull Button swnpView, @NonNull Button tanView, @NonNull Button teeView,
      @NonNull Button thCrossView, @NonNull Button thE45View, @NonNull Button thE90View,
      @NonNull Button thFCView, @NonNull Button thTeeView, @NonNull Button threeView,
      @NonNull Button travelRO45View, @NonNull Button twoView, @NonNull Button wnfaView,
      @NonNull Button wnfbView, @NonNull Button wnfsView, @NonNull Button zeroView) {
    // Plain assignments with no checks or copies. The fields point into the live view tree, so
    // changes made through them show on screen.
    this.rootView = rootView;
    this.acView = acView;
    this.addView = addView;
    this.backSpaceView = backSpaceView;
    this.ceView = ceView;
    this.commentView = commentView;
    this.cosView = cosView;
    this.cubeView = cubeView;
    this.densityView = densityView;
    this.divideView = divideView;
    this.dotView = dotView;
    this.eightView = eightView;
    this.elbow3D45View = elbow3D45View;
    this.elbow3D90View = elbow3D90View;
    this.elbowLR45View = elbowLR45View;
    this.elbowLR90View = elbowLR90View;
    this.equalToView = equalToView;
    this.fiveView = fiveView;
    this.fourView = fourView;
    this.halfTanView = halfTanView;
    this.inchFractionView = inchFractionView;
    this.inputView = inputView;
    this.ljseView = ljseView;
    this.memoryAddView = memoryAddView;
    this.memoryRecallView = memoryRecallView;
    this.messageView = messageView;
    this.multiplyView = multiplyView;
    this.nineView = nineView;
    this.notesView = notesView;
    this.oneByXView = oneByXView;
    this.oneView = oneView;
    this.piView = piView;
    this.podView = podView;
    this.raisedToView = raisedToView;
    this.reducerView = reducerView;
    this.reducingTeeView = reducingTeeView;
    this.sevenView = sevenView;
    this.shareView = shareView;
    this.sinView = sinView;
    this.sixView = sixView;
    this.squareRootView = squareRootView;
    this.squareView = squareView;
    this.subtractView = subtractView;
    this.swCrossView = swCrossView;
    this.swE45View = swE45View;
    this.swE90View = swE90View;
    this.swFCView = swFCView;
    this.swTeeView = swTeeView;
    this.swfView = swfView;
    this.swnpView = swnpView;
    this.tanView = tanView;
    this.teeView = teeView;
    this.thCrossView = thCrossView;
    this.thE45View = thE45View;
    this.thE90View = thE90View;
    this.thFCView = thFCView;
    this.thTeeView = thTeeView;
    this.threeView = threeView;
    this.travelRO45View = travelRO45View;
    this.twoView = twoView;
    this.wnfaView = wnfaView;
    this.wnfbView = wnfbView;
    this.wnfsView = wnfsView;
    this.zeroView = zeroView;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received, whose descendants
   * include every view held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's layout parameters are not resolved against any
   * container. The caller must attach the returned root itself.
   */
  @NonNull
  public static CalculatorPipeFittersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false is the one combination in which a null parent is
    // allowed.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because parent.addView runs whenever attachToParent is true.
   */
  @NonNull
  public static CalculatorPipeFittersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // parent. Passing parent still lets the root's layout parameters be built for that parent's
    // type.
    View root = inflater.inflate(R.layout.calculator_pipe_fitters_layout, parent, false);
    // Attaching after inflation keeps root as the layout's root, which bind must cast to
    // LinearLayout. Inflating with attach true would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the lookups. If one fails, its exception leaves inflate after any addView
    // above has already run.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must be a LinearLayout with every id below as a
   * descendant; otherwise this throws rather than returning a partial binding.
   */
  @NonNull
  public static CalculatorPipeFittersLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A labeled block used as a forward jump. break missingId skips to the lines after the block
    // with id still holding the id that failed; the only normal exit is the return at its end.
    missingId: {
      id = R.id.acView;
      // findChildViewById searches below the root and returns null when no view has the id. The
      // result is assigned to a Button, so a view with this id but another type throws
      // ClassCastException here and never reaches the null check.
      Button acView = ViewBindings.findChildViewById(rootView, id);
      if (acView == null) {
        break missingId;
      }

      id = R.id.addView;
      Button addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        // Example: when acView exists but addView does not, id was just set to R.id.addView, so
        // the thrown message names addView and none of the lookups after it run.
        break missingId;
      }

      id = R.id.backSpaceView;
      Button backSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (backSpaceView == null) {
        break missingId;
      }

      id = R.id.ceView;
      Button ceView = ViewBindings.findChildViewById(rootView, id);
      if (ceView == null) {
        break missingId;
      }

      id = R.id.commentView;
      Button commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.cosView;
      Button cosView = ViewBindings.findChildViewById(rootView, id);
      if (cosView == null) {
        break missingId;
      }

      id = R.id.cubeView;
      Button cubeView = ViewBindings.findChildViewById(rootView, id);
      if (cubeView == null) {
        break missingId;
      }

      id = R.id.densityView;
      Button densityView = ViewBindings.findChildViewById(rootView, id);
      if (densityView == null) {
        break missingId;
      }

      id = R.id.divideView;
      Button divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.dotView;
      Button dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.eightView;
      Button eightView = ViewBindings.findChildViewById(rootView, id);
      if (eightView == null) {
        break missingId;
      }

      id = R.id.elbow3D45View;
      Button elbow3D45View = ViewBindings.findChildViewById(rootView, id);
      if (elbow3D45View == null) {
        break missingId;
      }

      id = R.id.elbow3D90View;
      Button elbow3D90View = ViewBindings.findChildViewById(rootView, id);
      if (elbow3D90View == null) {
        break missingId;
      }

      id = R.id.elbowLR45View;
      Button elbowLR45View = ViewBindings.findChildViewById(rootView, id);
      if (elbowLR45View == null) {
        break missingId;
      }

      id = R.id.elbowLR90View;
      Button elbowLR90View = ViewBindings.findChildViewById(rootView, id);
      if (elbowLR90View == null) {
        break missingId;
      }

      id = R.id.equalToView;
      Button equalToView = ViewBindings.findChildViewById(rootView, id);
      if (equalToView == null) {
        break missingId;
      }

      id = R.id.fiveView;
      Button fiveView = ViewBindings.findChildViewById(rootView, id);
      if (fiveView == null) {
        break missingId;
      }

      id = R.id.fourView;
      Button fourView = ViewBindings.findChildViewById(rootView, id);
      if (fourView == null) {
        break missingId;
      }

      id = R.id.halfTanView;
      Button halfTanView = ViewBindings.findChildViewById(rootView, id);
      if (halfTanView == null) {
        break missingId;
      }

      id = R.id.inchFractionView;
      Button inchFractionView = ViewBindings.findChildViewById(rootView, id);
      if (inchFractionView == null) {
        break missingId;
      }

      id = R.id.inputView;
      // Targets TextView to match the field, so a Button or any other TextView subclass with this
      // id is accepted.
      TextView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ljseView;
      Button ljseView = ViewBindings.findChildViewById(rootView, id);
      if (ljseView == null) {
        break missingId;
      }

      id = R.id.memoryAddView;
      Button memoryAddView = ViewBindings.findChildViewById(rootView, id);
      if (memoryAddView == null) {
        break missingId;
      }

      id = R.id.memoryRecallView;
      Button memoryRecallView = ViewBindings.findChildViewById(rootView, id);
      if (memoryRecallView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.multiplyView;
      Button multiplyView = ViewBindings.findChildViewById(rootView, id);
      if (multiplyView == null) {
        break missingId;
      }

      id = R.id.nineView;
      Button nineView = ViewBindings.findChildViewById(rootView, id);
      if (nineView == null) {
        break missingId;
      }

      id = R.id.notesView;
      Button notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.oneByXView;
      Button oneByXView = ViewBindings.findChildViewById(rootView, id);
      if (oneByXView == null) {
        break missingId;
      }

      id = R.id.oneView;
      Button oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.piView;
      Button piView = ViewBindings.findChildViewById(rootView, id);
      if (piView == null) {
        break missingId;
      }

      id = R.id.podView;
      Button podView = ViewBindings.findChildViewById(rootView, id);
      if (podView == null) {
        break missingId;
      }

      id = R.id.raisedToView;
      Button raisedToView = ViewBindings.findChildViewById(rootView, id);
      if (raisedToView == null) {
        break missingId;
      }

      id = R.id.reducerView;
      Button reducerView = ViewBindings.findChildViewById(rootView, id);
      if (reducerView == null) {
        break missingId;
      }

      id = R.id.reducingTeeView;
      Button reducingTeeView = ViewBindings.findChildViewById(rootView, id);
      if (reducingTeeView == null) {
        break missingId;
      }

      id = R.id.sevenView;
      Button sevenView = ViewBindings.findChildViewById(rootView, id);
      if (sevenView == null) {
        break missingId;
      }

      id = R.id.shareView;
      Button shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.sinView;
      Button sinView = ViewBindings.findChildViewById(rootView, id);
      if (sinView == null) {
        break missingId;
      }

      id = R.id.sixView;
      Button sixView = ViewBindings.findChildViewById(rootView, id);
      if (sixView == null) {
        break missingId;
      }

      id = R.id.squareRootView;
      Button squareRootView = ViewBindings.findChildViewById(rootView, id);
      if (squareRootView == null) {
        break missingId;
      }

      id = R.id.squareView;
      Button squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      id = R.id.subtractView;
      Button subtractView = ViewBindings.findChildViewById(rootView, id);
      if (subtractView == null) {
        break missingId;
      }

      // The lookups follow the constructor's sorted order. That order decides only which id is
      // reported when several are missing; when all are present the result is the same.
      id = R.id.swCrossView;
      Button swCrossView = ViewBindings.findChildViewById(rootView, id);
      if (swCrossView == null) {
        break missingId;
      }

      id = R.id.swE45View;
      Button swE45View = ViewBindings.findChildViewById(rootView, id);
      if (swE45View == null) {
        break missingId;
      }

      id = R.id.swE90View;
      Button swE90View = ViewBindings.findChildViewById(rootView, id);
      if (swE90View == null) {
        break missingId;
      }

      id = R.id.swFCView;
      Button swFCView = ViewBindings.findChildViewById(rootView, id);
      if (swFCView == null) {
        break missingId;
      }

      id = R.id.swTeeView;
      Button swTeeView = ViewBindings.findChildViewById(rootView, id);
      if (swTeeView == null) {
        break missingId;
      }

      id = R.id.swfView;
      Button swfView = ViewBindings.findChildViewById(rootView, id);
      if (swfView == null) {
        break missingId;
      }

      id = R.id.swnpView;
      Button swnpView = ViewBindings.findChildViewById(rootView, id);
      if (swnpView == null) {
        break missingId;
      }

      id = R.id.tanView;
      Button tanView = ViewBindings.findChildViewById(rootView, id);
      if (tanView == null) {
        break missingId;
      }

      id = R.id.teeView;
      Button teeView = ViewBindings.findChildViewById(rootView, id);
      if (teeView == null) {
        break missingId;
      }

      id = R.id.thCrossView;
      Button thCrossView = ViewBindings.findChildViewById(rootView, id);
      if (thCrossView == null) {
        break missingId;
      }

      id = R.id.thE45View;
      Button thE45View = ViewBindings.findChildViewById(rootView, id);
      if (thE45View == null) {
        break missingId;
      }

      id = R.id.thE90View;
      Button thE90View = ViewBindings.findChildViewById(rootView, id);
      if (thE90View == null) {
        break missingId;
      }

      id = R.id.thFCView;
      Button thFCView = ViewBindings.findChildViewById(rootView, id);
      if (thFCView == null) {
        break missingId;
      }

      id = R.id.thTeeView;
      Button thTeeView = ViewBindings.findChildViewById(rootView, id);
      if (thTeeView == null) {
        break missingId;
      }

      id = R.id.threeView;
      Button threeView = ViewBindings.findChildViewById(rootView, id);
      if (threeView == null) {
        break missingId;
      }

      id = R.id.travelRO45View;
      Button travelRO45View = ViewBindings.findChildViewById(rootView, id);
      if (travelRO45View == null) {
        break missingId;
      }

      id = R.id.twoView;
      Button twoView = ViewBindings.findChildViewById(rootView, id);
      if (twoView == null) {
        break missingId;
      }

      id = R.id.wnfaView;
      Button wnfaView = ViewBindings.findChildViewById(rootView, id);
      if (wnfaView == null) {
        break missingId;
      }

      id = R.id.wnfbView;
      Button wnfbView = ViewBindings.findChildViewById(rootView, id);
      if (wnfbView == null) {
        break missingId;
      }

      id = R.id.wnfsView;
      Button wnfsView = ViewBindings.findChildViewById(rootView, id);
      if (wnfsView == null) {
        break missingId;
      }

      id = R.id.zeroView;
      // Last lookup; passing this null check means every id resolved.
      Button zeroView = ViewBindings.findChildViewById(rootView, id);
      if (zeroView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when
      // every child was found. The arguments must follow the constructor's parameter order.
      return new CalculatorPipeFittersLayoutBinding((LinearLayout) rootView, acView, addView,
          backSpaceView, ceView, commentView, cosView, cubeView, densityView, divideView, dotView,
          eightView, elbow3D45View, elbow3D90View, elbowLR45View, elbowLR90View, equalToView,
          fiveView, fourView, halfTanView, inchFractionView, inputView, ljseView, memoryAddView,
          memoryRecallView, messageView, multiplyView, nineView, notesView, oneByXView, oneView,
          piView, podView, raisedToView, reducerView, reducingTeeView, sevenView, shareView, sinView,
          sixView, squareRootView, squareView, subtractView, swCrossView, swE45View, swE90View,
          swFCView, swTeeView, swfView, swnpView, tanView, teeView, thCrossView, thE45View,
          thE90View, thFCView, thTeeView, threeView, travelRO45View, twoView, wnfaView, wnfbView,
          wnfsView, zeroView);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException marks an absent required view and reaches callers from bind or from
    // either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
