/*
 * Holds one volume in cubic millimetres and converts it to other units by dividing by each unit's
 * size in mm³.
 */
package `in`.co.obtato.common.support.fcdatatypes

class FCVolumeCubicMM( val cubicmm: Double) {

    val liter: Double
        get() = cubicmm / 1e+6
    val cubicmeter: Double
        get() = cubicmm / 1e+9
    val cubicfoot: Double
        get() = cubicmm / 2.8316846592e+7
    val cubicinch: Double
        get() = cubicmm / 16387.064
    val milliliter: Double
        get() = cubicmm / 1e+3
    /**
     * For example, 1,000,000 mm³ is 1 L, and dividing by 3.78541e6 gives about 0.264 US gallons.
     */
    val usGallon: Double
        get() = cubicmm / 3.78541e+6
    val imperialGallon: Double
        get() = cubicmm / 4.54609e+6

}
