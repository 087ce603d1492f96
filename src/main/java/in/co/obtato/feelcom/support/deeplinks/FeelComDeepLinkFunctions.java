/*
 * Converts a hyphenated deep-link slug into a display title.
 */
package in.co.obtato.feelcom.support.deeplinks;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComDeepLinkFunctions {

    private MainActivity activity;

    public FeelComDeepLinkFunctions(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Returns null for null input. Hyphens become spaces, then the first non-space character of
     * each word is title-cased and the rest are lowercased. For example, "pipe-SPACING" becomes
     * "pipe SPACING" and then "Pipe Spacing". Spaces are kept as they are, so "a--b" gives "A  B".
     */
    public static String deepLinkToTitle(String text) {
        if (text == null)
            return null;
        text=text.replaceAll("-"," ");
        StringBuilder converted = new StringBuilder(text);
        boolean convertNext = true;
        for (int i = 0; i < converted.length(); i++) {
            char ch = converted.charAt(i);
            if (convertNext) {
                if (!Character.isWhitespace(ch)) {
                    converted.setCharAt(i, Character.toTitleCase(ch));
                    convertNext = false;
                }
            } else {
                if (Character.isWhitespace(ch)) {
                    convertNext = true;
                } else {
                    converted.setCharAt(i, Character.toLowerCase(ch));
                }
            }
        }
        return converted.toString();
    }

}
