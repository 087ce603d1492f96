/*
 * Prepares shared state when the units converter screen starts. It first sets the parent fragment
 * class name, the toolbar title and the feedback subject. It then loads each unit list from
 * Android string-array resources into JCUnitsConverterStatics.
 */
package `in`.co.obtato.common.tools.unitsconverter

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics

class JCUnitsConverterFunctions(private val activity: MainActivity){
    /**
     * Until this runs, the arrays in JCUnitsConverterStatics are empty, so anything that reads
     * them earlier sees no units.
     */
    internal fun initialSetup(){
        // The class is named as a fully qualified string, so renaming or moving that fragment
        // class is not caught at compile time.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = "Units Converter"
        JCFeedBackStatics.commentSubject = "Units Converter"

        // Each assignment replaces the whole array, so calling setup again reloads the lists
        // rather than adding to them.
        JCUnitsConverterStatics.unitCategories = activity.resources.getStringArray(R.array.uc_categories)
        JCUnitsConverterStatics.areaUnits = activity.resources.getStringArray(R.array.uc_area_units)
        JCUnitsConverterStatics.dataStorageUnits = activity.resources.getStringArray(R.array.uc_data_storage)
        JCUnitsConverterStatics.dataTransferUnits = activity.resources.getStringArray(R.array.uc_data_transfer)
        JCUnitsConverterStatics.energyUnits = activity.resources.getStringArray(R.array.uc_energy)
        JCUnitsConverterStatics.frequencyUnits = activity.resources.getStringArray(R.array.uc_frequency)
        // The property is named fuelEconomyUnits but is filled from the uc_fuel_efficiency
        // resource.
        JCUnitsConverterStatics.fuelEconomyUnits = activity.resources.getStringArray(R.array.uc_fuel_efficiency)
        JCUnitsConverterStatics.lengthUnits = activity.resources.getStringArray(R.array.uc_length)
        JCUnitsConverterStatics.massUnits = activity.resources.getStringArray(R.array.uc_mass)
        JCUnitsConverterStatics.planeAngleUnits = activity.resources.getStringArray(R.array.uc_plane_angle)
        JCUnitsConverterStatics.pressureUnits = activity.resources.getStringArray(R.array.uc_pressure)
        JCUnitsConverterStatics.speedUnits = activity.resources.getStringArray(R.array.uc_speed)
        JCUnitsConverterStatics.temperatureUnits = activity.resources.getStringArray(R.array.uc_temperature)
        JCUnitsConverterStatics.timeUnits = activity.resources.getStringArray(R.array.uc_time)
        JCUnitsConverterStatics.volumeUnits = activity.resources.getStringArray(R.array.uc_volume)

    }
}
