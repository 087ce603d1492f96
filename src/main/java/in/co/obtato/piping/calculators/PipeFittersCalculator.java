/*
 * Runs a two-operand calculator screen whose operands can be typed or filled in from pipe-fitting
 * dimension tables. Every listener reads and writes the instance fields, chiefly three flags that
 * record whether a first operand, an operator and a second operand have been entered, plus
 * currentNumberString, the text of the operand being typed. Digit and dot presses build that text.
 * Operator buttons go through operatorPressed, which parses the text and records the pending
 * operation, and the equals button evaluates it through doPendingOperation and setResult. Unary
 * buttons rewrite the current operand in place. Lookup buttons open a one- or two-spinner dialog,
 * fetch a value from the PipingData arrays by selected position, vet it in getCheckData and enter
 * it as the next operand.
 */
package in.co.obtato.piping.calculators;

import android.app.Dialog;
import androidx.fragment.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppFunctions;
import in.co.obtato.application.R;
import in.co.obtato.common.FreePaid;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.support.math.FCMath;
import in.co.obtato.common.support.spinner.FCSpinnerFunctions;
import in.co.obtato.common.tools.feedback.CommentButtonClicker;
import in.co.obtato.common.tools.feedback.JCFeedBackStatics;
import in.co.obtato.common.tools.share.ShareButtonClicker;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static in.co.obtato.common.support.math.FCMath.pi;
import static in.co.obtato.piping.database.PipingData.*;

/**
 * The listener classes are inner, non-static classes, so each one works directly on this
 * instance's fields; apart from memory, the calculator keeps no state outside these fields.
 */
