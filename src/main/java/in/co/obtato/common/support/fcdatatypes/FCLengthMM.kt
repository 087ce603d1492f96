/*
 * Holds one length in millimetres and derives every other unit by dividing on each read, so
 * nothing is cached or stored twice.
 */
package `in`.co.obtato.common.support.fcdatatypes

class FCLengthMM(val mm: Double) {

    val cm: Double
        get() = mm / 10.0

    val meter: Double
        get() = mm / 1000.0

    val km: Double
        get() = mm / 1000000.0

    val inch: Double
        get() = mm / 25.4

    val feet: Double
        get() = mm / 304.8

    val yard: Double
        get() = mm / 914.4

    /**
     * Dividing by 0.001 multiplies by 1000, so 2.5 mm reads as 2500 micrometres.
     */
    val micrometer: Double
        get() = mm / 0.001

}
