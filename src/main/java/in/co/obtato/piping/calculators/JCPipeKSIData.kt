package `in`.co.obtato.piping.calculators

import `in`.co.obtato.piping.data.PipeKSIData

/**
 * The calculators' name for the ASME B31.3 Table A-1 stress chart held in data/PipeKSIData.
 */
typealias JCPipeKSIData = PipeKSIData
