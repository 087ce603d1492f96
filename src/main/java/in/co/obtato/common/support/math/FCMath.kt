/*
 * Stateless unit conversions and numeric helpers on a singleton. Angles arrive in degrees and
 * become radians before the trig calls, and lengths are normalised to millimetres.
 */
package `in`.co.obtato.common.support.math

import java.math.BigDecimal
import java.math.RoundingMode

object FCMath {

    fun degreeTan(degree:Double):Double{
        return Math.tan(Math.toRadians(degree))
    }

    fun degreeCos(degree:Double):Double{
        return Math.cos(Math.toRadians(degree))
    }

    /**
     * BigDecimal(value) keeps the exact binary value, so 2.675 rounds to 2.67 rather than 2.68; a
     * negative places makes require throw IllegalArgumentException.
     */
    fun round(value: Double, places: Int): Double {
        require(places >= 0)
        val bigDecimal = BigDecimal(value).setScale(places, RoundingMode.HALF_UP)
        return bigDecimal.toDouble()
    }

    const val pi = 3.14159

    fun ftoc(fahrenheit:Double):Double{
        return ((fahrenheit-32)/1.8)
    }

    fun ctof(celcius:Double):Double{
        return ((1.8*celcius)+32)
    }

    /**
     * True only for 1 and for multiples of 4 up to 72: 8 gives true, while 6 and 76 give false.
     * The loop bound 18 covers all 19 entries.
     */
    fun interStitialAdTime(mNumber:Int):Boolean{
        val adNumbers:IntArray = intArrayOf(1,4,8,12,16,20,24,28,32,36,40,44,48,52,56,60,64,68,72)
        var check = false
        for (i in 0..18) {
            if (adNumbers[i] == mNumber) {
                check = true
                break
            }
        }
        return check
    }

    fun isDivisibleByThree(mNumber:Int):Boolean{
        return mNumber % 3 == 0
    }

    fun isOdd(mNumber:Int):Boolean{
        return mNumber and 1 != 0
    }

    fun cylinderSurfaceArea(npdInch:Double,lengthMM:Double):Double{
        return (npdInch * 3.141 * 25.4 * lengthMM)
    }

    /**
     * An unrecognised unit falls through every branch and the input comes back unchanged. A null
     * length throws at the first dereference. Kilometres are multiplied by 1e6.
     */
    fun lengthToMM(lengthUnitString:String,mLength:Double?):Double{
        var length = mLength
        if (lengthUnitString == "Kilometers") {
            length = length!! * 1e3 * 1e3
        }
        if (lengthUnitString == "Meters") {
            length = length!! * 1e3
        }
        if (lengthUnitString == "Miles") {
            length = length!! * 1609344L //there are 1760 yards in a mile, and one yard is 914.4 millimeters
        }
        if (lengthUnitString == "Feet") {
            length = length!! * 304.8
        }
        if (lengthUnitString == "Inch") {
            length = length!! * 25.4
        }
        if (lengthUnitString == "Millimeters") {
            length = length!! * 1
        }
        return length!!
    }

    fun ksitompa(ksi:Double):Double{
        return (ksi*6.89)
    }


}
