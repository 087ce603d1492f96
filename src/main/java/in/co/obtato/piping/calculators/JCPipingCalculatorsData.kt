/*
 * Holds two mutable module-wide defaults: scenario code "LF" and gap 25.
 */
package `in`.co.obtato.piping.calculators

object JCPipingCalculatorsData {
    internal var currentFlangeScenario = "LF"
    internal var currentClearGapBetweenPipes = 25
}
