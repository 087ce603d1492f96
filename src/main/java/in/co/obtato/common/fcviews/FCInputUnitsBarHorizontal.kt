/*
 * Builds a compound row from an inflated layout that holds a Material text field and a unit
 * spinner, and configures it once in the constructor from XML attributes. The init block inflates
 * the layout and finds both children. It then hooks a watcher that clears the field's error on
 * every edit. Last, it reads the styled attributes and applies the hint, spinner entries, default
 * text, prefix, suffix and width weight. After construction, callers read and write the text and
 * the spinner selection through the accessors. The validation methods set an error message that
 * stays visible until the next text change clears it.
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
 * Must be created with a MainActivity context, because init casts the context to it and any other
 * context throws ClassCastException.
 */
class FCInputUnitsBarHorizontal(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var inputValueView: TextInputLayout
    private var inputUnitSpinner: Spinner

    init
    {
        val mainActivity = context as MainActivity

        val mInflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this makes the inflated root the first child, which the next line relies on
        // when it takes child 0 as a LinearLayout.
        mInflater.inflate(R.layout.fcview_input_units_layout, this, true)

        val mLinearLayout : LinearLayout = getChildAt(0) as LinearLayout
        inputValueView = mLinearLayout.findViewById<View>(R.id.input_value) as TextInputLayout
        inputUnitSpinner = mLinearLayout.findViewById<View>(R.id.input_unit) as Spinner

        inputValueView.editText?.addTextChangedListener(object : TextWatcher{

            // Any edit clears the error set by setErrorString or the validation methods, including
            // setText calls made by this class.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputValueView.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })

        val mTypedArray = context.obtainStyledAttributes(attrs,
                                R.styleable.FCInputUnitsBarHorizontal)

        // Read Features
        val indexCt = mTypedArray.indexCount

        // Defaults for attributes missing from the XML. Spinner entries and default input stay
        // null in that case, and the steps that use them are skipped.
        var hintMessage = "Hint Attribute Empty"
        var spinnerEntries: Array<CharSequence>? = null
        var defaultInput: String? = null
        var inputPrefix = ""
        var inputSuffix = ""
        var inputWeight = "2"


        // getIndex walks only the attributes actually set on this view, so unset ones keep the
        // defaults above.
        for(i in 0 until indexCt)
        {
            val attr = mTypedArray.getIndex(i)

            when(attr)
            {
                R.styleable.FCInputUnitsBarHorizontal_fiubh_hintMessage ->
                {
                    hintMessage = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCInputUnitsBarHorizontal_fiubh_spinnerEntries ->
                {
                    spinnerEntries = mTypedArray.getTextArray(attr)
                }

                R.styleable.FCInputUnitsBarHorizontal_fiubh_defaultInput ->
                {
                    defaultInput = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCInputUnitsBarHorizontal_fiubh_inputPrefix ->
                {
                    inputPrefix = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCInputUnitsBarHorizontal_fiubh_inputSuffix ->
                {
                    inputSuffix = mTypedArray.getString(attr).toString()
                }

                R.styleable.FCInputUnitsBarHorizontal_fiubh_inputWeight ->
                {
                    inputWeight = mTypedArray.getString(attr).toString()
                }
            }

        }

        // Without entries, this code assigns no adapter. When entries exist, the system dropdown
        // item layout is used for both the closed spinner and its rows.
        spinnerEntries?.let { entries ->

            //Set Spinner Entries
            val spinnerAdapter = ArrayAdapter(mainActivity, android.R.layout.simple_spinner_dropdown_item, entries)
            inputUnitSpinner.adapter = spinnerAdapter
        }


        inputValueView.hint = hintMessage // Set Hint

        // Runs after the watcher is attached, so it also fires onTextChanged, which has no error
        // to clear yet.
        defaultInput?.let { inputValueView.editText?.setText(it) } // Set Default Input

        // With inputWeight "3", weight is 3f and the field gets new params with width 0 and weight
        // 3, so a LinearLayout parent sizes it by weight. The default "2" gives weight 2. A value
        // that is not a number gives null, and the XML params stay.
        val weight = inputWeight.toFloatOrNull()
        if(weight != null) // Set Layout Weight
        {
            inputValueView.layoutParams =
                    LayoutParams(0, LayoutParams.WRAP_CONTENT, weight)
        }

        inputValueView.prefixText = inputPrefix
        inputValueView.suffixText = inputSuffix

        // Recycled only after every attribute value has been read, and the TypedArray is not
        // touched afterwards.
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
        // Returns the selected entry's text, so it relies on the spinner having an adapter with a
        // selection.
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
     * Sets an error and returns false only when the text parses to exactly 0.0. Any other parsed
     * value passes. The outcome for text that cannot be parsed is decided by
     * FCStringFunctions.fcParseDouble.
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
     * Checks the text with FCStringFunctions.isValidDouble and sets an error when the check fails.
     * Success clears nothing, so an earlier error stays until the text changes.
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
     * Returns the parsed value. When that value is 0.0, it also rewrites the field to "0", and
     * that setText runs the watcher and clears any error on the field.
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
