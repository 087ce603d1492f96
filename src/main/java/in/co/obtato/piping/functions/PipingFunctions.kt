/*
 * Stateless piping calculations: rounding, conversion of lengths to millimetres and between
 * Celsius and Fahrenheit, an insulation-thickness chart lookup, and pipe pressure, wall-thickness
 * and surface-area formulas. Each function works only on its own arguments.
 */
package `in`.co.obtato.piping.functions

import java.math.BigDecimal
import java.math.RoundingMode

object PipingFunctions {
    /**
     * BigDecimal(value) keeps the exact binary value of the double. So 2.675, which is stored
     * slightly below 2.675, rounds to 2.67 at two places.
     */
    fun round(value: Double, places: Int): Double {
        if (places < 0) throw IllegalArgumentException()
        var bd = BigDecimal(value)
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toDouble()
    }

    /**
     * Unit names must match exactly. An unrecognised unit returns the value unchanged, for example
     * ("Yards", 3.0) gives 3.0. A null length throws at the !! whatever the unit. ("Feet", 2.0)
     * gives 609.6.
     */
    fun lengthToMM(lengthUnitString: String, mLengthParam: Double?): Double {
        var mLength = mLengthParam

        if (lengthUnitString == "Kilometers") mLength = mLength!! * 1000 * 1000
        if (lengthUnitString == "Meters") mLength = mLength!! * 1000
        if (lengthUnitString == "Miles") mLength = mLength!! * 1609344
        if (lengthUnitString == "Feet") mLength = mLength!! * 304.8
        if (lengthUnitString == "Inch") mLength = mLength!! * 25.4
        if (lengthUnitString == "Millimeters") mLength = mLength!! * 1

        return mLength!!
    }

    /**
     * 100 °C gives 212 °F, and ftoc reverses it.
     */
    fun ctof(celcius: Double): Double =
        celcius * 1.8 + 32

    fun ftoc(fahrenheit: Double): Double =
        (fahrenheit - 32) / 1.8

    /* NPD must be in inches
       Temp must be in degree fahrenheit
   */
    fun insThicknessFromChart(npd: Double, temp: Double): Int {
        // The first band whose size and temperature thresholds match returns its value. For
        // example, npd 3 at 150 °F returns 50. A temperature above 500 matches no threshold in any
        // band and falls through to 0.
        if (npd < 2) {
            if (temp <= 100) return 25
            if (temp <= 200) return 40
            if (temp <= 300) return 50
            if (temp <= 400) return 75
            if (temp <= 500) return 90
        }

        if (npd <= 4) {
            if (temp <= 70) return 25
            if (temp <= 100) return 40
            if (temp <= 200) return 50
            if (temp <= 300) return 75
            if (temp <= 400) return 100
            if (temp <= 500) return 120
        }


        // Sizes above 4 up to 6, such as 5, use the 6" band.
        if (npd <= 6.0) {
            if (temp <= 70) return 25
            if (temp <= 100) return 40
            if (temp <= 200) return 65
            if (temp <= 300) return 75
            if (temp <= 400) return 115
            if (temp <= 500) return 140
        }

        if (npd >= 8) {
            if (temp <= 70) return 40
            if (temp <= 100) return 40
            if (temp <= 200) return 80
            if (temp <= 300) return 100
            if (temp <= 400) return 145
            if (temp <= 500) return 170
        }
        return 0
    }

    fun allowable_internal_design_pressure(
        effective_thickness: Double,
        allowable_stress: Double,
        quality_factor: Double,
        weld_joint_factor: Double,
        pipe_od: Double,
        coefficient_y: Double
    ): Double {
        // Computes P = 2tSEW / (D - 2tY). For example, t = 5, S = 100, E = W = 1, D = 100 and Y =
        // 0.4 give 1000 / 96 ≈ 10.42. A zero denominator gives Infinity, because this is Double
        // division.
        return (2 * effective_thickness * allowable_stress * quality_factor * weld_joint_factor / (pipe_od - 2 * effective_thickness * coefficient_y))
    }

    fun effective_thickness(
        selected_thickness: Double,
        mill_tolerence: Double,
        corrosion_allowance: Double,
        threading_depth: Double
    ): Double {
        // The mill tolerance is a percentage taken off the selected thickness. For example, 10
        // with 12.5 % gives 8.75, and taking off corrosion 1.5 and threading 0 leaves 7.25.
        return (selected_thickness * (100 - mill_tolerence) / 100 - corrosion_allowance - threading_depth)
    }

    fun ksitompa(ksi: Double): Double = ksi * 6.89

    fun weld_joint_strength_reduction_factor(celcius: Double): Double {
        // Below 510.01 °C the factor is 1. Above it, the factor falls linearly: 600 °C gives 1 -
        // 90/610 ≈ 0.8525.
        return if (celcius < 510.01) 1.0 else (1 - (celcius - 510) / 610)
    }

    /* outer surface area in square millimeters */
    fun pipeSurfaceArea(npdInch: Double, lengthMM: Double): Double {
        // The nominal size in inches is used as the diameter (×25.4 gives mm), with π taken as
        // 3.141. For example, 2 in over 1000 mm gives 159562.8 mm².
        return 3.141 * npdInch * 25.4 * lengthMM
    }
}
