/*
 * Shared mutable statics: a package name string and a pro-version flag, false by default.
 */
package in.co.obtato.common;

public class FreePaid {

   public static String packageName = "com.exampledev.pipingspacingcalculator";
   public static boolean proVersion = false;
}
