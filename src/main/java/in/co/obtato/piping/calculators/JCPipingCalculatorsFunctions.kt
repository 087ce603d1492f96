/*
 * Copies ten string resources from the activity into fields of JCPipingCalculatorsStatics, so
 * other calculator code can read them without a Resources reference. Code that reads those fields
 * depends on initialSetup having run first. Until then the fields hold whatever
 * JCPipingCalculatorsStatics starts them with.
 */
package `in`.co.obtato.piping.calculators

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

class JCPipingCalculatorsFunctions(private val activity: MainActivity) {
    /**
     * The values are read from the activity's resources at call time, so they match the
     * configuration the activity has when this runs.
     */
    internal fun initialSetup(){
        JCPipingCalculatorsStatics.pipetoast002 = activity.resources.getString(R.string.pipetoast002)
        JCPipingCalculatorsStatics.pipetoast003 = activity.resources.getString(R.string.pipetoast003)
        JCPipingCalculatorsStatics.pipetoast004 = activity.resources.getString(R.string.pipetoast004)
        JCPipingCalculatorsStatics.pipetoast005 = activity.resources.getString(R.string.pipetoast005)
        JCPipingCalculatorsStatics.pipetoast006 = activity.resources.getString(R.string.pipetoast006)
        JCPipingCalculatorsStatics.pipetoast007 = activity.resources.getString(R.string.pipetoast007)
        JCPipingCalculatorsStatics.using90dlrelbow = activity.resources.getString(R.string.using90dlrelbow)
        JCPipingCalculatorsStatics.using45dlrelbow = activity.resources.getString(R.string.using45dlrelbow)
        JCPipingCalculatorsStatics.using45d3delbow = activity.resources.getString(R.string.using45d3delbow)
        JCPipingCalculatorsStatics.using90d3delbow = activity.resources.getString(R.string.using90d3delbow)
    }
}
