/*
 * Static helpers that read numbers from text fields, find a string in an array, and turn escaped
 * line breaks in formula text into real newlines or spaces.
 */
package in.co.obtato.feelcom.support.string;

import android.widget.EditText;
import android.widget.Toast;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComStringFunctions {

    public static double fcParseDouble(String value) {
        double doubleValue;
        try {
            // Any failure, such as "abc", yields 0 rather than an exception, so a real zero and a
            // failure look the same.
            doubleValue = Double.parseDouble(value);
        } catch (Exception e) {
            doubleValue = 0;
        }
        return doubleValue;
    }

    public static boolean numberOk(String input) {
        boolean isOk;
        // Rejects only empty text or a lone separator. Other non-numeric text passes, and
        // fcGetDoubleInput rejects it when it does not parse.
        if (input.equals("") || input.equals(".") || input.equals(",")) {
            isOk = false;
        } else {
            isOk = true;
        }
        return isOk;
    }

    public static ParseDouble fcGetDoubleInput(MainActivity activity, EditText view, String hint) {
        ParseDouble parseDouble = new ParseDouble();
        String input = view.getText().toString();
        // Empty text skips parsing and leaves success at its default of false, which leads to the
        // toast below.
        if (numberOk(input)) {
            try {
                parseDouble.value = Double.parseDouble(input);
                parseDouble.success = true;
            } catch (NumberFormatException e) {
                parseDouble.success = false;
            }
        }
        if (!parseDouble.success) {
            Toast.makeText(activity, "Please enter " + hint, Toast.LENGTH_SHORT).show();
            parseDouble.success = false;
            parseDouble.value = 0;
        }
        return parseDouble;
    }

    public static int fcGetStringIndex(String[] array, String value) {
        int index = -1;
        // The first match is returned, so with duplicates the lowest index wins; -1 means not
        // found.
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static String unEscapeNewLine(String formula) {
        // The regex matches a literal backslash followed by n, and the replacement, in which a
        // backslash escapes the next character, puts in a real newline.
        return formula.replaceAll("\\\\n", "\\\n");
    }

    public static String removeNewLine(String formula) {
        return formula.replaceAll("\\\\n", " ");
    }
}
