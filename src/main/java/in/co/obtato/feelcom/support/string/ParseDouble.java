/*
 * Parse outcome, where value counts only when success is true.
 */
package in.co.obtato.feelcom.support.string;

public class ParseDouble {

    public boolean success;
    public double value;
}
