/*
 * Runs a two-operand calculator inside a dialog, where each key press is handled by its own click
 * listener. Progress is tracked by three flags for the first operand, the operator and the second
 * operand. currentNumberString holds only the operand being typed, while inputView shows the whole
 * expression. The operator and equals handlers parse that string through parseOK, store number1
 * and number2, and call doPendingOperation, which writes doubleResult. When operators are chained,
 * the running result becomes number1, so expressions are evaluated strictly left to right. One
 * memory key adds to a stored value and another recalls it into an empty operand.
 */
package in.co.obtato.feelcom.tools.calculator;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FeelComSimpleCalculator extends DialogFragment {

	MainActivity                activity;
	/**
	 * The flags follow the order in which an expression is built: first operand, then operator,
	 * then second operand. dotLocked is only changed in doBackSpace.
	 */
	boolean 						firstInputIsSet = false, operatorIsSet = false, secondInputIsSet = false, dotLocked = false;
	/**
	 * number1 holds the left operand, and after each evaluation it holds the running result.
	 * number2 holds the right operand.
	 */
	Double                      number1 = 0.0, number2 = 0.0;
	double                      doubleResult = 0.0;
    /**
     * parsedNumber is written by parseOK, and callers read it only after parseOK returns true.
     */
    double                      memory = 0.0, parsedNumber = 0.0;
    /**
     * This is the scale passed to round for results with a fraction, so 1/3 is shown as
     * 0.33333333.
     */
    int 							decimalPlaces = 8;
	/**
	 * pendingOperation is empty or one of "add", "subtract", "multiply" and "divide".
	 * currentNumberString never includes an earlier operand or the operator symbol.
	 */
	String                  		pendingOperation = "", currentNumberString = "";

	Button oneView, twoView, threeView,
			fourView, fiveView, sixView,
			sevenView, eightView, nineView,
			zeroView, dotView, equalToView,
			ceView, divideView, multiplyView, subtractView, addView, backSpaceView,
				acView, memoryAddView, memoryRecallView;

	TextView inputView;
	TextView messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup	container, Bundle savedInstanceState) {
		View view =	inflater.inflate(R.layout.simple_calculator_layout, container, false);
		getDialog().setTitle("Calculator");

		// The cast throws ClassCastException if the host is not a MainActivity. The activity is
		// used as the toast context.
		activity = (MainActivity) getActivity();

		inputView = (TextView) view.findViewById(R.id.inputView);
		messageView = (TextView) view.findViewById(R.id.messageView);
		
		oneView = (Button) view.findViewById(R.id.oneView);
		twoView = (Button) view.findViewById(R.id.twoView);
		threeView = (Button) view.findViewById(R.id.threeView);
		fourView = (Button) view.findViewById(R.id.fourView);
		fiveView = (Button) view.findViewById(R.id.fiveView);
		sixView = (Button) view.findViewById(R.id.sixView);
		sevenView = (Button) view.findViewById(R.id.sevenView);
		eightView = (Button) view.findViewById(R.id.eightView);
		nineView = (Button) view.findViewById(R.id.nineView);
		zeroView = (Button) view.findViewById(R.id.zeroView);
		dotView = (Button) view.findViewById(R.id.dotView);

		equalToView = (Button) view.findViewById(R.id.equalToView);
		ceView = (Button) view.findViewById(R.id.ceView);
		divideView = (Button) view.findViewById(R.id.divideView);
		multiplyView = (Button) view.findViewById(R.id.multiplyView);
		subtractView = (Button) view.findViewById(R.id.subtractView);
		addView = (Button) view.findViewById(R.id.addView);
		backSpaceView = (Button) view.findViewById(R.id.backSpaceView);
		acView = (Button) view.findViewById(R.id.acView);
		memoryRecallView = (Button) view.findViewById(R.id.memoryRecallView);
		memoryAddView = (Button) view.findViewById(R.id.memoryAddView);
		
		// A single listener class serves all digit keys because it reads the digit from the
		// button's own label.
		oneView.setOnClickListener(new Number_Button_Clicker()); // added OnClickListener to all the buttons!
		twoView.setOnClickListener(new Number_Button_Clicker());
		threeView.setOnClickListener(new Number_Button_Clicker());
		fourView.setOnClickListener(new Number_Button_Clicker());
		fiveView.setOnClickListener(new Number_Button_Clicker());
		sixView.setOnClickListener(new Number_Button_Clicker());
		sevenView.setOnClickListener(new Number_Button_Clicker());
		eightView.setOnClickListener(new Number_Button_Clicker());
		nineView.setOnClickListener(new Number_Button_Clicker());
		zeroView.setOnClickListener(new Number_Button_Clicker());
		
		dotView.setOnClickListener(new Dot_Button_Clicker());
		
		equalToView.setOnClickListener(new EqualTo_Button_Clicker());
		acView.setOnClickListener(new AC_Button_Clicker());
		ceView.setOnClickListener(new CE_Button_Clicker());
		divideView.setOnClickListener(new Divide_Button_Clicker());
		multiplyView.setOnClickListener(new Multiply_Button_Clicker());
		subtractView.setOnClickListener(new Subtract_Button_Clicker());
		addView.setOnClickListener(new Add_Button_Clicker());
		backSpaceView.setOnClickListener(new BackSpace_Button_Clicker());
		memoryAddView.setOnClickListener(new Memory_Add_Clicker());
		memoryRecallView.setOnClickListener(new Memory_Recall_Clicker());
		
		// The display starts empty, and the first digit replaces its text through setText.
		inputView.setText("");
		return view;
	}


	/**
	 * Reads number1 and number2 and writes doubleResult. If pendingOperation is empty or
	 * unmatched, doubleResult keeps its previous value. For example, "subtract" with 7 and 2 gives
	 * 5.0. Callers check for division by zero before calling this.
	 */
	void doPendingOperation() {
		if (!pendingOperation.isEmpty()) {

			switch (pendingOperation) {
				case "add":
					doubleResult = number1 + number2;
					break;
				case "subtract":
					doubleResult = number1 - number2;
					break;
				case "multiply":
					doubleResult = number1 * number2;
					break;
				case "divide":
					doubleResult = number1 / number2;
					break;
			}
		}
	}

	/**
	 * Removes the last character from both views and clears dotLocked if the removed sub-text
	 * character was a dot. subTextView must be non-empty whenever mainTextView is, or substring
	 * throws. An empty main view only clears firstInputIsSet.
	 */
	public void doBackSpace(TextView mainTextView, TextView subTextView) {
		String currentInput = mainTextView.getText().toString();
		String subText = subTextView.getText().toString();
		if (currentInput.length() > 0) {
			if (subText.substring(subText.length()-1).equals(".")) dotLocked = false;
			mainTextView.setText(currentInput.substring(0, currentInput.length()-1));
			subTextView.setText(subText.substring(0, subText.length()-1));
		} else firstInputIsSet = false;
	}

	/**
	 * Whole values are rounded at scale 0, and other values are rounded HALF_UP to the given
	 * number of places. For example, 0.1+0.2 = 0.30000000000000004 becomes 0.30000000, which is
	 * 0.3 as a double.
	 */
	double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

		int intParts = (int) value;

		BigDecimal bd = new BigDecimal(value);
		RoundingMode roundingMode = RoundingMode.HALF_UP;

		// A value with no fraction is the same as its truncated int part.
		if (value-(double)intParts == 0) bd = bd.setScale(0, roundingMode);
		else bd = bd.setScale(places, roundingMode);

	    return bd.doubleValue();
	}

	/**
	 * There are three cases, tried in order: evaluate and chain, reject a second operator, or
	 * accept the first operand. For example, with "6x2" on the display, pressing + computes 12 and
	 * shows "12+".
	 */
	public void operatorPressed(final String buttonText, String operationName) {
		if (secondInputIsSet && parseOK()) {
			number2 = parsedNumber;
			// The return leaves the second operand and the divide operation pending, so the user
			// can backspace and correct them.
			if (number2 == 0 && pendingOperation.equals("divide")) {
				messageView.setText("Divide by Zero..!");
				return;// stop further processing if Zero Division occurs and inform
				// no number assignment of operator assignment here
			}

			doPendingOperation();

			// The whole form is only displayed when the result has no fraction, so "6" is shown
			// rather than "6.0", also for a whole result outside int range.
			number1 = doubleResult;
			if (doubleResult%1 == 0) {
				inputView.setText(new BigDecimal(doubleResult).toPlainString());
			} else {
				inputView.setText(String.valueOf(round(doubleResult, decimalPlaces)));
			}
			// The new operator replaces the one just evaluated.
			pendingOperation = operationName;

			inputView.append(buttonText);
			// secondInputIsSet is cleared here, so the next digit press takes the operatorIsSet
			// branch and starts a new second operand.
			currentNumberString = "";
			operatorIsSet = true;
			secondInputIsSet = false;
		} else if (operatorIsSet) {
			messageView.setText("Operator already set");
		} else if (firstInputIsSet && parseOK()) {
			number1 = parsedNumber;
			pendingOperation = operationName;
			inputView.append(buttonText);
			currentNumberString = "";
			operatorIsSet = true;
		}
	}

	/**
	 * Double.parseDouble rejects strings such as "." or "". On failure the handler resets the same
	 * state that AC resets, memory included, and reports the error.
	 */
	private boolean parseOK() {
		try {
			parsedNumber = Double.parseDouble(currentNumberString);
		} catch (Exception e) {
			firstInputIsSet = false;
			operatorIsSet = false;
			secondInputIsSet = false;

			inputView.setText("");
			currentNumberString = "";
			memory = 0.0;
			messageView.setText("Error : Invalid Op.");
			return false;
		}
		return true;
	}

	private void shorttoast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	///////////////////// NUMBER KEYS CLASSES //////////
	private class Number_Button_Clicker implements View.OnClickListener {
		/**
		 * The branches are tested from the most advanced state down, so a digit always extends the
		 * operand that is currently open.
		 */
		public void onClick(View view) {
			Button clickedNumButton = (Button) view;
			final String clickedNum = clickedNumButton.getText().toString();

			if (secondInputIsSet) {
				inputView.append(clickedNum);
				currentNumberString += clickedNum;
			} else if (operatorIsSet) {
				inputView.append(clickedNum);
				currentNumberString = clickedNum;
				secondInputIsSet = true;
			} else if (firstInputIsSet) {
				inputView.append(clickedNum);
				currentNumberString += clickedNum;
			} else {
				inputView.setText(clickedNum);
				firstInputIsSet = true;
				currentNumberString = clickedNum;
			}
		}
	}

	private class Dot_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			// Only one dot is allowed per operand, so the check looks at currentNumberString
			// rather than the whole display.
			if (!currentNumberString.contains(".")) {
				if (secondInputIsSet) {
					inputView.append(".");
					currentNumberString += ".";
				} else if (operatorIsSet) {
					inputView.append(".");
					// A leading dot starts the second operand and sets secondInputIsSet, so a
					// following digit appends to this dot.
					currentNumberString = ".";
					secondInputIsSet = true;
				} else if (firstInputIsSet) {	// triggered at 2nd and above number
					inputView.append(".");
					currentNumberString += ".";
				} else {						// triggered (1st) at start or after All Clear operation
					// This branch sets firstInputIsSet, so the next digit appends to the dot.
					inputView.setText(".");
					currentNumberString = ".";
					firstInputIsSet = true;
				}
			} else {
				messageView.setText("Only one dot..!!");
			}
		}
	}

	private class AC_Button_Clicker implements View.OnClickListener {
		// It clears the screen, memory and the input state.
		public void onClick(View view) {
			firstInputIsSet = false;
			operatorIsSet = false;
			secondInputIsSet = false;

			inputView.setText("");
			currentNumberString = "";
			memory = 0.0;

			messageView.setText("All Clear");
		}
	}

	private class CE_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			// Only the second operand's characters are cut from the display, so "12+34" becomes
			// "12+" and the operator stays pending.
			if (secondInputIsSet) {
				replaceText(inputView, currentNumberString.length(), "");
				currentNumberString = "";
				secondInputIsSet = false;
			} else if (firstInputIsSet) {
				currentNumberString = "";
				inputView.setText("");
				firstInputIsSet = false;
				operatorIsSet = false;
			}
		}
	}

	/**
	 * nNums must not exceed the text length. For example, "12+34" with nNums 2 and "" gives "12+".
	 */
	public void replaceText(TextView textView, int nNums, String toReplace) {
		// cut the last nNums characters of the text and append 'toReplace' at the end
		String oldText = textView.getText().toString();
		String newText = oldText.substring(0, oldText.length() - nNums) + toReplace;
		textView.setText(newText);
	}

	private class BackSpace_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {

			String before ="";
			String after ="";

			// When the last digit of the second operand is removed, the flag is cleared and the
			// next digit starts a fresh second operand.
			if (secondInputIsSet) {
				before = inputView.getText().toString();
				currentNumberString = currentNumberString.substring(0, currentNumberString.length() - 1);
				after = before.substring(0, before.length() - 1);
				inputView.setText(after);

				if (currentNumberString.length() == 0) secondInputIsSet = false;
			} else if (operatorIsSet) {
				// In this state the display ends with the operator symbol. Removing it leaves just
				// the first operand, so "12+" becomes "12", which is copied back into
				// currentNumberString.
				before = inputView.getText().toString();
				currentNumberString = after = before.substring(0, before.length() - 1);

				inputView.setText(after);
				operatorIsSet = false;
			} else if (firstInputIsSet) {
				before = inputView.getText().toString();
				currentNumberString = currentNumberString.substring(0, currentNumberString.length() - 1);
				after = before.substring(0, before.length() - 1);
				inputView.setText(after);

				if (currentNumberString.length() == 0) firstInputIsSet = false;
			} else {
				messageView.setText("Nothing to delete.");
			}
		}
	}

	///////////////////// ALGEBRAIC OPERATION KEY CLASSES //////////
	private class Add_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			operatorPressed("+", "add");
		}
	}

	private class Subtract_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			operatorPressed("-", "subtract");
		}
	}

	private class Multiply_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			operatorPressed("x", "multiply");
		}
	}

	private class Divide_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			// The divide key shows "%" as its label.
			operatorPressed("%", "divide");
		}
	}

	private class EqualTo_Button_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			// A failed parse here resets the calculator through parseOK.
			if (secondInputIsSet && parseOK()) {
				number2 = parsedNumber;

				// No result is produced, and the second operand stays open so it can be edited.
				if (number2 == 0 && pendingOperation.equals("divide")) {
					messageView.setText("Can't handle Infinity.");
				} else {
					doPendingOperation();
					setResult();
				}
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
	 * The result becomes the new first operand in both the display and currentNumberString, so a
	 * following operator or digit continues from it. For example, 10 ÷ 4 gives 2.5.
	 */
	private void setResult() {
		if (doubleResult%1 == 0) {
			inputView.setText(new BigDecimal(doubleResult).toPlainString());
			currentNumberString = new BigDecimal(doubleResult).toPlainString();
		} else {
			inputView.setText(String.valueOf(round(doubleResult, decimalPlaces)));
			currentNumberString = String.valueOf(round(doubleResult, decimalPlaces));
		}
		number1 = doubleResult;
		firstInputIsSet = true;
		operatorIsSet = false;
		secondInputIsSet = false;
	}

	private class Memory_Add_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			// With no operator set, the display holds only the first operand, so the whole display
			// text can be parsed.
			if (firstInputIsSet && !operatorIsSet) {
				memory = memory + Double.valueOf(inputView.getText().toString());
				messageView.setText("Memory = " + String.valueOf(round(memory, decimalPlaces)));
			}
		}
	}

	private class Memory_Recall_Clicker implements View.OnClickListener {
		public void onClick(View view) {
			if (secondInputIsSet) messageView.setText("Can't recall now");
			else if (operatorIsSet) {
				// String.valueOf always gives the double form, so a memory of 5 is inserted as
				// "5.0".
				inputView.append(String.valueOf(memory));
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

}