public class PipeFittersCalculator extends Fragment {
    /**
     * Holds the text of the current operand only, not the whole display. parseOK converts it, and
     * operator presses reset it to an empty string. It starts as null, so onCreateView must set it
     * to "" before any listener calls contains or length on it.
     */
    String currentNumberString;
    /**
     * Written by doPendingOperation and by the reciprocal and trig buttons that finish through
     * setResult; it keeps its last value when an operation key matches no case.
     */
    double doubleResult = 0.0;
    TextView messageView, inputView;
    /**
     * A truncated int copy of doubleResult, displayed only when the result has no fractional part
     * and fits in the int range.
     */
    int intResult = 0;
    /**
     * The number of decimal places passed to round when displaying non-whole results and the
     * memory total.
     */
    int decimalPlaces = 8;
    View fragmentView;
    /**
     * firstSpinnerPosition and secondSpinnerPosition are copied from a dialog when OK is pressed
     * and then used as indices into the PipingData arrays.
     */
    int firstSpinnerPosition = 0, secondSpinnerPosition = 0, thirdSpinnerPosition = 0;
    /**
     * valueToEnter is the vetted table value that getCheckData leaves for a dialog to enter;
     * parsedNumber is the double left by the last successful parseOK.
     */
    double valueToEnter = 0.0, parsedNumber = 0.0;
    /**
     * True only when the last getCheckData call received a positive value; the spinner dialogs
     * enter valueToEnter only while this is true.
     */
    boolean dataAvailable = false;
    /**
     * Set in onCreateView by casting getActivity(), so the host must be a MainActivity or the cast
     * throws ClassCastException.
     */
    public MainActivity activity;
    /**
     * Entry moves through four phases: nothing entered, first operand, operator, then second
     * operand. Handlers typically test secondInputIsSet, then operatorIsSet, then firstInputIsSet
     * to decide which operand a press belongs to.
     */
    boolean firstInputIsSet = false;
    boolean operatorIsSet = false;
    boolean secondInputIsSet = false;
    /**
     * The chained initializer assigns 0.0 to number1 inside number2's initializer, so both start
     * at 0.0. Because both are boxed Double, comparisons such as number2 == 0 unbox them before
     * comparing numerically.
     */
    Double number1, number2 = number1 = 0.0;
    /**
     * A running total built by M+ and entered as an operand by MR; AC and a failed parseOK reset
     * it to 0.
     */
    double memory = 0.0;
    ImageButton shareButton, commentButton, notesButton;
    /**
     * The key that doPendingOperation matches on; an empty string means no operation has been
     * chosen yet.
     */
    String pendingOperation = "";
    /**
     * The length of the operand text before a unary button rewrites it, passed to replaceText so
     * that only that operand's characters are cut from the display.
     */
    int oldLength = 0;
    Button tanView, sinView, cosView, halfTanView, piView, inchFractionsView, steelDensityView,
            travelRo45View, oneByXView, raisedToView, cubeView, squareView, rootView,
            sevenView, eightView, nineView, fourView, fiveView, sixView, oneView, twoView, threeView, zeroView,
            ceView, acView, divideView, multiplyView, addView, subtractView, equalToView, dotView, backSpaceView,
            memoryAddView, memoryRecallView, podView, teeView,
            redView, ljseView, elbowLR45View, elbow3D90View,
            elbow3D45View, elbowLR90View, reducingTeeView, sw90View, sw45View, swTeeView, swFCView,
            swCrossView, the90View, the45View, thtView, thfcView, thcrView, wnfsView, wnfaView, wnfbView, swnpView, swfView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.pipe_fitters_calculator_layout, container, false);
        activity = (MainActivity) getActivity();
        // Records this fragment's class name and title in the shared FCMainData fields.
        FCMainData.currentFragmentClass = this.getClass().getCanonicalName();
        FCMainData.currentToolBarTitle = "Pipe Fitters Calculator";
        new AppFunctions().setParentFragmentClass();
        activity.findViewById(R.id.toolBar).setVisibility(View.GONE);
        JCFeedBackStatics.INSTANCE.setCommentSubject("Fitters Calculator");
        messageView = fragmentView.findViewById(R.id.messageView);
        inputView = fragmentView.findViewById(R.id.inputView);
        Typeface DosFont = Typeface.createFromAsset(activity.getAssets(), "fonts/dos_font.ttf");
        messageView.setTypeface(DosFont);
        inputView.setTypeface(DosFont);

        //  Share this app button
        shareButton = fragmentView.findViewById(R.id.shareView);
        shareButton.setOnClickListener(new ShareButtonClicker(activity));

        //  Comment this app button
        commentButton = fragmentView.findViewById(R.id.commentView);
        commentButton.setOnClickListener(new CommentButtonClicker(activity));

        //  Notes about development view
        notesButton = fragmentView.findViewById(R.id.notesView);
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "Pipe Fitters Calculator", "fitters_calculator.html"));

        // Each button gets a fresh listener instance; the listener classes hold no fields of their
        // own, so separate instances behave exactly like a shared one.
        sinView = (Button) fragmentView.findViewById(R.id.sinView);
        cosView = (Button) fragmentView.findViewById(R.id.cosView);
        tanView = (Button) fragmentView.findViewById(R.id.tanView);
        halfTanView = (Button) fragmentView.findViewById(R.id.halfTanView);
        sinView.setOnClickListener(new Sin_Button_Clicker());
        cosView.setOnClickListener(new Cos_Button_Clicker());
        tanView.setOnClickListener(new Tan_Button_Clicker());
        halfTanView.setOnClickListener(new HalfTan_Button_Clicker());

        piView = (Button) fragmentView.findViewById(R.id.piView);
        inchFractionsView = (Button) fragmentView.findViewById(R.id.inchFractionView);
        steelDensityView = (Button) fragmentView.findViewById(R.id.densityView);
        travelRo45View = (Button) fragmentView.findViewById(R.id.travelRO45View);
        piView.setOnClickListener(new Pi_Button_Clicker());
        inchFractionsView.setOnClickListener(new InchFractions_Button_Clicker());
        steelDensityView.setOnClickListener(new Density_Button_Clicker());
        travelRo45View.setOnClickListener(new TravelRo45_Button_Clicker());

        oneByXView = (Button) fragmentView.findViewById(R.id.oneByXView);
        raisedToView = (Button) fragmentView.findViewById(R.id.raisedToView);
        cubeView = (Button) fragmentView.findViewById(R.id.cubeView);
        squareView = (Button) fragmentView.findViewById(R.id.squareView);
        rootView = (Button) fragmentView.findViewById(R.id.squareRootView);

        oneByXView.setOnClickListener(new OneByX_Button_Clicker());
        raisedToView.setOnClickListener(new RaisedTo_Button_Clicker());
        cubeView.setOnClickListener(new Cube_Button_Clicker());
        squareView.setOnClickListener(new Square_Button_Clicker());
        rootView.setOnClickListener(new Root_Button_Clicker());

        sevenView = (Button) fragmentView.findViewById(R.id.sevenView);
        eightView = (Button) fragmentView.findViewById(R.id.eightView);
        nineView = (Button) fragmentView.findViewById(R.id.nineView);
        ceView = (Button) fragmentView.findViewById(R.id.ceView);
        acView = (Button) fragmentView.findViewById(R.id.acView);
        // Number_Button_Clicker reads the pressed button's label and appends it, so each digit
        // button's label must be exactly its digit.
        sevenView.setOnClickListener(new Number_Button_Clicker());
        eightView.setOnClickListener(new Number_Button_Clicker());
        nineView.setOnClickListener(new Number_Button_Clicker());
        ceView.setOnClickListener(new CE_Button_Clicker());
        acView.setOnClickListener(new AC_Button_Clicker());

        fourView = (Button) fragmentView.findViewById(R.id.fourView);
        fiveView = (Button) fragmentView.findViewById(R.id.fiveView);
        sixView = (Button) fragmentView.findViewById(R.id.sixView);
        divideView = (Button) fragmentView.findViewById(R.id.divideView);
        multiplyView = (Button) fragmentView.findViewById(R.id.multiplyView);
        fourView.setOnClickListener(new Number_Button_Clicker());
        fiveView.setOnClickListener(new Number_Button_Clicker());
        sixView.setOnClickListener(new Number_Button_Clicker());
        divideView.setOnClickListener(new Divide_Button_Clicker());
        multiplyView.setOnClickListener(new Multiply_Button_Clicker());

        oneView = (Button) fragmentView.findViewById(R.id.oneView);
        twoView = (Button) fragmentView.findViewById(R.id.twoView);
        threeView = (Button) fragmentView.findViewById(R.id.threeView);
        addView = (Button) fragmentView.findViewById(R.id.addView);
        subtractView = (Button) fragmentView.findViewById(R.id.subtractView);
        oneView.setOnClickListener(new Number_Button_Clicker());
        twoView.setOnClickListener(new Number_Button_Clicker());
        threeView.setOnClickListener(new Number_Button_Clicker());
        subtractView.setOnClickListener(new Subtract_Button_Clicker());
        addView.setOnClickListener(new Add_Button_Clicker());

        dotView = (Button) fragmentView.findViewById(R.id.dotView);
        zeroView = (Button) fragmentView.findViewById(R.id.zeroView);
        backSpaceView = (Button) fragmentView.findViewById(R.id.backSpaceView);
        equalToView = (Button) fragmentView.findViewById(R.id.equalToView);
        memoryAddView = (Button) fragmentView.findViewById(R.id.memoryAddView);
        zeroView.setOnClickListener(new Number_Button_Clicker());
        // The dot gets its own listener because it has to refuse a second decimal point within the
        // same operand.
        dotView.setOnClickListener(new Dot_Button_Clicker());
        equalToView.setOnClickListener(new EqualTo_Button_Clicker());
        backSpaceView.setOnClickListener(new BackSpace_Button_Clicker());
        memoryAddView.setOnClickListener(new Memory_Add_Clicker());

        podView = (Button) fragmentView.findViewById(R.id.podView);
        teeView = (Button) fragmentView.findViewById(R.id.teeView);
        redView = (Button) fragmentView.findViewById(R.id.reducerView);
        ljseView = (Button) fragmentView.findViewById(R.id.ljseView);
        memoryRecallView = (Button) fragmentView.findViewById(R.id.memoryRecallView);
        podView.setOnClickListener(new Pod_Button_Clicker());
        teeView.setOnClickListener(new StraightTeeLength_Button_Clicker());
        redView.setOnClickListener(new ReducerLength_Button_Clicker());
        ljseView.setOnClickListener(new LJSE_Length_Button_Clicker());
        memoryRecallView.setOnClickListener(new Memory_Recall_Clicker());

        elbowLR90View = (Button) fragmentView.findViewById(R.id.elbowLR90View);
        elbowLR45View = (Button) fragmentView.findViewById(R.id.elbowLR45View);
        elbow3D90View = (Button) fragmentView.findViewById(R.id.elbow3D90View);
        elbow3D45View = (Button) fragmentView.findViewById(R.id.elbow3D45View);
        reducingTeeView = (Button) fragmentView.findViewById(R.id.reducingTeeView);
        elbowLR90View.setOnClickListener(new ElbowLR90_Button_Clicker());
        elbowLR45View.setOnClickListener(new ElbowLR45_Button_Clicker());
        elbow3D90View.setOnClickListener(new Elbow3D90_Button_Clicker());
        elbow3D45View.setOnClickListener(new Elbow3D45_Button_Clicker());
        reducingTeeView.setOnClickListener(new ReducingTee_Button_Clicker());

        sw90View = (Button) fragmentView.findViewById(R.id.swE90View);
        sw45View = (Button) fragmentView.findViewById(R.id.swE45View);
        swTeeView = (Button) fragmentView.findViewById(R.id.swTeeView);
        swFCView = (Button) fragmentView.findViewById(R.id.swFCView);
        swCrossView = (Button) fragmentView.findViewById(R.id.swCrossView);
        sw90View.setOnClickListener(new SW90_Button_Clicker());
        sw45View.setOnClickListener(new SW45_Button_Clicker());
        swTeeView.setOnClickListener(new SWTEE_Button_Clicker());
        swFCView.setOnClickListener(new SWFC_Button_Clicker());
        swCrossView.setOnClickListener(new SWCross_Button_Clicker());

        the90View = (Button) fragmentView.findViewById(R.id.thE90View);
        the45View = (Button) fragmentView.findViewById(R.id.thE45View);
        thtView = (Button) fragmentView.findViewById(R.id.thTeeView);
        thfcView = (Button) fragmentView.findViewById(R.id.thFCView);
        thcrView = (Button) fragmentView.findViewById(R.id.thCrossView);
        the90View.setOnClickListener(new THE90_Button_Clicker());
        the45View.setOnClickListener(new THE45_Button_Clicker());
        thtView.setOnClickListener(new THT_Button_Clicker());
        thfcView.setOnClickListener(new THFC_Button_Clicker());
        thcrView.setOnClickListener(new THCR_Button_Clicker());

        wnfsView = (Button) fragmentView.findViewById(R.id.wnfsView);
        wnfaView = (Button) fragmentView.findViewById(R.id.wnfaView);
        wnfbView = (Button) fragmentView.findViewById(R.id.wnfbView);
        swnpView = (Button) fragmentView.findViewById(R.id.swnpView);
        swfView = (Button) fragmentView.findViewById(R.id.swfView);
        wnfsView.setOnClickListener(new WNFS_Button_Clicker());
        wnfaView.setOnClickListener(new WNFA_Button_Clicker());
        wnfbView.setOnClickListener(new WNFB_Button_Clicker());
        swnpView.setOnClickListener(new SWNP_Button_Clicker());
        swfView.setOnClickListener(new SWF_Button_Clicker());


        // Starts with an empty display and an empty operand string. Without the next line,
        // currentNumberString would stay null, and the dot and inch-fraction handlers, which call
        // contains on it, would throw.
        inputView.setText("");
        currentNumberString = "";

        //  Grey out the pro-only features in the free version.
        if (!FreePaid.proVersion) {
            ljseView.setTextColor(Color.parseColor("#aaaaaa"));
            elbow3D90View.setTextColor(Color.parseColor("#aaaaaa"));
            elbow3D45View.setTextColor(Color.parseColor("#aaaaaa"));
            elbowLR45View.setTextColor(Color.parseColor("#aaaaaa"));
            sw45View.setTextColor(Color.parseColor("#aaaaaa"));
            swFCView.setTextColor(Color.parseColor("#aaaaaa"));
            the45View.setTextColor(Color.parseColor("#aaaaaa"));
            thfcView.setTextColor(Color.parseColor("#aaaaaa"));
            wnfaView.setTextColor(Color.parseColor("#aaaaaa"));
            wnfbView.setTextColor(Color.parseColor("#aaaaaa"));
        }
        return fragmentView;
    }

    /**
     * Combines number1 and number2 into doubleResult according to pendingOperation; for example,
     * "raisedto" with 2 and 10 gives Math.pow, 1024. Callers must set number2 first and refuse a
     * zero divisor themselves. An empty or unknown key leaves doubleResult unchanged. No flags
     * change here; setResult or operatorPressed handles them afterwards.
     */
    void doPendingOperation() {
        if (!pendingOperation.isEmpty()) {
            switch (pendingOperation) {
                case "add":
                    doubleResult = number1 + number2;
                    messageView.setText("Added.");
                    break;

                case "subtract":
                    doubleResult = number1 - number2;
                    messageView.setText("Subtracted.");
                    break;

                case "multiply":
                    doubleResult = number1 * number2;
                    messageView.setText("Multiplied.");

                    break;

                case "divide":
                    doubleResult = number1 / number2;
                    messageView.setText("Divided.");
                    break;

                case "raisedto":
                    doubleResult = Math.pow(number1, number2);
                    messageView.setText("Raised it.");
                    break;
                case "travelro45":
                    messageView.setText("Rolling offset travel");
                    // For rolling-offset travel, the rise in number1 and the roll in number2 are
                    // combined with Math.hypot, so 3 and 4 give 5, and that diagonal is then
                    // divided by FCMath's degreeCos(45.0).
                    doubleResult = Math.hypot(number1, number2) / FCMath.INSTANCE.degreeCos(45.0);
                    messageView.setText("First number rise.");
                    break;
            }
        }
    }

    /**
     * Rounds half-up to the given number of places, or to zero places when the value has no
     * fractional part. new BigDecimal(double) takes the exact binary value, so round(2.675, 2)
     * returns 2.67 because 2.675 is stored slightly below itself, while round(0.30000000000000004,
     * 8) returns 0.3. A NaN or infinite value makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        // The int cast truncates toward zero and saturates at the int limits. A whole value beyond
        // the int range is therefore not seen as whole here and is scaled to the given places
        // instead, which leaves its value unchanged.
        double k = (int) value;
        boolean isWhole = (value - k == 0.0);
        BigDecimal bd = new BigDecimal(value);
        if (isWhole) {
            bd = bd.setScale(0, RoundingMode.HALF_UP);
        } else {
            bd = bd.setScale(places, RoundingMode.HALF_UP);
        }
        return bd.doubleValue();
    }

    /**
     * Shows doubleResult and makes it the new first operand. The display and currentNumberString
     * both get the formatted value and number1 gets the raw value, so a following operator parses
     * it and a following digit appends to it. For 7 divided by 2 the display becomes "3.5"; for 3
     * times 2 it becomes "6".
     */
    private void setResult() {
        intResult = (int) doubleResult;
        // A result with no fractional part is shown as an int, so 6.0 shows as "6". A whole
        // result beyond the int range is shown in the rounded double form instead.
        if ((doubleResult % 1) == 0 && Math.abs(doubleResult) <= Integer.MAX_VALUE) {
            inputView.setText(String.valueOf(intResult));
            // Keeping currentNumberString equal to the displayed text lets parseOK read a result
            // beyond the int range as well, because Double.parseDouble accepts forms such as
            // "1.0E10".
            currentNumberString = String.valueOf(intResult);
        } else {
            inputView.setText(String.valueOf(round(doubleResult, decimalPlaces)));
            currentNumberString = String.valueOf(round(doubleResult, decimalPlaces));
        }
        // Clears the operator and second-operand flags, so the next operator press takes the last
        // branch of operatorPressed and reparses this result from currentNumberString.
        number1 = doubleResult;
        firstInputIsSet = true;
        operatorIsSet = false;
        secondInputIsSet = false;
    }

    /**
     * Handles a binary operator press: view is the symbol appended to the display and oper is the
     * key for doPendingOperation. With both operands entered, it first evaluates the pending
     * operation, so 5 + 3 followed by x shows "8x" and waits for a multiplier. A second operator
     * before any second operand is refused. With only a first operand, that operand is parsed into
     * number1. With nothing entered, nothing happens.
     */
    public void operatorPressed(String view, String oper) {

        // Because && short-circuits, parseOK runs only when secondInputIsSet is true; a parse
        // failure then wipes all state and none of the branches below runs.
        if (secondInputIsSet && parseOK()) {
            number2 = parsedNumber;
            // Returns before evaluating, leaving the flags, display and operand text unchanged so
            // the divisor can be edited.
            if (number2 == 0 && pendingOperation.equals("divide")) {
                messageView.setText("Divide by Zero..!");
                return;
            }
            doPendingOperation();
            intResult = (int) doubleResult;
            number1 = doubleResult;
            // Uses the same display rule as setResult, but the flags are not reset because the new
            // operator becomes pending immediately.
            if ((doubleResult % 1) == 0 && Math.abs(doubleResult) <= Integer.MAX_VALUE) {
                inputView.setText(String.valueOf(intResult));
            } else {
                inputView.setText(String.valueOf(round(doubleResult, decimalPlaces)));
            }
            pendingOperation = oper;
            inputView.append(view);
            // Emptying currentNumberString makes it hold only the operand typed after this
            // operator; the first operand now lives in number1.
            currentNumberString = "";
            operatorIsSet = true;
            secondInputIsSet = false;
        } else if (operatorIsSet) {
            messageView.setText("Operator already set");
        } else if (firstInputIsSet && parseOK()) {
            number1 = parsedNumber;
            pendingOperation = oper;
            inputView.append(view);
            currentNumberString = "";
            operatorIsSet = true;
        }
    }

    /**
     * Drops the last n characters of the view's text and appends ins, so a display of "12+9" with
     * n of 1 and ins of "3" becomes "12+3". An n larger than the text length makes substring throw
     * StringIndexOutOfBoundsException, so n must be the length of a tail that is actually on
     * screen.
     */
    public void replaceText(TextView t, int n, String ins) {
        String str1 = t.getText().toString();
        String first = str1.substring(0, str1.length() - n);
        t.setText(first + ins);
    }

    /**
     * Shows a one-spinner dialog for a table lookup and, on OK, enters the looked-up value as the
     * next operand. The spinner is loaded from valuesArray, and its selected position indexes the
     * PipingData array chosen by dataType and the mm radio button, so the two arrays must line up
     * entry for entry. Nothing opens once a second operand exists.
     */
    private void singleSpinnerDim(String dialogTitle, String mainTitle, String subtitle, String mainText, String[] valuesArray, final String dataType) {
        if (!secondInputIsSet) {
            final Dialog dialog = new Dialog(activity, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_single_spinner_layout);
            dialog.setTitle(dialogTitle);
            final Button okButton = (Button) dialog.findViewById(R.id.okButton);
            final RadioButton mm_Button = (RadioButton) dialog.findViewById(R.id.mmButton);
            final TextView titleView = (TextView) dialog.findViewById(R.id.standardView);
            final TextView subtitleView = (TextView) dialog.findViewById(R.id.fittingView);
            final TextView mainTextView = (TextView) dialog.findViewById(R.id.dimensionView);
            final Spinner singleSpinner = (Spinner) dialog.findViewById(R.id.singleSpinner);
            final RadioGroup unitSelector = (RadioGroup) dialog.findViewById(R.id.unitSelector);
            titleView.setText(mainTitle);
            subtitleView.setText(subtitle);
            mainTextView.setText(mainText);
            // Steel density uses a single table with no mm or inch variant, so the unit selector
            // and the two heading views are hidden.
            if (dataType.equals("steeldensity")) {
                unitSelector.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
            }
            FCSpinnerFunctions feelComSpinnerFunctions;
            feelComSpinnerFunctions = new FCSpinnerFunctions(activity);
            feelComSpinnerFunctions.loadSpinnerWithArray(singleSpinner, valuesArray);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read only when OK is pressed, so the spinner choice at that
                    // moment decides the value.
                    firstSpinnerPosition = singleSpinner.getSelectedItemPosition();
                    switch (dataType) {
                        case "pod":
                            messageView.setText("Pipe OD.");
                            if (mm_Button.isChecked()) {
                                // When the mm radio button is checked the millimetre table is
                                // used; otherwise the inch table is used.
                                getCheckData(PipeODMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(PipeODInch[firstSpinnerPosition]);
                            }
                            break;
                        case "steeldensity":
                            messageView.setText("Steel density.");
                            getCheckData(steelDensity[firstSpinnerPosition]);
                            break;
                        case "lr90":
                            messageView.setText("LR 90 deg. elbow.");
                            if (mm_Button.isChecked()) {
                                getCheckData(BWLRElbow90DegreeCenterToEndMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(BWLRElbow90DegreeCenterToEndInch[firstSpinnerPosition]);
                            }
                            break;
                        case "lr45":
                            messageView.setText("LR 45 deg. elbow.");
                            if (mm_Button.isChecked()) {
                                getCheckData(BWLRElbow45DegreeCenterToEndMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(BWLRElbow45DegreeCenterToEndInch[firstSpinnerPosition]);
                            }
                            break;
                        case "swfc":
                            messageView.setText("SW Full Coupling.");
                            if (mm_Button.isChecked()) {
                                getCheckData(SWFCDOSToDOSMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(SWFCDOSToDOSInch[firstSpinnerPosition]);
                            }
                            break;
                        case "thfc":
                            messageView.setText("Threaded Full Coupling.");
                            if (mm_Button.isChecked()) {
                                // The threaded full coupling value is the end-to-end length minus
                                // the thread length L2 at both ends, so a length of 50 with an L2
                                // of 10 gives 30. The same position indexes both arrays.
                                getCheckData((THFCLengthMM[firstSpinnerPosition] - THL2MM[firstSpinnerPosition] - THL2MM[firstSpinnerPosition]));
                            } else {
                                getCheckData((THFCLengthInch[firstSpinnerPosition] - THL2Inch[firstSpinnerPosition] - THL2Inch[firstSpinnerPosition]));
                            }
                            break;
                        case "swnp":
                            messageView.setText("Swaged Nipple.");
                            if (mm_Button.isChecked()) {
                                getCheckData(SWNPLengthMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(SWNPLengthInch[firstSpinnerPosition]);
                            }
                            break;
                        case "bwreducer":
                            messageView.setText("BW Reducer Length.");
                            if (mm_Button.isChecked()) {
                                getCheckData(BWReducersLengthMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(BWReducersLengthInch[firstSpinnerPosition]);
                            }
                            break;
                        case "3d45":
                            messageView.setText("3D 45 deg. elbow.");
                            if (mm_Button.isChecked()) {
                                getCheckData(BW3DElbow45DegreeCenterToEndMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(BW3DElbow45DegreeCenterToEndInch[firstSpinnerPosition]);
                            }
                            break;
                        case "3d90":
                            if (mm_Button.isChecked()) {
                                getCheckData(BW3DElbow90DegreeCenterToEndMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(BW3DElbow90DegreeCenterToEndInch[firstSpinnerPosition]);
                            }
                            messageView.setText("3D 90 deg. elbow.");
                            break;
                        default:
                            break;
                    }
                    // The dialog closes before any value is entered, whether or not getCheckData
                    // found data.
                    dialog.dismiss();
                    // getCheckData has just refreshed dataAvailable for this lookup, so a missing
                    // entry enters nothing and leaves the operands as they were.
                    if (dataAvailable) {
                        // With an operator pending, the value is appended as the second operand;
                        // otherwise it replaces the display and any first operand typed so far.
                        if (operatorIsSet) {
                            inputView.append(String.valueOf(valueToEnter));
                            currentNumberString = String.valueOf(valueToEnter);
                            number2 = valueToEnter;
                            secondInputIsSet = true;
                        } else {
                            inputView.setText(String.valueOf(valueToEnter));
                            currentNumberString = String.valueOf(valueToEnter);
                            number1 = valueToEnter;
                            firstInputIsSet = true;
                        }
                    }
                }
            });
            dialog.show();
        } else {
            messageView.setText("Not now.");
        }
    }


    /**
     * The two-spinner form of singleSpinnerDim. Lookups use
     * [secondSpinnerPosition][firstSpinnerPosition], so the second spinner picks the row and the
     * first spinner, given a list named ...NPDList by every shown caller, picks the column. Unlike
     * the one-spinner form, it sets only currentNumberString, which is enough because operator and
     * equals presses parse that string. When a second operand already exists, nothing opens and no
     * message is shown.
     */
    private void doubleSpinnerDim(String dialogTitle, String mainTitle, String subtitle, String mainText,
                                  final String[] valuesArray_FirstSpinner, final String[] valuesArray_SecondSpinner, final String dataType) {
        if (!secondInputIsSet) {
            final Dialog dialog = new Dialog(activity, R.style.Dialog);

            dialog.setContentView(R.layout.dialog_double_spinner_layout);
            dialog.setTitle(dialogTitle);

            final Button okButton = (Button) dialog.findViewById(R.id.okButton);
            final RadioButton mm_Button = (RadioButton) dialog.findViewById(R.id.mmButton);
            final TextView titleView = (TextView) dialog.findViewById(R.id.standardView);
            final TextView subtitleView = (TextView) dialog.findViewById(R.id.fittingView);
            final TextView mainTextView = (TextView) dialog.findViewById(R.id.dimensionView);
            final Spinner firstSpinner = (Spinner) dialog.findViewById(R.id.firstSpinner);
            final Spinner secondSpinner = (Spinner) dialog.findViewById(R.id.secondSpinner);
            final RadioGroup unitSelector = (RadioGroup) dialog.findViewById(R.id.unitSelector);
            if (dataType.equals("density")) {
                unitSelector.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
            }
            titleView.setText(mainTitle);
            subtitleView.setText(subtitle);
            mainTextView.setText(mainText);
            FCSpinnerFunctions feelComSpinnerFunctions;
            feelComSpinnerFunctions = new FCSpinnerFunctions(activity);
            feelComSpinnerFunctions.loadSpinnerWithArray(firstSpinner, valuesArray_FirstSpinner);


            feelComSpinnerFunctions = new FCSpinnerFunctions(activity);
            feelComSpinnerFunctions.loadSpinnerWithArray(secondSpinner, valuesArray_SecondSpinner);


            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstSpinnerPosition = firstSpinner.getSelectedItemPosition();
                    secondSpinnerPosition = secondSpinner.getSelectedItemPosition();
                    switch (dataType) {
                        case "straighttee":
                            messageView.setText("BW Straight TEE.");
                            if (mm_Button.isChecked()) {
                                getCheckData(BWStraightTeeCrossCenterToEndMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(BWStraightTeeCrossCenterToEndInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "ljse":
                            messageView.setText("Lap Joint Stub End.");
                            if (mm_Button.isChecked()) {
                                getCheckData(LJSEMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(LJSEInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "reducingtee":
                            messageView.setText("BW Reducing Tee");
                            if (mm_Button.isChecked()) {
                                getCheckData(BWReducingTeeCrossCenterToEndMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(BWReducingTeeCrossCenterToEndInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "sw90":
                            messageView.setText("90 Deg. SW Elbow.");
                            if (mm_Button.isChecked()) {
                                getCheckData(SWETC90CenterToDepthOfSocketMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(SWETC90CenterToDepthOfSocketInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "sw45":
                            messageView.setText("45 Deg. SW Elbow.");
                            if (mm_Button.isChecked()) {
                                getCheckData(SWE45CenterToDepthOfSocketMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(SWE45CenterToDepthOfSocketInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "swtee":
                            messageView.setText("Socket Weld TEE.");
                            if (mm_Button.isChecked()) {
                                // The tee and the cross read the same centre-to-socket table as
                                // the 90 degree socket-weld elbow, at the same row and column.
                                getCheckData(SWETC90CenterToDepthOfSocketMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(SWETC90CenterToDepthOfSocketInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "swcross":
                            messageView.setText("90 Deg. SW Cross.");
                            if (mm_Button.isChecked()) {
                                getCheckData(SWETC90CenterToDepthOfSocketMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(SWETC90CenterToDepthOfSocketInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "the90":
                            messageView.setText("Threaded 90 Deg. Elbow.");
                            if (mm_Button.isChecked()) {
                                // The thread length L2 is indexed by the NPD position alone and
                                // subtracted from the table length.
                                getCheckData(THETC90LengthMM[secondSpinnerPosition][firstSpinnerPosition] - THL2MM[firstSpinnerPosition]);
                            } else {
                                getCheckData(THETC90LengthInch[secondSpinnerPosition][firstSpinnerPosition] - THL2Inch[firstSpinnerPosition]);
                            }
                            break;
                        case "the45":
                            messageView.setText("Threaded 45 Deg. Elbow.");
                            if (mm_Button.isChecked()) {
                                getCheckData(THE45LengthMM[secondSpinnerPosition][firstSpinnerPosition] - THL2MM[firstSpinnerPosition]);
                            } else {
                                getCheckData(THE45LengthInch[secondSpinnerPosition][firstSpinnerPosition] - THL2Inch[firstSpinnerPosition]);
                            }
                            break;
                        case "tht":
                            messageView.setText("Threaded Tee.");
                            if (mm_Button.isChecked()) {
                                getCheckData(THETC90LengthMM[secondSpinnerPosition][firstSpinnerPosition] - THL2MM[firstSpinnerPosition]);
                            } else {
                                getCheckData(THETC90LengthInch[secondSpinnerPosition][firstSpinnerPosition] - THL2Inch[firstSpinnerPosition]);
                            }
                            break;
                        case "thcr":
                            messageView.setText("Threaded Cross.");
                            if (mm_Button.isChecked()) {
                                getCheckData(THETC90LengthMM[secondSpinnerPosition][firstSpinnerPosition] - THL2MM[firstSpinnerPosition]);
                            } else {
                                getCheckData(THETC90LengthInch[secondSpinnerPosition][firstSpinnerPosition] - THL2Inch[firstSpinnerPosition]);
                            }
                            break;
                        case "wnfs":
                            messageView.setText("Small Size WN Flange.");
                            if (mm_Button.isChecked()) {
                                getCheckData(WNFSLengthMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(WNFSLengthInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "wnfa":
                            messageView.setText("Big Size Type A WN Flange.");
                            if (mm_Button.isChecked()) {
                                getCheckData(WNFALengthMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(WNFALengthInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "wnfb":
                            messageView.setText("Big Size Type B WN Flange.");
                            if (mm_Button.isChecked()) {
                                getCheckData(WNFBLengthMM[secondSpinnerPosition][firstSpinnerPosition]);
                            } else {
                                getCheckData(WNFBLengthInch[secondSpinnerPosition][firstSpinnerPosition]);
                            }
                            break;
                        case "swf":
                            messageView.setText("Socket Weld Flange.");
                            if (mm_Button.isChecked()) {
                                // Like L2, the socket depth is indexed by the NPD position only
                                // and subtracted from the hub length.
                                getCheckData(SWFLengthMM[secondSpinnerPosition][firstSpinnerPosition] - SWFDepthMM[firstSpinnerPosition]);
                            } else {
                                getCheckData(SWFLengthInch[secondSpinnerPosition][firstSpinnerPosition] - SWFDepthInch[firstSpinnerPosition]);
                            }
                            break;

                        default:
                            break;
                    }
                    dialog.dismiss();

                    // Uses the same placement rule as the one-spinner dialog, except that number1
                    // and number2 stay untouched until a later parseOK reads currentNumberString.
                    if (dataAvailable) {
                        if (operatorIsSet) {
                            inputView.append(String.valueOf(valueToEnter));
                            secondInputIsSet = true;
                            currentNumberString = String.valueOf(valueToEnter);
                        } else {
                            inputView.setText(String.valueOf(valueToEnter));
                            firstInputIsSet = true;
                            currentNumberString = String.valueOf(valueToEnter);
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Parses currentNumberString into parsedNumber and returns true on success. Any exception,
     * such as the NumberFormatException from "" or ".", resets every flag, the display, the
     * operand text and the memory, and shows an error. Callers place this call after their flag
     * checks, so the reset happens only when an operand was expected.
     */
    private boolean parseOK() {
        try {
            //Check if this parses...
            parsedNumber = Double.parseDouble(currentNumberString);
            return true;
        } catch (Exception e) {
            firstInputIsSet = false;
            operatorIsSet = false;
            secondInputIsSet = false;
            inputView.setText("");
            currentNumberString = "";
            memory = 0;
            messageView.setText("Error : Invalid Op.");
            return false;
        }
    }

    /**
     * A pro-only lookup. FreePaid.proVersion is read on every press, so a change to it takes
     * effect without rebuilding the view. The NPD list feeds the first spinner and the rating list
     * the second.
     */
    private class WNFB_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                doubleSpinnerDim("Select NPD and Rating", "ASME B16.47", "Weld Neck Flange Type B",
                        "Length through hub (Y).", WNFBNPDList, WNFBRatingList, "wnfb");
            } else {
                Toast.makeText(activity, "Large Flanges Type B : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * Uses the same pro-only check as type B, with the type A lists and tables instead.
     */
    private class WNFA_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                doubleSpinnerDim("Select NPD and Rating", "ASME B16.47", "Weld Neck Flange Type A",
                        "Length through hub (Y).", WNFANPDList, WNFARatingList, "wnfa");
            } else {
                Toast.makeText(activity, "Large Flanges Type A : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * Available in every version; the table is read as [rating][NPD] like the other flange tables.
     */
    private class WNFS_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD and Rating", "ASME B16.5", "Weld Neck Flange",
                    "Length through hub (Y).", WNFSNPDList, WNFSRatingList, "wnfs");
        }
    }

    /**
     * A pro-only single-spinner lookup of swaged nipple end-to-end length; unlike the other locked
     * buttons, its toast is short.
     */
    private class SWNP_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                singleSpinnerDim("Select NPD", "MSS-SP-95", "Swaged Nipple",
                        "End to end length (A).", SWNPNPDList, "swnp");
            } else {
                Toast.makeText(activity, "Swaged Nipples : Please purchase this to unlock.", Toast.LENGTH_SHORT).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * The dialog subtracts the socket depth from the hub length before entering the value.
     */
    private class SWF_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD and Rating", "ASME B16.5", "Socket Weld Flange",
                    "Length through hub (Y) - Depth of Socket (D).", SWFNPDList, SWFRatingList, "swf");
        }
    }

    /**
     * Reads the same threaded 90 degree table as the threaded elbow and tee, minus L2, with
     * THRatingsList feeding the second spinner.
     */
    private class THCR_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.11", "Threaded Cross",
                    "Center to to End (A) minus length of threading (L2).", THNPDList, THRatingsList, "thcr");
        }
    }

    /**
     * Pro-only. The coupling tables are indexed by a single position, so one NPD spinner is
     * enough.
     */
    private class THFC_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                singleSpinnerDim("Select NPD", "ASME B16.11", "Threaded Full Coupling",
                        "End to End (A) minus twice length of threading (L2).", THNPDList, "thfc");
            } else {
                Toast.makeText(activity, "Threaded Full Coupling : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * Uses the same table and L2 subtraction as the threaded cross and the threaded 90 degree
     * elbow.
     */
    private class THT_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.11", "Threaded Tee",
                    "Center to to End (A) minus length of threading (L2).", THNPDList, THRatingsList, "tht");
        }
    }

    /**
     * Pro-only; reads the threaded 45 degree table minus L2.
     */
    private class THE45_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                doubleSpinnerDim("Select NPD", "ASME B16.11", "Threaded 45 Deg. Elbow",
                        "Center to to End (A) minus length of threading (L2).", THNPDList, THRatingsList, "the45");
            } else {
                Toast.makeText(activity, "Threaded 45 Deg. Elbow : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * Available in every version; enters the threaded 90 degree length minus L2.
     */
    private class THE90_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.11", "Threaded 90 Deg. Elbow",
                    "Center to to End (A) minus length of threading (L2).", THNPDList, THRatingsList, "the90");
        }
    }

    /**
     * Pro-only; reads the socket-weld full coupling table using the socket-weld NPD list.
     */
    private class SWFC_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                singleSpinnerDim("Select NPD", "ASME B16.11", "SW Full Coupling", "Laying Length (E)", SWNPDList, "swfc");
            } else {
                Toast.makeText(activity, "SW Full Coupling : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * Reads the same socket-weld 90 degree table as the SW elbow and tee; only the message
     * differs.
     */
    private class SWCross_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.11", "SW Cross",
                    "Center to bottom of socket (A)", SWNPDList, SWRatingsList, "swcross");
        }
    }

    /**
     * Uses the same table as the SW 90 degree elbow and the SW cross.
     */
    private class SWTEE_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.11", "SW TEE",
                    "Center to bottom of socket (A)", SWNPDList, SWRatingsList, "swtee");
        }
    }

    /**
     * Pro-only; reads the socket-weld 45 degree table.
     */
    private class SW45_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                doubleSpinnerDim("Select NPD", "ASME B16.11", "SW 45 Degree Elbow",
                        "Center to bottom of socket (A)", SWNPDList, SWRatingsList, "sw45");
            } else {
                Toast.makeText(activity, "SW 45 Deg. Elbow : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * Available in every version; SWRatingsList picks the row and SWNPDList the column.
     */
    private class SW90_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.11", "SW 90 Degree Elbow",
                    "Center to bottom of socket (A)", SWNPDList, SWRatingsList, "sw90");
        }
    }

    /**
     * Pro-only; the second spinner picks a stub-end type from LJSETypes rather than a rating.
     */
    private class LJSE_Length_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                doubleSpinnerDim("Select NPD", "ASME B16.9", "Lap Joint Stub End",
                        "End to face length (F).", LJSENPDList, LJSETypes, "ljse");
            } else {
                Toast.makeText(activity, "Lap Joint Stub End : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * The second spinner picks a tee part from TeeParts, which gives the row of the reducing tee
     * table.
     */
    private class ReducingTee_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.9", "BW Reducing Tee",
                    "Center to end dimension (C/M).", BWReducingTeeCrossNPDList, TeeParts, "reducingtee");
        }
    }

    /**
     * Available in every version; one spinner picks the reducer NPD.
     */
    private class ReducerLength_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleSpinnerDim("Select NPD", "ASME B16.9", "BW Reducer",
                    "End to end length (H).", BWReducersNPDList, "bwreducer");
        }
    }

    /**
     * Uses the same TeeParts row choice as the reducing tee, read from the straight tee table.
     */
    private class StraightTeeLength_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            doubleSpinnerDim("Select NPD", "ASME B16.9", "BW Straight Tee",
                    "Center to end dimension (C/M).", BWStraightTeeCrossNPDList, TeeParts, "straighttee");
        }
    }

    /**
     * Enters the pipe outside diameter from PipeODMM or PipeODInch.
     */
    private class Pod_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleSpinnerDim("Select NPD", "ASME B36.10", "Steel Pipes",
                    "Outside Diameter.", PipeNPDList, "pod");
        }
    }

    /**
     * A pro-only lookup that shares the 3D elbow NPD list with the 90 degree version.
     */
    private class Elbow3D45_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                singleSpinnerDim("Select NPD", "ASME B16.9", "45 Degree 3D Elbow",
                        "Center to End dimension (B)", BW3DElbowNPDList, "3d45");
            } else {
                Toast.makeText(activity, "3D 45 Deg. Elbow : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    private class Elbow3D90_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                singleSpinnerDim("Select NPD", "ASME B16.9", "90 Degree 3D Elbow",
                        "Center to End dimension (A)", BW3DElbowNPDList, "3d90");
            } else {
                Toast.makeText(activity, "3D 90 Deg. Elbow : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    /**
     * Pro-only; shares BWLRElbowNPDList with the 90 degree LR elbow, which is available in every
     * version.
     */
    private class ElbowLR45_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (FreePaid.proVersion) {
                singleSpinnerDim("Select NPD", "ASME B16.9", "45 Degree Long Radius Elbow",
                        "Center to End dimension (B)", BWLRElbowNPDList, "lr45");
            } else {
                Toast.makeText(activity, "45 Deg. LR Elbow : Please purchase this to unlock.", Toast.LENGTH_LONG).show();
                messageView.setText("Pro Version Only.");
            }
        }
    }

    private class ElbowLR90_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleSpinnerDim("Select NPD", "ASME B16.9", "90 Degree Long Radius Elbow",
                    "Center to End dimension (A)", BWLRElbowNPDList, "lr90");
        }
    }

    /**
     * Enters the statically imported FCMath pi as an operand. With an operator pending it becomes
     * the second operand; otherwise it replaces the display and any typed first operand. The press
     * is refused once a second operand exists.
     */
    private class Pi_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!secondInputIsSet) {
                messageView.setText("The Pi pie..");
                if (operatorIsSet) {
                    inputView.append(String.valueOf(pi));
                    currentNumberString = String.valueOf(pi);
                    number2 = pi;
                    secondInputIsSet = true;
                } else {
                    inputView.setText(String.valueOf(pi));
                    currentNumberString = String.valueOf(pi);
                    number1 = pi;
                    firstInputIsSet = true;
                }
            } else {
                messageView.setText("Not now.");
            }
        }
    }

    /**
     * Takes an angle in degrees and returns the tangent of half the angle. For a second operand,
     * the result replaces that operand's text in place and the operator stays pending; for a lone
     * first operand, the result goes through setResult. For 90, the second-operand path shows
     * 0.9999999999999999, while the first-operand path shows 1.0 after rounding to eight places.
     */
    private class HalfTan_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                // oldLength is the current operand's length before it changes, so replaceText cuts
                // exactly that operand and keeps any "12+" in front of it.
                oldLength = currentNumberString.length();
                messageView.setText("Tanned half..!!");
                number2 = parsedNumber;
                number2 = Math.toRadians(number2);
                number2 = Math.tan(number2 / 2);
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
            } else if (firstInputIsSet && !operatorIsSet && parseOK()) {
                messageView.setText("Tanned half..!!");
                number1 = parsedNumber;
                number1 = Math.toRadians(number1);
                doubleResult = Math.tan(number1 / 2);
                setResult();
            } else {
                messageView.setText("Degrees please.");
            }
        }
    }

    /**
     * For 90 degrees, Math.tan returns about 1.633123935319537E16 rather than infinity, because
     * the radian value only approximates pi/2. setResult then shows it in exponent form because it
     * exceeds the int range.
     */
    private class Tan_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                messageView.setText("Tanned it..!!");
                number2 = parsedNumber;
                number2 = Math.toRadians(number2);
                number2 = Math.tan(number2);
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
            } else if (firstInputIsSet && !operatorIsSet && parseOK()) {
                messageView.setText("Tanned it..!!");
                number1 = parsedNumber;
                number1 = Math.toRadians(number1);
                doubleResult = Math.tan(number1);
                setResult();
            } else {
                messageView.setText("Degrees please.");
            }
        }
    }

    /**
     * cos of 90 degrees comes out as 6.123233995736766E-17. On the first-operand path setResult
     * rounds it to eight places and shows "0.0"; the second-operand path shows the raw value.
     */
    private class Cos_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                messageView.setText("Cos..ed..!!");
                number2 = parsedNumber;
                number2 = Math.toRadians(number2);
                number2 = Math.cos(number2);
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
            } else if (firstInputIsSet && !operatorIsSet && parseOK()) {
                messageView.setText("Cos..ed..!!");
                number1 = parsedNumber;
                number1 = Math.toRadians(number1);
                doubleResult = Math.cos(number1);
                setResult();
            } else {
                messageView.setText("Degrees please.");
            }
        }
    }

    /**
     * sin of 30 degrees comes out as 0.49999999999999994, which setResult rounds to 0.5 on the
     * first-operand path.
     */
    private class Sin_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                messageView.setText("Sinned..!");
                number2 = parsedNumber;
                number2 = Math.toRadians(number2);
                number2 = Math.sin(number2);
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
            } else if (firstInputIsSet && !operatorIsSet && parseOK()) {
                messageView.setText("Sinned..!");
                number1 = parsedNumber;
                number1 = Math.toRadians(number1);
                doubleResult = Math.sin(number1);
                setResult();
            } else {
                messageView.setText("Degrees please.");
            }
        }
    }

    /**
     * Opens the density table; the "steeldensity" key makes singleSpinnerDim hide the unit
     * selector and the empty headings passed here.
     */
    private class Density_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleSpinnerDim("Select Density", "", "", "Steel Density",
                    steelDensitySpinner, "steeldensity");
        }
    }

    /**
     * Adds a decimal inch fraction to the current operand or enters it as a new operand. The press
     * is refused when the operand text already contains a dot.
     */
    class InchFractions_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!currentNumberString.contains(".")) {
                final Dialog dialog = new Dialog(activity, R.style.Dialog);
                dialog.setContentView(R.layout.dialog_inch_fractions_layout);
                dialog.setTitle("Inch Fraction");
                final Button okButton = (Button) dialog.findViewById(R.id.okButton);
                final TextView purposeView = (TextView) dialog.findViewById(R.id.purposeView);
                purposeView.setText("For inch fraction in decimal format.");
                // The selected position indexes inchFractions, so the spinner's entries must line
                // up with that array.
                final Spinner singleSpinner = (Spinner) dialog.findViewById(R.id.singleSpinner);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        firstSpinnerPosition = singleSpinner.getSelectedItemPosition();
                        getCheckData(inchFractions[firstSpinnerPosition]);
                        messageView.setText("Fractional Inch in decimals.");
                        dialog.dismiss();

                        // There are four cases. A typed second operand gets the fraction added, so
                        // 2 plus a 0.5 entry becomes 2.5. An operator with no second operand takes
                        // the fraction as that operand. A typed first operand gets the fraction
                        // added. With nothing entered, the fraction becomes the first operand.
                        if (secondInputIsSet && parseOK()) {
                            oldLength = currentNumberString.length();
                            number2 = parsedNumber;
                            number2 += valueToEnter;
                            // Only the second operand's tail of the display is replaced, so the
                            // first operand and the operator stay on screen.
                            replaceText(inputView, oldLength, String.valueOf(number2));
                            currentNumberString = String.valueOf(number2);
                        } else if (operatorIsSet) {
                            number2 = valueToEnter;
                            inputView.append(String.valueOf(valueToEnter));
                            // The value becomes the second operand, so the next digit press
                            // appends to it.
                            currentNumberString = String.valueOf(number2);
                            secondInputIsSet = true;
                        } else if (firstInputIsSet && parseOK()) {
                            number1 = parsedNumber;
                            number1 += valueToEnter;
                            // Here the first operand is the whole display, so setText replaces it
                            // instead of cutting a tail.
                            inputView.setText(String.valueOf(number1));
                            currentNumberString = String.valueOf(number1);
                        } else {
                            number1 = valueToEnter;
                            inputView.setText(String.valueOf(number1));
                            currentNumberString = String.valueOf(number1);
                            firstInputIsSet = true;
                        }
                    }
                });
                dialog.show();
            } else {
                messageView.setText("Remove fraction.");
            }
        }
    }


    /**
     * Stores a table value for a dialog to enter. A value of zero or below counts as no data:
     * dataAvailable becomes false and a toast and a message say so, though valueToEnter keeps the
     * raw value. A positive value is rounded half-up to four places, so 3.14159 becomes 3.1416 and
     * 114.3 stays 114.3.
     */
    private void getCheckData(double dataVal) {
        valueToEnter = dataVal;
        dataAvailable = true;
        if (valueToEnter <= 0) {
            dataAvailable = false;
            Toast.makeText(activity, "Data not found", Toast.LENGTH_SHORT).show();
            messageView.setText("Data not found.");
        } else {
            valueToEnter = round(valueToEnter, 4);
        }
    }

    /**
     * Writes the square root of the current operand back in place with replaceText. Unlike the
     * trig buttons, the first-operand path does not call setResult, so the flags stay as they were
     * and the raw Double form is shown; for example, 2 gives 1.4142135623730951. A negative
     * operand gives NaN.
     */
    private class Root_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                number2 = parsedNumber;
                number2 = Math.sqrt(number2);
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
                messageView.setText("Rooted it.");
            } else if (operatorIsSet) {
                messageView.setText("Not now.");
            } else if (firstInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                number1 = parsedNumber;
                number1 = Math.sqrt(number1);
                currentNumberString = String.valueOf(number1);
                replaceText(inputView, oldLength, String.valueOf(number1));
                messageView.setText("Rooted it.");
            } else {
                messageView.setText("Number Please.");
            }
        }
    }

    /**
     * Squares the current operand in place. String.valueOf on the Double adds ".0", so 12 shows as
     * 144.0.
     */
    private class Square_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                number2 = parsedNumber;
                number2 *= number2;
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
                messageView.setText("Squared it.");
            } else if (operatorIsSet) {
                messageView.setText("Not now.");
            } else if (firstInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                number1 = parsedNumber;
                number1 *= number1;
                currentNumberString = String.valueOf(number1);
                replaceText(inputView, oldLength, String.valueOf(number1));
                messageView.setText("Squared it.");
            } else {
                messageView.setText("Number please.");
            }
        }
    }

    /**
     * Cubes the operand in place as number * (number * number), so 3 becomes 27.0; the branch
     * rules match square and root.
     */
    private class Cube_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                number2 = parsedNumber;
                number2 *= (number2 * number2);
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
                messageView.setText("Cubed it.");
            } else if (operatorIsSet) {
                messageView.setText("Not now.");
            } else if (firstInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                number1 = parsedNumber;
                number1 *= (number1 * number1);
                currentNumberString = String.valueOf(number1);
                replaceText(inputView, oldLength, String.valueOf(number1));
                messageView.setText("Cubed it.");
            } else {
                messageView.setText("Number please.");
            }
        }
    }

    /**
     * Power is a binary operator: the first operand is the base and the second, typed after "^",
     * is the exponent.
     */
    class RaisedTo_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            operatorPressed("^", "raisedto");
        }
    }

    /**
     * Takes the reciprocal of the current operand, refusing zero before dividing. A second operand
     * is replaced in place, while a lone first operand goes through setResult, so 3 shows as
     * 0.33333333 after rounding to eight places.
     */
    class OneByX_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (secondInputIsSet && parseOK()) {
                oldLength = currentNumberString.length();
                number2 = parsedNumber;
                if (number2 == 0) {
                    messageView.setText("Can't handle Infinity.");
                    return;
                }
                number2 = 1 / number2;
                currentNumberString = String.valueOf(number2);
                replaceText(inputView, oldLength, String.valueOf(number2));
                messageView.setText("Inverted.");
            } else if (operatorIsSet) {
                messageView.setText("Invalid Operation.");
            } else if (firstInputIsSet && parseOK()) {
                number1 = parsedNumber;
                if (number1 == 0) {
                    messageView.setText("Can't handle Infinity.");
                    return;
                }
                doubleResult = 1 / number1;
                messageView.setText("Inverted.");
                setResult();
            } else {
                messageView.setText("Enter a number first.");
            }
        }
    }

    /**
     * Starts a rolling-offset travel: enter the rise, press this button, enter the roll, then
     * press equals. operatorPressed runs after these checks, and in some branches its own message
     * replaces the one set here.
     */
    class TravelRo45_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!firstInputIsSet) {
                messageView.setText("Enter vertical rise first.");
            }
            if (operatorIsSet) {
                messageView.setText("Enter rolling offset.");
            }
            operatorPressed(" <<TRO45>> ", "travelro45");
        }
    }

    /**
     * Enters the memory total as an operand. With an operator pending it becomes the second
     * operand; with nothing entered it becomes the first. It is refused while a first operand
     * stands alone or a second operand exists.
     */
    private class Memory_Recall_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet) {
                messageView.setText("Can't recall now");
            } else if (operatorIsSet) {
                inputView.append(String.valueOf(memory));
                // Right after an operator, currentNumberString is empty, so this concatenation
                // yields just the memory text, such as "12.5".
                currentNumberString += String.valueOf(memory);
                secondInputIsSet = true;
            } else if (firstInputIsSet) {
                messageView.setText("Can't recall now");
            } else {
                inputView.setText(String.valueOf(memory));
                currentNumberString += String.valueOf(memory);
                firstInputIsSet = true;
            }
        }
    }

    /**
     * Clears only the operand being typed. A second operand's text is cut from the end of the
     * display, leaving "12+" so another second operand can be entered. Without a second operand,
     * it drops the first operand and any operator. Memory and pendingOperation are kept, and with
     * nothing entered nothing happens.
     */
    private class CE_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet) {
                replaceText(inputView, currentNumberString.length(), "");
                currentNumberString = "";
                secondInputIsSet = false;
                messageView.setText("Cleared Second Number");
            } else if (firstInputIsSet) {
                currentNumberString = "";
                inputView.setText("");
                firstInputIsSet = false;
                operatorIsSet = false;
                messageView.setText("Start Again.");
            }
        }
    }

    /**
     * Adds the displayed number to memory, but only while a first operand stands alone, so
     * Double.valueOf parses a display that holds a single number. The total is then shown rounded
     * to eight places.
     */
    private class Memory_Add_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (firstInputIsSet && !operatorIsSet) {
                memory = memory + Double.valueOf(inputView.getText().toString());
                messageView.setText("Added to memory.");
                Toast.makeText(getActivity(), "Memory = " + String.valueOf(round(memory, decimalPlaces)),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Deletes the last character of whatever was entered most recently. Each branch trims the
     * display and its own state together so they stay in step, and emptying an operand clears its
     * flag so the next digit starts it afresh.
     */
    private class BackSpace_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet) {
                String tempInputString = inputView.getText().toString();
                // Trims currentNumberString and the display by one character each, relying on the
                // display ending with the second operand.
                currentNumberString = currentNumberString.substring(0, currentNumberString.length() - 1);
                tempInputString = tempInputString.substring(0, tempInputString.length() - 1);
                inputView.setText(tempInputString);
                messageView.setText("Done");
                if (currentNumberString.length() == 0) {
                    secondInputIsSet = false;
                }
            } else if (operatorIsSet) {
                // Removing the operator symbol takes the display back to the first number. The
                // multi-character " <<TRO45>> " symbol is removed whole.
                // pendingOperation is not cleared.
                String tempInputString = inputView.getText().toString();
                int symbolLength = tempInputString.endsWith(" <<TRO45>> ") ? " <<TRO45>> ".length() : 1;
                tempInputString = tempInputString.substring(0, tempInputString.length() - symbolLength);
                // currentNumberString takes the whole remaining display, which is now just the
                // first operand, so that operand can be edited or reparsed.
                currentNumberString = tempInputString;
                inputView.setText(tempInputString);
                messageView.setText("Done");
                operatorIsSet = false;
            } else if (firstInputIsSet) {
                String tempInputString = inputView.getText().toString();
                currentNumberString = currentNumberString.substring(0, currentNumberString.length() - 1);
                tempInputString = tempInputString.substring(0, tempInputString.length() - 1);
                inputView.setText(tempInputString);
                messageView.setText("Done");
                // Once the first operand is empty, the state returns to nothing entered.
                if (currentNumberString.length() == 0) {
                    firstInputIsSet = false;
                }
            } else {
                messageView.setText("Nothing to delete.");
            }
        }
    }

    private class Subtract_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each arithmetic button passes its display symbol and its key to operatorPressed.
            operatorPressed("-", "subtract");
        }
    }

    private class Add_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            operatorPressed("+", "add");
        }
    }

    private class Multiply_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            operatorPressed("x", "multiply");
        }
    }

    private class Divide_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The display shows "%" for division, while the key stays "divide", which
            // doPendingOperation and the zero-divisor checks match on.
            operatorPressed("%", "divide");
        }
    }

    /**
     * Resets the flags, display, operand text and memory. pendingOperation, number1 and number2
     * are left as they are, but operatorIsSet becomes true again only inside operatorPressed,
     * which sets a new pendingOperation at the same time.
     */
    private class AC_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            firstInputIsSet = false;
            operatorIsSet = false;
            secondInputIsSet = false;
            inputView.setText("");
            currentNumberString = "";
            memory = 0;
            messageView.setText("Slate is clean..!!");
        }
    }

    /**
     * Evaluates the pending operation once a second operand exists. The operand is parsed, a zero
     * divisor is refused with state left intact, and setResult shows the result and makes it the
     * new first operand, so 7 % 2 shows 3.5.
     */
    private class EqualTo_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (secondInputIsSet && parseOK()) {
                number2 = parsedNumber;
                if (number2 == 0 && pendingOperation.equals("divide")) {
                    messageView.setText("Can't handle Infinity.");
                    return;
                }
                doPendingOperation();
                setResult();
            } else if (operatorIsSet) {
                messageView.setText("Second number required.");
            } else if (firstInputIsSet) {
                messageView.setText("Nothing to do");
            } else {
                messageView.setText("Nothing to do");
            }
        }
    }

    /**
     * Allows only one decimal point per operand. Right after an operator, the dot starts the
     * second operand but does not set secondInputIsSet; a following digit keeps the dot.
     */
    private class Dot_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // currentNumberString holds only the current operand, so a dot in the first operand
            // does not block one in the second.
            if (!currentNumberString.contains(".")) {
                if (secondInputIsSet) {
                    inputView.append(".");
                    currentNumberString += ".";
                } else if (operatorIsSet) {
                    inputView.append(".");
                    // Assigned rather than appended, because the operand text is empty right after
                    // an operator.
                    currentNumberString = ".";
                } else if (firstInputIsSet) {
                    inputView.append(".");
                    currentNumberString += ".";
                } else {
                    // firstInputIsSet stays false here. The next digit takes the digit handler's
                    // fresh branch, which rebuilds the display from currentNumberString and so
                    // keeps the leading dot, giving ".5".
                    inputView.setText(".");
                    currentNumberString = ".";
                }
            } else {
                messageView.setText("Only one dot..!!");
            }
        }
    }

    /**
     * Appends the pressed digit to the current operand and to the display.
     */
    private class Number_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String buttonIs = ((Button) view).getText().toString();
            if (secondInputIsSet) {
                inputView.append(buttonIs);
                currentNumberString += buttonIs;
            } else if (operatorIsSet) {
                inputView.append(buttonIs);
                currentNumberString += buttonIs;
                secondInputIsSet = true;
            } else if (firstInputIsSet) {
                inputView.append(buttonIs);
                currentNumberString += buttonIs;
            } else {
                // With nothing entered, the display is set from currentNumberString plus the
                // digit, so a leading "." typed before it is kept.
                inputView.setText(currentNumberString + buttonIs);
                firstInputIsSet = true;
                currentNumberString += buttonIs;
            }
        }
    }

}
