/*
 * Runs a four-function calculator with a memory total, keeping all entry state in this
 * AndroidViewModel and exposing the input and message text as Compose state. Digits and dots build
 * currentNumberString and the input view. An operator parses the first number into number1 and
 * records pendingOperation, and later digits build the second number. Equals parses number2,
 * doPendingOperation computes doubleResult, and setResult writes it back and returns to
 * first-input state. Three flags advance in order from first input to operator to second input,
 * and each handler's when block tests the most advanced state first. A failed parse in parseOK
 * resets everything.
 */
package `in`.co.obtato.common.tools.simplecalculator

import android.app.Application
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class JCSimpleCalculatorViewModel(application: Application) : AndroidViewModel(
    application
) {

    /**
     * Running total for M+. It is shown rounded in the message view, recalled unrounded, and reset
     * to 0.0 by AC and by any failed parse.
     */
    private var memory = 0.0

    /**
     * Both start at 0.0 and are only ever assigned Double values, so the !! in doPendingOperation
     * never meets null.
     */
    private var number1: Double? = 0.0
    private var number2: Double? = 0.0
    /**
     * Output of parseOK, meaningful only right after it returns true.
     */
    private var parsedNumber = 0.0

    /**
     * Result of the last doPendingOperation; it keeps its old value when pendingOperation matches
     * none of the four keys.
     */
    private var doubleResult = 0.0

    private var decimalPlaces = 8

    /**
     * Holds add, subtract, multiply or divide. AC does not clear it, but operatorPressed
     * overwrites it before any path can reach doPendingOperation again.
     */
    private var pendingOperation = ""
    /**
     * Text of the number being typed, kept in step with the end of the input view. parseOK
     * converts it, and backspace and CE trim it together with the input.
     */
    private var currentNumberString = ""

    /**
     * A later flag is only turned on while the earlier ones are on, which is why handlers test
     * secondInputIsSet before operatorIsSet before firstInputIsSet.
     */
    private var firstInputIsSet = false
    private var operatorIsSet = false
    private var secondInputIsSet = false
    private var dotLocked = false

    /**
     * clickVibrate reaches this only through a safe call, so while it is null each click is
     * silent.
     */
    private var vibrator: Vibrator? = null

    // Using  Compose data members to connect to the Activity UI.
    private fun setInputViewString(value: String) {
        inputViewState.value = value
    }

    /**
     * Compose snapshot state: composables that read it through getInputViewString are recomposed
     * whenever a handler writes a new string.
     */
    private var inputViewState: MutableState<String> = mutableStateOf("")
    fun getInputViewString(): String {
        return inputViewState.value
    }

    ///// I don't know why we need this explicit public setter and getter.
    fun setinputViewString(mInputViewString: String) {
        setInputViewString(mInputViewString)
    }

    private fun getHiddenViewString(): String {
        return hiddenViewState.value
    }

    private fun setHiddenViewString(value: String) {
        hiddenViewState.value = value
    }

    /**
     * doBackSpace uses the length of this text to decide which tail of the input view is checked
     * for a dot.
     */
    private var hiddenViewState: MutableState<String> = mutableStateOf("")

    private fun setMessageViewString(value: String) {
        messageViewState.value = value
    }

    /**
     * Each write replaces the whole message, and the last one stays visible until another write.
     */
    private var messageViewState: MutableState<String> = mutableStateOf("")
    fun getMessageViewString(): String {
        return messageViewState.value
    }

    ///// I don't know why we need this explicit public setter and getter.
    fun setmessageViewString(mMessageViewString: String) {
        setMessageViewString(mMessageViewString)
    }
    ////// end I don't know why we need this explicit public setter and getter.


    private fun doPendingOperation() {
        // Example: number1 7 and number2 2 with divide give 3.5. Callers reject a zero divisor
        // before calling, so divide never yields infinity here.
        if (pendingOperation.isNotEmpty()) {
            when (pendingOperation) {
                "subtract" -> doubleResult = number1!! - number2!!
                "divide" -> doubleResult = number1!! / number2!!
                "add" -> doubleResult = number1!! + number2!!
                "multiply" -> doubleResult = number1!! * number2!!
            }
        }
    }

    /**
     * While the hidden string has text, removes one character from it and one from the input view.
     * The input tail starting at hidden length minus one is compared with a lone dot to unlock
     * dotLocked. With an empty hidden string, only firstInputIsSet is cleared.
     */
    fun doBackSpace() {
        if (getHiddenViewString().isNotEmpty()) {

            val mImputString = getInputViewString()
            val mTemp = mImputString.substring(getHiddenViewString().length - 1)

            // unlock Dot button as the dot is being deleted or popped out
            if (mTemp == ".") {
                dotLocked = false
            }

            var mTempHiddenViewString = getHiddenViewString()
            mTempHiddenViewString =
                mTempHiddenViewString.substring(0, mTempHiddenViewString.length - 1)

            setHiddenViewString(mTempHiddenViewString)

            var mInputViewString = getInputViewString()
            mInputViewString = mInputViewString.substring(0, mInputViewString.length - 1)
            setInputViewString(mInputViewString)
        } else {
            firstInputIsSet = false
        }
    }


    /**
     * Round a double value to a specified number of decimal
     * places.
     *
     * @param value  the value to be rounded.
     * @param places the number of decimal places to round to.
     * @return value rounded to places decimal places.
     */
    @Suppress("SameParameterValue")
    internal fun round(value: Double, places: Int): Double {
        // A negative places value throws IllegalArgumentException. The value must be finite,
        // because BigDecimal's Double constructor throws NumberFormatException for NaN or
        // infinity.
        require(places >= 0)
        // BigDecimal(value) keeps the exact binary value, so 0.30000000000000004 is rounded from
        // its true digits and gives 0.3 at 8 places.
        val mBigDecimal = BigDecimal(value)
        // A whole value such as 2.0 takes scale 0 and comes back as 2.0.
        val temp: BigDecimal = if ((value - value.toInt()) == 0.0) {
            //return zero
            mBigDecimal.setScale(0, RoundingMode.HALF_UP)
        } else {
            //now format the decimal place
            mBigDecimal.setScale(places, RoundingMode.HALF_UP)
        }
        return temp.toDouble()
    }

    /**
     * In the initial state a digit replaces the input view and starts the first number. Right
     * after an operator it starts the second number; otherwise it extends the current number.
     * After setResult the state is first-input, so a digit extends the shown result, e.g. 15 then
     * 2 gives 152.
     */
    internal fun onNumberButtonClick(number: String) {
        clickVibrate()
        when {
            secondInputIsSet -> {
                // just maintain the expression
                setInputViewString(getInputViewString() + number)
                currentNumberString += number
                return
            }
            operatorIsSet -> {
                setInputViewString(getInputViewString() + number)
                currentNumberString = number
                // second InputString
                secondInputIsSet = true
                return
            }
            firstInputIsSet -> {
                // just maintain the expression
                setInputViewString(getInputViewString() + number)
                currentNumberString += number
                return
            }
            else -> {
                // only number1
                setInputViewString(number)
                firstInputIsSet = true
                currentNumberString = number
            }
        }
    }

    internal fun onDotButtonClick() {

        clickVibrate()
        when {
            // This check runs before any state check, so a second dot in the same number is
            // refused in every state. After an operator currentNumberString is empty, so a dot
            // there starts the second number as a lone dot.
            currentNumberString.contains(".") -> {
                setMessageViewString("Only one dot..!!")
            }
            secondInputIsSet -> {
                setInputViewString(getInputViewString() + ".")
                currentNumberString += "."
            }
            operatorIsSet -> {
                setInputViewString(getInputViewString() + ".")
                // start new
                currentNumberString = "."
                secondInputIsSet = true
            }
            firstInputIsSet -> {
                setInputViewString(getInputViewString() + ".")
                currentNumberString += "."
            }
            else -> {
                setInputViewString(".")
                currentNumberString = "."
                firstInputIsSet = true
            }
        }
    }

    /**
     * Example: for 12 + 3 =, "3" is parsed into number2, the add key gives 15, and setResult shows
     * 15 and returns to first-input state.
     */
    internal fun onEqualToButtonClick() {

        clickVibrate()
        when {
            // parseOK() resets everything and returns false on text like "." alone. In that case
            // its error message stands and no later branch runs in the same call.
            secondInputIsSet -> {
                if (!parseOK()) return
                number2 = parsedNumber

                // Returning here leaves the second-input state unchanged, so the divisor can still
                // be edited or deleted.
                if (number2 == 0.0 && pendingOperation == "divide") {
                    setMessageViewString("Can't handle Infinity.")
                    return
                }

                doPendingOperation()
                setResult()
            }
            operatorIsSet -> {
                setMessageViewString("Second number required.")
            }
            firstInputIsSet -> {
                setMessageViewString("Nothing to do")
            }
            //  also when all keyboard buttons have been cleared
            else -> {
                setMessageViewString("Nothing to do")
            }
        }
    }

    /**
     * Clears the entry flags, both texts and memory. pendingOperation and the operands keep their
     * values, but operatorPressed overwrites them before they can be used again.
     */
    internal fun onACButtonClick() {
        clickVibrate()
        firstInputIsSet = false
        operatorIsSet = false
        secondInputIsSet = false
        setInputViewString("")
        currentNumberString = ""
        memory = 0.0
        setMessageViewString("All Clear")
    }

    internal fun onDivideButtonClick() {

        clickVibrate()
        // The divide operation is shown as % in the input view; the symbol is display text only,
        // and the divide key selects the arithmetic.
        operatorPressed("%", "divide")

    }

    internal fun onMultiplyButtonClick() {
        clickVibrate()
        operatorPressed("x", "multiply")
    }

    internal fun onAddButtonClick() {
        clickVibrate()
        operatorPressed("+", "add")
    }


    internal fun onSubtractButtonClick() {
        clickVibrate()
        operatorPressed("-", "subtract")
    }

    internal fun onBackSpaceButtonClick() {

        clickVibrate()
        when {
            secondInputIsSet -> {
                // currently working on second inputString
                // just maintain the expression
                var inputViewString = getInputViewString()
                // Input and current number shrink together. Once the second number is empty the
                // state falls back to operator-set, e.g. 12+3 becomes 12+.
                currentNumberString =
                    currentNumberString.substring(0, currentNumberString.length - 1)
                inputViewString = inputViewString.substring(0, inputViewString.length - 1)
                setInputViewString(inputViewString)
                if (currentNumberString.isEmpty()) {
                    // there is nothing in second inputString, we have to go back
                    // to operatorIsSet
                    secondInputIsSet = false
                }
            }
            operatorIsSet -> {
                // currently working on operator
                var inputViewString = getInputViewString()
                // remove the operator
                inputViewString = inputViewString.substring(0, inputViewString.length - 1)
                // back to first inputString
                currentNumberString = inputViewString


                setInputViewString(inputViewString)
                operatorIsSet = false
            }
            firstInputIsSet -> {
                // currently working on first inputString.
                var inputViewString = getInputViewString()

                // remove the last digit
                currentNumberString =
                    currentNumberString.substring(0, currentNumberString.length - 1)
                inputViewString = inputViewString.substring(0, inputViewString.length - 1)
                setInputViewString(inputViewString)
                // With the first number gone the state returns to initial, so the next digit
                // replaces the input view.
                if (currentNumberString.isEmpty()) {
                    // String from which we have to reach the number is now empty,
                    // so ignore it.
                    firstInputIsSet = false
                }
            }
            else -> {
                setMessageViewString("Nothing to delete.")
            }
        }
    }

        /**
         * Works only while the first number is being entered and no operator is set. A failed
         * parse resets all state, memory included. Example: memory 1.5 and current text 2 give
         * M:3.5.
         */
        internal fun onMemoryAddButtonClick() {

            clickVibrate()
            if (firstInputIsSet && operatorIsSet.not() && parseOK()) {
                memory += parsedNumber
                setMessageViewString("M:${round(memory, decimalPlaces)}")
            }
        }

        /**
         * With a second number, only its characters are cut from the end, e.g. 12+3 becomes 12+
         * and the operator stays. Otherwise any first-number state clears the whole entry and the
         * operator. In the initial state nothing happens.
         */
        internal fun onCEButtonClick() {
            clickVibrate()
            when {
                secondInputIsSet -> {
                    // replace InputString with NumberString to clear it completely
                    replaceInputText(currentNumberString.length, "")
                    currentNumberString = ""
                    secondInputIsSet = false
                }
                firstInputIsSet -> {
                    // clearing the whole input
                    currentNumberString = ""
                    setInputViewString("")
                    firstInputIsSet = false
                    operatorIsSet = false
                }
            }
        }

        internal fun onMemoryRecallButtonClick() {

            clickVibrate()
            when {
                secondInputIsSet -> setMessageViewString("Can't recall now")
                operatorIsSet -> {
                    setInputViewString(getInputViewString() + memory)
                    currentNumberString += memory
                    // recall complete, second InputString
                    secondInputIsSet = true
                }
                firstInputIsSet -> setMessageViewString("Can't recall now")
                //  also when all keyboard buttons have been cleared
                else -> {
                    // only first outputString required, is set
                    setInputViewString(memory.toString())
                    currentNumberString += memory
                    firstInputIsSet = true
                }
            }
        }


        /**
         * With a second number present, the pending operation runs first so operators chain, e.g.
         * 12+3 then x shows 15x with number1 15 and multiply pending. An operator right after
         * another is refused, and with no input the press is ignored. A parse failure in a branch
         * condition clears the flags, so later branches see the initial state and the error
         * message stays.
         */
        private fun operatorPressed(symbol: String, operation: String) {
            when {
                secondInputIsSet && parseOK() -> {
                    number2 = parsedNumber
                    if (number2 == 0.0 && pendingOperation == "divide") {
                        setMessageViewString("Divide by Zero..!")
                        return
                    }
                    doPendingOperation()


                    // number1 keeps the unrounded result, while the input view shows the rounded
                    // text.
                    number1 = doubleResult

                    // Whole results are written without a fraction, e.g. 0.5+0.5 then + shows 1+
                    // rather than 1.0+.
                    if ((doubleResult) % 1 == 0.0) {
                        setInputViewString(BigDecimal(doubleResult).toPlainString())
                    } else {
                        setInputViewString(round(doubleResult, decimalPlaces).toString())
                    }

                    pendingOperation = operation
                    setInputViewString(getInputViewString() + symbol)
                    currentNumberString = ""
                    operatorIsSet = true
                }
                operatorIsSet -> {
                    setMessageViewString("Operator already set")
                }
                firstInputIsSet && parseOK() -> {
                    number1 = parsedNumber
                    pendingOperation = operation
                    setInputViewString(getInputViewString() + symbol)
                    currentNumberString = ""
                    operatorIsSet = true
                }
            }
        }

        private fun parseOK(): Boolean {
            try {
                parsedNumber = currentNumberString.toDouble()
            } catch (nfe: Exception) {
                firstInputIsSet = false
                operatorIsSet = false
                secondInputIsSet = false
                setInputViewString("")
                currentNumberString = ""
                memory = 0.0
                setMessageViewString("Error : Invalid Op.")
                return false
            }
            return true
        }

        /**
         * Drops the last numOfChars characters of the input view and appends appendString, e.g.
         * 12+3 with 1 and "" gives 12+. A numOfChars larger than the text length makes substring
         * throw StringIndexOutOfBoundsException.
         */
        fun replaceInputText(numOfChars: Int, appendString: String) {
            val mText: String =
                getInputViewString().substring(0, getInputViewString().length - numOfChars)
            setInputViewString(mText)
            setInputViewString(getInputViewString() + appendString)
        }

        /**
         * Applies the same trim-and-append to the message view, with the same limit on numOfChars.
         */
        fun replaceMessageText(numOfChars: Int, appendString: String) {
            val mText: String =
                getMessageViewString().substring(0, getMessageViewString().length - numOfChars)
            setMessageViewString(mText)
            setMessageViewString(getMessageViewString() + appendString)
        }

        private fun setResult() {
            // Whole results are written from their exact BigDecimal form, so values beyond the Long range stay correct.
            if ((doubleResult) % 1.0 == 0.0) {
                setInputViewString(BigDecimal(doubleResult).toPlainString())
                currentNumberString = BigDecimal(doubleResult).toPlainString()
            } else {
                // The rounded text also becomes currentNumberString, which the next operator or M+
                // parses. For example, 10%3 = shows 3.33333333, and then x3 = gives 9.99999999.
                setInputViewString(round(doubleResult, decimalPlaces).toString())
                currentNumberString = round(doubleResult, decimalPlaces).toString()
            }

            number1 = doubleResult

            // setting defaults for next number 1 input
            firstInputIsSet = true
            operatorIsSet = false
            secondInputIsSet = false
        }


        /**
         * Requests a 24 ms one-shot vibration, using VibrationEffect on API 26 and above and the
         * deprecated duration overload below it.
         */
        private fun clickVibrate() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(24, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(24)
            }
        }

}
