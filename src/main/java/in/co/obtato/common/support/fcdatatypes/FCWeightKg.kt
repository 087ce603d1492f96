/*
 * Holds one mass in kilograms and converts it to metric, imperial and US units by dividing by each
 * unit's size in kilograms.
 */
package `in`.co.obtato.common.support.fcdatatypes

class FCWeightKg(val kg: Double) {


    val tonne: Double
        get() = kg / 1000.0

    val gram: Double
        get() = kg / 0.001

    val milligram: Double
        get() = kg / 1.0e-6

    val imperialTon: Double
        get() = kg / 1.01605e3

    val usTon: Double
        get() = kg / 9.07185e2

    val stone: Double
        get() = kg / 6.35029

    /**
     * For example, 10 kg divided by 0.453592 gives about 22.05 pounds.
     */
    val pound: Double
        get() = kg / 0.453592

    val ounce: Double
        get() = kg / (0.0283495)
}
