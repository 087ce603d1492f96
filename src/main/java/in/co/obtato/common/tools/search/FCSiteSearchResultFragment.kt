/*
 * Runs a text search over a bundled SQLite contents table and shows the matches as a tappable
 * list. When the view is created, a coroutine on the IO dispatcher queries rows whose detail
 * column contains the shared search term. It copies each column into parallel lists indexed by
 * row, then switches to the main thread to either bind an adapter or reveal the empty-state view.
 * The adapter reads those lists by position to draw rows, and the click handler reads them to fill
 * the shared navigation data before loading the chosen fragment by class name.
 */
package `in`.co.obtato.common.tools.search

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcSearchResultLayoutBinding
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FCSiteSearchResultFragment : Fragment(R.layout.fc_search_result_layout) {

    private lateinit var listAdapter: ListAdapter
    private lateinit var binding: FcSearchResultLayoutBinding

    private lateinit var activity: MainActivity

    /**
     * These seven lists are filled together, one entry per row in cursor order, so index i in each
     * list refers to the same row; adding to one without the others would misalign titles, icons
     * and click targets.
     */
    private val typesList: ArrayList<String> = ArrayList()
    private val titlesList: MutableList<String> = ArrayList()
    private val smallIcons: ArrayList<String> = ArrayList()
    private val classList: ArrayList<String> = ArrayList()
    private val filterList: ArrayList<String> = ArrayList()
    private val detailsList: ArrayList<String> = ArrayList()
    private val deepLinks: ArrayList<String> = ArrayList()
    /**
     * leftBarColors and iconBgColors are paired by index and both hold five entries, matching the
     * modulo 5 used in getView.
     */
    private val leftBarColors =
                intArrayOf(-9079, -30283, -10056219, -10825499, -3148927)
    private val iconBgColors = intArrayOf(-6596170, -932849, -14388829, -12006992, -2927616)

    /**
     * Overwritten from classList on every click, where it is prefixed with the package root, so
     * the javaclass column holds a name below that root.
     */
    private var fragmentClassToLoad =
        "in.co.obtato.common.mainframe.icici.FCICICIFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcSearchResultLayoutBinding.bind(view)
        // The host must be MainActivity; the cast throws ClassCastException otherwise.
        activity = getActivity() as MainActivity

        // Update main data
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = "Site Search"

        // loading search results...
        CoroutineScope(Dispatchers.IO).launch {
            // The query runs off the main thread; loadSiteSearchResultListView switches back to
            // the main thread before touching views.
            showSiteSearchResultList()
        }
    }

    /**
     * The query must finish first, because the view step needs both the row count and the filled
     * lists.
     */
    internal suspend fun showSiteSearchResultList() {
        val rowsCount = getSiteSearchResultList()
        loadSiteSearchResultListView(rowsCount)
    }

    private suspend fun getSiteSearchResultList(): Int {
        var rowsCount = 0
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            var dbCommon: SQLiteDatabase? = null
            try {
                val dbHandlerCommonContents =
                    DatabaseHandler(activity, "pcapp_common_ver_03.sqlite",1)
                dbCommon = dbHandlerCommonContents.openDataBase()
                // The term is a bound argument wrapped in % wildcards, so a term such as "loan"
                // matches any detail containing it; % or _ typed in the term still act as LIKE
                // wildcards.
                cursor = dbCommon!!.rawQuery(
                    "SELECT _id, type, title, small_icon, javaclass, filter, detail,deep_link FROM pcapp_contents WHERE " +
                            "detail LIKE ?", arrayOf("%" + FCSearchData.searchTerm + "%")
                )
            } catch (e: SQLException) {
                // On SQLException the cursor stays null and rowsCount stays 0, so the empty-state
                // view is shown.
                Log.e(javaClass.toString(), "Error while connecting to database")
            }
            if (cursor != null) {
                rowsCount = cursor.count
                if (rowsCount > 0) {
                    cursor.moveToFirst()
                    for (i in 0 until rowsCount) {
                        // The getString indexes follow the SELECT column order; column 0 (_id) is
                        // never read.
                        typesList.add(cursor.getString(1))
                        titlesList.add(cursor.getString(2))
                        smallIcons.add(cursor.getString(3))
                        classList.add(cursor.getString(4))
                        filterList.add(cursor.getString(5))
                        detailsList.add(cursor.getString(6))
                        deepLinks.add(cursor.getString(7))
                        cursor.moveToNext()
                    }
                }
                cursor.close()
                // The database is closed only after every row has been copied out, since the lists
                // must not depend on the open cursor.
                dbCommon?.close()
            }
        }
        return rowsCount
    }

    private suspend fun loadSiteSearchResultListView(rowsCount: Int) {
        // Adapter binding and visibility changes must run on the main thread.
        withContext(Dispatchers.Main) {
            if (rowsCount > 0) {
                // loading title list view
                listAdapter = ListAdapter(activity, titlesList)
                binding.titleListView.adapter = listAdapter
                // position indexes the parallel lists directly, because the adapter is backed by
                // titlesList in the same order.
                binding.titleListView.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                    // open the selected content...
                    fragmentClassToLoad = classList[position]
                    // The shared navigation data is set before loadFragmentByName, so that it is
                    // already in place when the chosen fragment is loaded.
                    FCMainData.currentCategory = filterList[position]
                    FCMainData.currentContentTitle = titlesList[position]
                    FCMainData.currentContentFilter = filterList[position]
                    FCDeepLinksData.currentDeepLink = deepLinks[position]
                    FCMainData.entryPoint = 10
                    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.$fragmentClassToLoad")
                }
            } else {
                binding.noRecordsFound.visibility = View.VISIBLE
            }

        }
    }


    /**
     * The adapter uses idList only for its row count; getView reads the other lists with the same
     * position.
     */
    internal inner class ListAdapter(context: Context?, idList: List<String>) :
        ArrayAdapter<String?>(context!!, R.layout.fc_search_list_row, idList) {
        override fun getView(mPosition: Int, mConvertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val rowView: View
            // A null convertView means a fresh row, so it is inflated and its views cached in a
            // holder; otherwise the recycled row's holder is reused.
            if (mConvertView == null) {
                holder = ViewHolder()
                val inflater = activity.layoutInflater
                rowView = inflater.inflate(R.layout.fc_search_list_row, null, true)

                holder.titleView = rowView.findViewById<View>(R.id.titleView) as TextView
                holder.detailView = rowView.findViewById<View>(R.id.detailView) as TextView
                holder.iconView = rowView.findViewById<View>(R.id.type_icon) as ImageView
                holder.leftBar = rowView.findViewById<View>(R.id.left_bar) as ImageView

                // end of ViewHolder code...
                rowView.tag = holder
            } else {
                holder = mConvertView.tag as ViewHolder
                rowView = mConvertView
            }
            holder.titleView.text = typesList[mPosition] + " : " + titlesList[mPosition]
            holder.detailView.text = detailsList[mPosition]
            // The icon is looked up by the drawable name stored in small_icon; getIdentifier
            // returns 0 when no drawable has that name.
            holder.iconView.setImageResource(
                resources.getIdentifier(
                    smallIcons[mPosition],
                    "drawable",
                    activity.packageName
                )
            )
            // changing colors of left bar and icon...
            val colorIndex = mPosition % 5
            // colorIndex cycles from 0 to 4, so position 7 gives 2, and rows 2 and 7 share the
            // same bar and icon colours.
            holder.leftBar.setBackgroundColor(leftBarColors[colorIndex])
            holder.iconView.setBackgroundColor(iconBgColors[colorIndex])
            return rowView
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById.
         */
        private inner class ViewHolder {
            lateinit var titleView: TextView
            lateinit var detailView: TextView
            lateinit var iconView: ImageView
            lateinit var leftBar: ImageView
        }
    }
}
