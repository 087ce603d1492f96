/*
 * Shows the navigation drawer's rows from a list of MainMenuRecyclerData, using a menu layout or a
 * separator layout depending on each item's title. Tapping a row closes the drawer and copies that
 * item's type, title, deep link and class into the shared static objects FCMainData and
 * FCDeepLinksData. It then hands control to DrawerAndFrontMenu. All of these fields are written
 * before that call, so the new menu state is fully in place when it runs.
 */
package `in`.co.obtato.common.mainframe.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.co.obtato.application.DrawerAndFrontMenu
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData

/**
 * The adapter keeps a reference to the caller's list. Both getItemCount and every lookup by
 * position read that same list.
 */
class FCDrawerRecyclerViewAdapter(
    private val recyclerDataArrayList: ArrayList<MainMenuRecyclerData>,
    val activity: MainActivity,
    private val drawerLayout: DrawerLayout
) : RecyclerView.Adapter<FCDrawerRecyclerViewAdapter.RecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // viewType comes from getItemViewType. Both layouts feed the same RecyclerViewHolder,
        // which looks up the same three view ids in either one.
        val row: View = LayoutInflater.from(parent.context)
            .inflate(if (viewType == TYPE_MENU) R.layout.fc_row_drawer_item
            else R.layout.fc_row_drawer_separator, parent, false)
        return RecyclerViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val data = recyclerDataArrayList[position]
        // getIdentifier returns 0 when no drawable is named data.getIcon().
        holder.iconView.setImageResource(activity.resources.getIdentifier(
            data.getIcon(), "drawable", activity.packageName))
        holder.titleView.text = data.getTitle()
        // The position captured here at bind time is the index that onDrawerItemClicked later
        // reads back from the list.
        holder.parentRow.setOnClickListener { onDrawerItemClicked(position) }
    }

    override fun getItemCount(): Int {
        return recyclerDataArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Titles are compared exactly, including case. For example, "Social Media" gives
        // TYPE_SEPARATOR (1), while any other title, such as "Home", gives TYPE_MENU (0).
        return if (recyclerDataArrayList[position].getTitle() != "Few More Things"
            && recyclerDataArrayList[position].getTitle() != "Social Media") TYPE_MENU else TYPE_SEPARATOR
    }
    companion object {
        /**
         * These values only need to differ. onCreateViewHolder compares against TYPE_MENU, and
         * every other value falls through to the separator layout.
         */
        private const val TYPE_MENU = 0
        private const val TYPE_SEPARATOR = 1
    }

    class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parentRow: LinearLayout = itemView.findViewById(R.id.drawer_row_parent)
        var titleView: TextView = itemView.findViewById(R.id.drawer_item_title)
        var iconView: ImageView = itemView.findViewById(R.id.drawer_item_icon)
    }

    /**
     * Every field is set from the same list entry. currentToolBarTitle is copied from
     * currentMainMenu, so it ends up equal to the item's title.
     */
    private fun onDrawerItemClicked(position: Int) {
        drawerLayout.closeDrawers()
        FCMainData.currentMainMenuType = recyclerDataArrayList[position].getType()
        FCMainData.currentMainMenu = recyclerDataArrayList[position].getTitle()
        FCMainData.currentToolBarTitle = FCMainData.currentMainMenu
        FCMainData.currentContentSubject = recyclerDataArrayList[position].getTitle()
        FCDeepLinksData.currentDeepLink = recyclerDataArrayList[position].getDeepLink()
        FCMainData.gridAndDrawerItemClass = recyclerDataArrayList[position].getClass()
        DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem()
    }
}
