/*
 * Builds an ArrayAdapter on the activity from a string list and sets it as the given Spinner's
 * adapter, replacing any earlier one. The resource variant first finds a string-array by name.
 * Every variant except the plain array one also sets the platform drop-down row layout.
 */
package `in`.co.obtato.common.support.spinner

import android.widget.ArrayAdapter
import android.widget.Spinner
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

class FCSpinnerFunctions(private val activity: MainActivity) {

    /**
     * No drop-down resource is set, so the open list reuses the app's fc_simple_spinner_item row
     * layout.
     */
    fun loadSpinnerWithArray(spinnerToLoad: Spinner, entries: Array<String>) {
        val typeAdapter = ArrayAdapter(
            activity,
            R.layout.fc_simple_spinner_item, entries
        )

        spinnerToLoad.adapter = typeAdapter
    }

    fun loadSpinnerWithArrayList(spinnerToLoad: Spinner, entries: ArrayList<String>) {
        val typeAdapter = ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_item, entries
        )

        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerToLoad.adapter = typeAdapter
    }

    fun loadSpinnerWithList(spinnerToLoad: Spinner, entries: List<String>) {
        val typeAdapter = ArrayAdapter(
            activity,
            android.R.layout.simple_spinner_item, entries
        )

        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerToLoad.adapter = typeAdapter
    }

    fun loadSpinnerFromResourceArray(spinnerToLoad: Spinner, arrayResourceName: String) {
        // An unknown name gives id 0, and createFromResource then throws rather than loading an
        // empty list.
        val resId = activity.resources.getIdentifier(
            arrayResourceName, "array",
            activity.packageName
        )
        val typeAdapter = ArrayAdapter.createFromResource(
            activity,
            resId, android.R.layout.simple_spinner_item
        )

        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerToLoad.adapter = typeAdapter
    }

}
