/*
 * Stateless string helpers for numeric input, text styling, array lookup and name conversion.
 * Number parsing falls back to 0.0 or a false flag instead of throwing. fcGetDoubleInput also
 * shows a toast through the activity's dialogBoxFunctions when an EditText does not hold a number.
 * The span helpers style a whole string at once. The name helpers turn hyphenated or underscored
 * names into titles, header image names or labels.
 */
package `in`.co.obtato.common.support.string

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.EditText
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.feelcom.support.string.ParseDouble
import java.util.Locale
import java.util.StringTokenizer

object FCStringFunctions {

    /**
     * Any parse failure returns 0.0, so "abc" and "0" give the same result; use isValidDouble to
     * tell them apart. "1e3" gives 1000.0.
     */
    fun fcParseDouble(inputString: String): Double {
        var mNumber: Double = 0.0
        try {
            mNumber = inputString.toDouble()
        } catch (e: Exception) {
            mNumber = 0.0
        }
        return mNumber
    }

    /**
     * True only when the text parses to exactly 1.0, so "1", "1.0" and "1e0" are true, while
     * "true" fails to parse and stays false.
     */
    fun stringToBool(inputString: String): Boolean {
        var mValue: Double = 0.0
        try {
            mValue = inputString.toDouble()
        } catch (e: Exception) {
            ;
        };
        return mValue == 1.0
    }

    fun isValidDouble(inputString: String): Boolean {
        var validNumber = false;
        try {
            inputString.toDouble()
            validNumber = true;
        } catch (e: Exception) {
            validNumber = false;
        }
        return validNumber;
    }

    fun underLineText(mString: String): SpannableString {
        val content = SpannableString(mString);
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        return content
    }

    fun strikeThroughText(mString: String): SpannableString {
        val content = SpannableString(mString);
        content.setSpan(StrikethroughSpan(), 0, content.length, 0)
        return content
    }

