/*
 * Resolves the 63 child views of an inflated LinearLayout root (58 Buttons, three ImageButtons and
 * two TextViews) and holds each in a public final field, so screen code can attach listeners and
 * set text without its own lookups. Inflate creates the root and hands it to bind. Bind looks up
 * every id in a fixed order, stops at the first one not found and throws, and calls the private
 * constructor only when all are found. Instances are therefore complete and their fields cannot be
 * rebound.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class PipeFittersCalculatorLayoutBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. Since the binding keeps this reference, the whole
     * view tree stays reachable for as long as the binding itself is referenced.
     */
    private final LinearLayout rootView;

    @NonNull
    public final Button acView;

    @NonNull
    public final Button addView;

    @NonNull
    public final Button backSpaceView;

    @NonNull
    public final Button ceView;

    /**
     * Declared as ImageButton, like notesView and shareView, rather than Button. The two classes
     * share only View as a common ancestor, so code that handles every key through one
     * Button-typed variable cannot take these three.
     */
    @NonNull
    public final ImageButton commentView;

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

    /**
     * Fields follow the character-code order of their ids, where digits sort before letters, so
     * elbow3D45View precedes elbowLR45View. Keeping that one order across fields, constructor
     * parameters, lookups and the constructor call makes a skipped or swapped entry easy to spot.
     */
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
     * One of the two TextView fields, the other being messageView. Every remaining field apart
     * from the three ImageButtons is a Button.
     */
    @NonNull
    public final TextView inputView;

    @NonNull
    public final Button ljseView;

    @NonNull
    public final Button memoryAddView;

    @NonNull
    public final Button memoryRecallView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final Button multiplyView;

    @NonNull
    public final Button nineView;

    @NonNull
    public final ImageButton notesView;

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
    public final ImageButton shareView;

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

    @NonNull
    public final Button zeroView;

    /**
     * Takes the root plus 63 views positionally, in the same order as the fields. Most parameters
     * share the Button type, so swapping two arguments in bind's call still compiles but wires
     * each field to the other button. An added view must therefore go in at the same position in
     * the parameter list, the assignments and the call. Being private, the constructor is
     * reachable only from bind, which is what guarantees every argument is non-null.
     */
    private PipeFittersCalculatorLayoutBinding(LinearLayout rootView, Button acView, Button addView,
            Button backSpaceView, Button ceView, ImageButton commentView, Button cosView,
            Button cubeView, Button densityView, Button divideView, Button dotView, Button eightView,
            Button elbow3D45View, Button elbow3D90View, Button elbowLR45View, Button elbowLR90View,
            Button equalToView, Button fiveView, Button fourView, Button halfTanView,
            Button inchFractionView, TextView inputView, Button ljseView, Button memoryAddView,
            Button memoryRecallView, TextView messageView, Button multiplyView, Button nineView,
            ImageButton notesView, Button oneByXView, Button oneView, Button piView, Button podView,
            Button raisedToView, Button reducerView, Button reducingTeeView, Button sevenView,
            ImageButton shareView, Button sinView, Button sixView, Button squareRootView,
            Button squareView, Button subtractView, Button swCrossView, Button swE45View,
            Button swE90View, Button swFCView, Button swTeeView, Button swfView, Button swnpView,
            Button tanView, Button teeView, Button thCrossView, Button thE45View, Button thE90View,
            Button thFCView, Button thTeeView, Button threeView, Button travelRO45View,
            Button twoView, Button wnfaView, Button wnfbView, Button wnfsView, Button zeroView) {
        // Assignments only; no view is configured here, so listeners and text are left to the
        // caller. Each field is final, so if a view is later replaced in the hierarchy, the field
        // still points at the old one.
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
     * Returns the stored LinearLayout itself, the same tree the fields point into. Passing it to
     * setContentView or a parent is what makes the bound views visible.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that yields a detached root with no parent layout params. The caller
     * attaches it afterwards, for example through setContentView(binding.getRoot()).
     */
    @NonNull
    public static PipeFittersCalculatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PipeFittersCalculatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the parent only contributes LayoutParams and the
        // returned view is the layout's own root rather than the parent. Attaching happens
        // separately below, so attachToParent may be true only when parent is non-null; otherwise
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.pipe_fitters_calculator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs after addView. When attaching, a missing id therefore throws with the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Resolves 63 ids against rootView in sequence, reusing one local id so that whichever lookup
     * fails leaves its value behind for the error message after the labeled block. Each lookup is
     * a separate search of the tree, so the cost grows with both the number of ids and the size of
     * the layout. Calling bind once per inflated root and keeping the result avoids repeating it.
     */
    @NonNull
    public static PipeFittersCalculatorLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing id is reported.
        int id;
        // The labeled block is the single exit for every failure. A break skips the remaining
        // lookups and the return and lands on the throw, while a full pass returns from inside the
        // block, so the throw is never reached.
        missingId: {
            // Lookups run in the same order as the constructor parameters. If, say, both acView
            // and zeroView were absent, only acView would be named in the exception, and zeroView
            // would surface only on a later run once acView exists.
            id = R.id.acView;
            Button acView = ViewBindings.findChildViewById(rootView, id);
            if (acView == null) {
                break missingId;
            }

            // This addView is a Button of this binding that happens to share its name with
            // ViewGroup.addView. It is unrelated to the parent.addView call in inflate.
            id = R.id.addView;
            Button addView = ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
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
            // The local's declared type fixes the generic result of findChildViewById. If this id
            // belongs to a view of another class, the assignment raises ClassCastException here
            // rather than reaching the NullPointerException below.
            ImageButton commentView = ViewBindings.findChildViewById(rootView, id);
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
            // Looked up as TextView, so an element of any TextView subclass, such as EditText or
            // Button, also passes this check.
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

            // Resolved between memoryRecallView and multiplyView purely by id order; where it sits
            // in the layout does not matter. findChildViewById calls findViewById on each child of
            // the root, so views nested inside inner groups are found too.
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
            ImageButton notesView = ViewBindings.findChildViewById(rootView, id);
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
            ImageButton shareView = ViewBindings.findChildViewById(rootView, id);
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

            // Checked before threeView because ids sort by character code, and the upper-case T
            // sorts ahead of the lower-case r.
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

            // Last lookup. Only when zeroView is found does control reach the return, so a layout
            // missing just this id still pays for the 62 searches before it.
            id = R.id.zeroView;
            Button zeroView = ViewBindings.findChildViewById(rootView, id);
            if (zeroView == null) {
                break missingId;
            }

            // Reached only when all 63 lookups returned non-null. The cast to LinearLayout is the
            // last check and is not covered by the missing-id handling, so a wrong root class
            // surfaces as ClassCastException rather than the message below.
            return new PipeFittersCalculatorLayoutBinding((LinearLayout) rootView, acView, addView,
                    backSpaceView, ceView, commentView, cosView, cubeView, densityView, divideView,
                    dotView, eightView, elbow3D45View, elbow3D90View, elbowLR45View, elbowLR90View,
                    equalToView, fiveView, fourView, halfTanView, inchFractionView, inputView,
                    ljseView, memoryAddView, memoryRecallView, messageView, multiplyView, nineView,
                    notesView, oneByXView, oneView, piView, podView, raisedToView, reducerView,
                    reducingTeeView, sevenView, shareView, sinView, sixView, squareRootView,
                    squareView, subtractView, swCrossView, swE45View, swE90View, swFCView,
                    swTeeView, swfView, swnpView, tanView, teeView, thCrossView, thE45View,
                    thE90View, thFCView, thTeeView, threeView, travelRO45View, twoView, wnfaView,
                    wnfbView, wnfsView, zeroView);
        }
        // id still holds the value of the failed lookup, because every break comes right after the
        // assignment and lookup that set it. getResourceName converts that integer to the
        // package:type/entry form, so a missing view is reported by its full resource name rather
        // than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so callers need no try/catch. Binding the same root
        // again finds the same ids missing and throws the same message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
