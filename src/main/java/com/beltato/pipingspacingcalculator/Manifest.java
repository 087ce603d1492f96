/*
 * Holds the package's custom permission name as a string constant.
 */
package com.beltato.pipingspacingcalculator;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.beltato.pipingspacingcalculator.permission.C2D_MESSAGE";
    }
}