    fun hyperLinkText(mString: String, hyperLink: String): SpannableString {
        val content = SpannableString(mString);
        content.setSpan(URLSpan(hyperLink), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return content
    }

    /**
     * Rejects only the three strings a half-typed decimal can be; any other text, even "abc",
     * passes.
     */
    fun numberOk(numberString: String): Boolean {
        return when (numberString) {
            "." -> false
            "" -> false
            "," -> false
            else -> true
        }
    }

    fun fcGetDoubleInput(activity: MainActivity, inputView: EditText, inputName: String): ParseDouble {
        val mParseDouble: ParseDouble = ParseDouble()
        val txtString = inputView.text.toString()

        when (txtString) {
            "" -> {
                activity.dialogBoxFunctions.fctoast("Please enter " + inputName)
                mParseDouble.success = false
                mParseDouble.value = 0.0
            }
            "." -> {
                activity.dialogBoxFunctions.fctoast("Please enter " + inputName)
                mParseDouble.success = false
                mParseDouble.value = 0.0
            }
            "," -> {
                activity.dialogBoxFunctions.fctoast("Please enter " + inputName)
                mParseDouble.success = false
                mParseDouble.value = 0.0
            }
            else -> {
                val parsedValue = txtString.toDoubleOrNull()
                if (parsedValue == null) {
                    activity.dialogBoxFunctions.fctoast("Please enter " + inputName)
                    mParseDouble.success = false
                    mParseDouble.value = 0.0
                } else {
                    mParseDouble.success = true
                    mParseDouble.value = parsedValue
                }
            }
        }
        return mParseDouble
    }

    fun fcGetStringIndex(stringArray: Array<String>, stringValue: String): Int {

        var outInt: Int = -1

        var count: Int = 0

        var flag: Boolean = true

        // The flag stops the scan at the first hit, so with duplicates ["a","b","a"] and "a" the
        // result is 0. No match gives -1.
        while (flag && (count < stringArray.size)) {
            if (stringArray.get(count) == stringValue) {
                outInt = count
                flag = false
            }

            count++
        }

        return outInt

    }

    /**
     * Turns the two characters backslash and n into a real line break. The backslash in the
     * replacement escapes the newline character that follows it.
     */
    fun unEscapeNewLine(text: String): String {
        var stringText = Regex("\\\\n").replace(text, "\\\n")
        return stringText
    }


    /**
     * Replaces the literal backslash-n pair with a space; real line breaks are left as they are.
     */
    fun removeNewLine(text: String): String {
        var stringText = Regex("\\\\n").replace(text, " ")
        return stringText
    }

    fun clearNewLine(text: String): String {
        // The pattern is an escaped newline character, so real line breaks become spaces; a "\r"
        // before one is kept.
        var stringText = Regex("\\\n").replace(text, " ")
        return stringText
    }

    fun getStandardNameFromTableNameSuffix(tableNameWithStandardSuffix: String): String {
        var tokenTableName: String = ""

        // StringTokenizer skips empty pieces, so "a__b" counts as two tokens. Only the first two
        // tokens are used: "ab_cd_ef" gives "AB-CD", while "ab_cd" gives "None".
        val tokens = StringTokenizer(tableNameWithStandardSuffix, "_");
        val numberOfTokens = tokens.countTokens();
        if (numberOfTokens > 2) {
            val prefixName = tokens.nextToken()
            val postfixName = tokens.nextToken()
            tokenTableName = "$prefixName"+"-"+"$postfixName"
            tokenTableName = tokenTableName.uppercase(Locale.getDefault())
        } else {
            tokenTableName = "None"
        }

        return tokenTableName
    }

    /**
     * Trailing empty pieces are dropped, so "1,2,3," gives [1,2,3] and "" gives an empty array.
     * Any piece that is not an integer, such as " 2" or the empty middle of "1,,2", throws
     * NumberFormatException.
     */
    fun csvStringToIntegerArray(mCSVString: String): Array<Int> {
        val intStrings: Array<String> =
            mCSVString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val outIntegers: Array<Int> = Array(intStrings.size) {
            intStrings[it].toInt()
        }
        return outIntegers
    }

    /**
     * Hyphens become spaces. Then the first non-space character of each word is title-cased and
     * the rest are lowercased, so "my-BIG-day" gives "My Big Day". Null is returned as null.
     */
    fun deepLinkToTitle(str: String?): String? {
        if (str == null) {
            return null
        }
        var microStr = Regex("-").replace(str, " ")

        val buffer = StringBuilder(microStr)
        var capitalizeNext = true
        for (i in 0 until buffer.length) {
            val ch = buffer[i]
            if (capitalizeNext) {
                if (!ch.isWhitespace()) {
                    buffer.setCharAt(i, ch.titlecaseChar())
                    capitalizeNext = false
                }
            } else if (ch.isWhitespace()) {
                capitalizeNext = true
            } else {
                buffer.setCharAt(i, ch.lowercaseChar())
            }
        }
        return buffer.toString()
    }

    fun titleToHeaderImage(str: String?): String? {
        if (str == null) {
            return null
        }
        // "My Big Day" becomes "my_big_day_header"; only spaces are replaced, not other
        // whitespace.
        var microStr = Regex(" ").replace(str, "_").lowercase(Locale.ROOT)
        return "${microStr}_header"
    }

    fun stringArrayToString(stringArray: Array<String>, separator: Char): String {
        var appendString = ""
        for (i in 0 until stringArray.size) {
            appendString = "$appendString" + "${stringArray[i]}" + "$separator"
        }
        // Removes the separator added after the last element, so ["a","b"] with ',' gives "a,b".
        // An empty array gives "".
        if (appendString.length > 0) {
            appendString = appendString.substring(0, appendString.length - 1)
        }
        return appendString
    }

    /**
     * Repeat 3 with 'x' and ',' gives "x,x,x"; a repeat of zero or less gives "".
     */
    fun stringOfChars(c: Char, separator: Char, repeat: Int) : String{
        var outString = ""
        for (i in 0 until repeat) {
            outString = "$outString" + "$c" + "$separator"
        }
        if (outString.length > 0) {
            outString = outString.substring(0, outString.length - 1)
        }
        return outString
    }


}
