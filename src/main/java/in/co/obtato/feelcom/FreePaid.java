/*
 * Holds two static values read across the app: a pro-mode flag and a package name.
 */
package in.co.obtato.feelcom;

public class FreePaid {
    public static boolean proVersion = false;
    public static String packageName = "com.example.pipingspacingcalculator";
}
