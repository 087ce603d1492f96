// Stand-in for FirebaseUI's FirebaseListAdapter (firebase-ui-database is not served here), in the 2.x form
// that the app calls: it feeds a ListView from a query of the Realtime Database stand-in and keeps
// listening, so rows follow the data.
package com.firebase.ui.database

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.google.firebase.database.Query

abstract class FirebaseListAdapter<T>(
    private val activity: Activity,
    private val modelClass: Class<T>,
    private val modelLayout: Int,
    query: Query
) : BaseAdapter() {
    private var models: List<T> = emptyList()

    init {
        query.listen {
            models = query.values().map { modelClass.cast(it) }
            notifyDataSetChanged()
            onDataChanged()
        }
    }

    protected abstract fun populateView(v: View, model: T, position: Int)

    open fun onDataChanged() {}

    override fun getCount() = models.size

    override fun getItem(position: Int): T = models[position]

    /**
     * Ids here are row positions; FirebaseUI's adapter derives them from the hash of each item's
     * key instead.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: activity.layoutInflater.inflate(modelLayout, parent, false)
        populateView(view, getItem(position), position)
        return view
    }
}
