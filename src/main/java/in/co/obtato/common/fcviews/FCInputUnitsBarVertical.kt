/*
 * Stacks a Material text field and a unit spinner from a vertical layout and sets them up from XML
 * attributes when the view is constructed. The constructor inflates the layout and grabs both
 * views. It adds a watcher that wipes the field error whenever the text changes, then applies the
 * hint, spinner entries, default text, prefix and suffix read from the styled attributes. It has
 * no width-weight attribute. Accessors expose the text and spinner selection, and the validation
 * methods flag bad input through the field's error.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.string.FCStringFunctions

/**
 * The context must be a MainActivity, because init casts it and fails otherwise.
 */
class FCInputUnitsBarVertical(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var inputValueView: TextInputLayout
    private var inputUnitSpinner: Spinner

    init
    {
        val mainActivity = context as MainActivity

        val mInflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attach true puts the inflated root at child index 0, which the
        // following lines depend on.
        mInflater.inflate(R.layout.fcview_input_units_layout_vertical, this, true)

        val mLinearLayout : LinearLayout = getChildAt(0) as LinearLayout
        inputValueView = mLinearLayout.findViewById<View>(R.id.input_value) as TextInputLayout
        inputUnitSpinner = mLinearLayout.findViewById<View>(R.id.input_unit) as Spinner

        inputValueView.editText?.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change, whether typed or made with setText, removes the current error
                // message.
                inputValueView.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })

        val mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FCInputUnitsBarVertical)

        // Read Features
        val indexCt = mTypedArray.indexCount

        // Fallback values used when an attribute is not given. The nullable entries and default
        // input are skipped when still null.
        var hintMessage = "Hint Attribute Empty"
        var spinnerEntries: Array<CharSequence>? = null
        var defaultInput: String? = null
        var inputPrefix = ""
        var inputSuffix = ""


        // Only attributes present in the XML are visited, so absent ones leave their fallback in
        // place.
        for(i in 0 until indexCt)
        {
            val attr = mTypedArray.getIndex(i)

            when(attr)
            {
                R.styleable.FCInputUnitsBarVertical_fiubv_hintMessage ->
                {
                    hintMessage = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCInputUnitsBarVertical_fiubv_spinnerEntries ->
                {
                    spinnerEntries = mTypedArray.getTextArray(attr)
                }

                R.styleable.FCInputUnitsBarVertical_fiubv_defaultInput ->
                {
                    defaultInput = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCInputUnitsBarVertical_fiubv_inputPrefix ->
                {
                    inputPrefix = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCInputUnitsBarVertical_fiubv_inputSuffix ->
                {
                    inputSuffix = mTypedArray.getString(attr).toString()
                }
            }

        }

        // No adapter is assigned here unless entries were supplied. The same system dropdown item
        // layout renders both the closed and the open spinner.
        spinnerEntries?.let { entries ->

            //Set Spinner Entries
            val spinnerAdapter = ArrayAdapter(mainActivity, android.R.layout.simple_spinner_dropdown_item, entries)
            inputUnitSpinner.adapter = spinnerAdapter
        }

        inputValueView.hint = hintMessage // Set Hint

        defaultInput?.let { inputValueView.editText?.setText(it) } // Set Default Input

        inputValueView.prefixText = inputPrefix
        inputValueView.suffixText = inputSuffix

        // The TypedArray is released after its last read, and no value is read from it later.
        mTypedArray.recycle()
    }

    fun getInputString() : String
    {
        return inputValueView.editText?.text.toString()
    }

    fun setInputString(mValue: String)
    {
        inputValueView.editText?.setText(mValue)
    }

    fun setErrorString(errorString: String)
    {
        inputValueView.error = errorString
    }

    fun getUnitString() : String
    {
        // Reads the text of the current spinner selection, so the spinner needs entries.
        return inputUnitSpinner.selectedItem.toString()
    }

    fun getSelectionIndex(): Int
    {
        return inputUnitSpinner.selectedItemPosition
    }

    fun setSelectionIndex(position: Int)
    {
        inputUnitSpinner.setSelection(position)
    }

    fun getSpinnerView(): Spinner
    {
        return inputUnitSpinner
    }

    /**
     * Parses the text and fails, setting an error, only on a result of exactly 0.0. How
     * unparseable text behaves is decided inside FCStringFunctions.fcParseDouble.
     */
    fun isNonZeroInput(): Boolean
    {
        val inputStr = inputValueView.editText?.text.toString()
        val input = FCStringFunctions.fcParseDouble(inputStr)
        if(input == 0.0)
        {
            inputValueView.error = "Non Zero Input Required"
            return false
        }

        return true
    }

    /**
     * On failure it sets the field error. On success it leaves any existing error alone until the
     * next edit.
     */
    fun isDoubleInput(): Boolean
    {
        val valueStr = inputValueView.editText?.text.toString()
        if(!FCStringFunctions.isValidDouble(valueStr))
        {
            inputValueView.error = "Invalid Input Value"
            return false
        }

        return true
    }

    /**
     * A parsed value of 0.0 makes it replace the field text with "0". That triggers the watcher,
     * which clears the error before the value is returned.
     */
    fun getInputDouble(): Double
    {
        val valueStr = inputValueView.editText?.text.toString()
        val value = FCStringFunctions.fcParseDouble(valueStr)
        if(value == 0.0)
        {
            inputValueView.editText?.setText("0")
        }

        return value
    }
}
