/*
 * Static numeric helpers for rounding, trigonometry in degrees and unit conversion, each a pure
 * function of its arguments.
 */
package in.co.obtato.feelcom.support.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FeelComMath {
    public static double pi = 3.14159;

    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // new BigDecimal(double) keeps the exact binary value before HALF_UP rounding; round(1.25,
        // 1) gives 1.3 because 1.25 is stored exactly. NaN or infinity makes the constructor throw
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static double degreeTan(double degree) {
        return Math.tan(Math.toRadians(degree));
    }

    public static double degreeCos(double degree) {
        return Math.cos(Math.toRadians(degree));
    }

    /**
     * Unknown units return the value unchanged, and a null unit or value throws
     * NullPointerException. For example, 10 Feet gives 3048 and 1 Kilometers gives 1000000.
     */
    public static double lengthToMM(String unit, Double value) {
        if (unit.equals("Kilometers")) {
            value *= 1000;
            value *= 1000;
        }
        if (unit.equals("Meters"))
            value *= 1000;
        if (unit.equals("Miles"))
            value *= 1609344;
        if (unit.equals("Feet"))
            value *= 304.8;
        if (unit.equals("Inch"))
            value *= 25.4;
        if (unit.equals("Millimeters"))
            value *= 1;
        return value;
    }

    public static double ctof(double value) {
        return ((value) * 1.8) + 32;
    }

    public static double ftoc(double value) {
        return ((value) - 32) / 1.8;
    }

    public static double ksitompa(double value) {
        return (value) * 6.89;
    }

    public static double cylinderSurfaceArea(double dbl, double length) {
        // Multiplies the four factors; dbl 1 and length 1 give 79.7814.
        return (dbl) * 3.141 * (25.4) * (length);
    }
}
