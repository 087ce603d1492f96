/*
 * Models a round pipe from its outside diameter, wall thickness and length, all in millimetres.
 * Each getter builds on the one before: radii give cross-sections, cross-sections times length
 * give volumes, and the rim volume gives steel weight.
 */
package `in`.co.obtato.common.support.fcdatatypes

/**
 * Thickness and length default to 0, so a pipe built from diameter alone is solid in its geometry
 * and has zero volume and weight.
 */
class FCPipe(
        val odMM: Double,
        val thkMM: Double = 0.0,
        val lengthMM: Double = 0.0
) {
    val outsideRadiusMM: Double get() = odMM / 2
    val insideDiaMM: Double get() = odMM - 2 * thkMM
    val insideRadiusMM: Double get() = insideDiaMM / 2
    /**
     * Pi is approximated as 3.14159. For a 100 mm pipe with a 5 mm wall the inside diameter is 90,
     * so this area is about 6361.7 mm².
     */
    val insideCrossSectionSqMM: Double get() = insideRadiusMM * 3.14159 * insideRadiusMM
    val outsideCrossSectionSqMM: Double get() = outsideRadiusMM * 3.14159 * outsideRadiusMM
    /**
     * For that 100 mm by 5 mm pipe this is 3.14159 × (2500 − 2025), about 1492.3 mm².
     */
    val rimCrossSection: Double get() = (outsideCrossSectionSqMM - insideCrossSectionSqMM)
    val insideVolumeCubicMM: Double get() = insideCrossSectionSqMM * lengthMM
    val outsideVolumeCubicMM: Double get() = outsideCrossSectionSqMM * lengthMM
    val rimVolumeCubicMM: Double get() = (outsideVolumeCubicMM - insideVolumeCubicMM)

    // Carbon steel density of 7.85 g/cm³ expressed in kg/mm³
    val csEmptyWeightKg: Double get() = rimVolumeCubicMM * 7.85e-6

    // Stainless steel density of 7.93 g/cm³ expressed in kg/mm³
    val ssEmptyWeightKg: Double get() = rimVolumeCubicMM * 7.93e-6

    /**
     * At 1000 mm long, the 90 mm bore holds about 6,361,720 mm³, which is 6.36 L.
     */
    val fluidCapacityLiters: Double get() = insideVolumeCubicMM / 1e+6

}
