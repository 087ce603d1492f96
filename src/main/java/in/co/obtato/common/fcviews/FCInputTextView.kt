package `in`.co.obtato.common.fcviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputLayout

import `in`.co.obtato.application.R
import `in`.co.obtato.common.support.string.FCStringFunctions

/**
 * Material text input with hint, prefix and suffix from XML, plus validation helpers that show
 * inline errors.
 */
internal class FCInputTextView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Parent layout for all the input views
     */
    private val inputValueView  : TextInputLayout

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fcview_input_textview_layout, this, true)

        val layout     = getChildAt(0) as LinearLayout
        inputValueView = layout.findViewById(R.id.input_value)

        // Any edit clears a shown error, so the message stays only until the user types.
        inputValueView.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
                inputValueView.error = null
            }
        })

        // Obtain styled attributes
        val a = context.obtainStyledAttributes(attrs,R.styleable.FCInputTextView)

        // The placeholder hint shows whenever the layout omits hintMessage.
        var hintMessage  = "Hint Attribute Empty"
        var defaultInput: String? = null
        var inputSuffix  = ""
        var inputPrefix  = ""

        // Set the corresponding values to attribute declared in attrs.xml
        val n = a.indexCount
        for (i in 0 until n) {
            when (a.getIndex(i)) {
                // toString turns a null attribute value into the text "null".
                R.styleable.FCInputTextView_fitv_hintMessage  -> hintMessage  = a.getString(a.getIndex(i)).toString()
                R.styleable.FCInputTextView_fitv_defaultInput -> defaultInput = a.getString(a.getIndex(i)).toString()
                R.styleable.FCInputTextView_fitv_inputPrefix  -> inputPrefix  = a.getString(a.getIndex(i)).toString()
                R.styleable.FCInputTextView_fitv_inputSuffix  -> inputSuffix  = a.getString(a.getIndex(i)).toString()
            }
        }

        // Set all the attribute values to the corresponding UI components
        inputValueView.hint = hintMessage
        // Text is set only when the attribute was given, leaving the field empty otherwise.
        if (defaultInput != null)
            inputValueView.editText?.setText(defaultInput)
        inputValueView.prefixText = inputPrefix
        inputValueView.suffixText = inputSuffix

        a.recycle()
    }

    /**
     * Method to obtain input value
     */
    fun getInputString() : String {
        // If there is no EditText, this returns the string "null", not an empty string.
        return inputValueView.editText?.text.toString()
    }

    /**
     * Method to set error message
     * @param errorString String for error message
     */
    fun setErrorString(errorString: String) {
        inputValueView.error = errorString
    }

    /**
     * Method to set input string
     * @param mValue string to be set during initialization
     */
    fun setInputString(mValue : String){
        inputValueView.editText?.setText(mValue)
    }

    /**
     * Method to validate input string, and set error if invalid or empty input string provided
     */
    fun isNonZeroInput() : Boolean{
        // Any text that parses to 0.0 fails the check; per the method's own comment, empty input
        // counts as invalid too.
        return if (FCStringFunctions.fcParseDouble(inputValueView.editText?.text.toString()) == 0.0) {
            inputValueView.error = "Non Zero Input Required"
            false
        } else
            true
    }

    /**
     * Method to validate input string, and set error if invalid or empty input string provided
     */
    fun isDoubleInput() : Boolean{
        // Only flags text that isValidDouble rejects; a valid zero still passes.
        return if (!FCStringFunctions
                .isValidDouble(inputValueView.editText?.text.toString())) {
            inputValueView.error = "Invalid Input Value"
            false
        } else
            true
    }

    /**
     * Method to parse input string as double
     */
    fun getInputDouble() : Double{
        val retval = FCStringFunctions.
            fcParseDouble(inputValueView.editText?.text.toString())
        // A zero result rewrites the field to "0", so invalid or empty text is replaced visibly.
        // This triggers the watcher and clears any error shown.
        if(retval == 0.0)
            inputValueView.editText?.setText("0")
        return retval
    }
}
