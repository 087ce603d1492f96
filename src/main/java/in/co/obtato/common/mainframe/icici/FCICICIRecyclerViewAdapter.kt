/*
 * Binds each menu entry to a grid cell that shows its title and a drawable looked up by the
 * entry's icon name, and turns taps into menu navigation. The tapped position is stored in
 * FCICICIData.frontGridSelectionIndex, which onBindViewHolder reads to draw that cell's title in
 * the dark primary colour. A tap also copies the entry's type, title, deep link and class into
 * shared state before DrawerAndFrontMenu runs the item.
 */
package `in`.co.obtato.common.mainframe.icici

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.co.obtato.application.DrawerAndFrontMenu
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.string.FCStringFunctions

class FCICICIRecyclerViewAdapter(private val recyclerDataArrayList: ArrayList<MainMenuRecyclerData>,
                                 val activity: MainActivity):
        RecyclerView.Adapter<FCICICIRecyclerViewAdapter.RecyclerViewHolder>() {

    /**
     * Holds the views of one inflated cell, so binding does not repeat the view lookups.
     */
    class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var gridBox: LinearLayout = itemView.findViewById(R.id.front_grid_item_box)
        var titleView: TextView = itemView.findViewById(R.id.front_grid_item_title)
        var iconView: ImageView = itemView.findViewById(R.id.front_grid_item_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FCICICIRecyclerViewAdapter.RecyclerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.fc_front_grid_box_item, parent, false)
        return RecyclerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val currentiItem: MainMenuRecyclerData = recyclerDataArrayList[position]
        if (position == FCICICIData.frontGridSelectionIndex) {
            holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText))
        }
        // The icon column holds a drawable name, which is resolved to a resource id in the app's
        // own package at bind time.
        holder.iconView.setImageResource(activity.resources.getIdentifier(currentiItem.getIcon(), "drawable", activity.packageName))
        holder.titleView.text = currentiItem.getTitle()
        holder.gridBox.setOnClickListener {
            // The listener captures the position given at this bind, and handleItemClick uses it
            // to index the backing list.
            handleItemClick(position)
            }
    }

    override fun getItemCount(): Int {
        return recyclerDataArrayList.size
    }

    private fun handleItemClick(menuItemPosition: Int){
        // Recorded first, so the next bind of this cell highlights it as selected.
        FCICICIData.frontGridSelectionIndex = menuItemPosition

        // All shared fields are set before the final call, so the menu item runs with this entry's
        // values. Newlines are stripped from the title used for the menu name, toolbar and
        // subject.
        FCMainData.currentMainMenuType = recyclerDataArrayList[menuItemPosition].getType()
        FCMainData.currentMainMenu = FCStringFunctions.clearNewLine(recyclerDataArrayList[menuItemPosition].getTitle())
        FCMainData.currentToolBarTitle = FCMainData.currentMainMenu
        FCMainData.currentContentSubject = FCStringFunctions.clearNewLine(recyclerDataArrayList[menuItemPosition].getTitle())
        FCDeepLinksData.currentDeepLink = recyclerDataArrayList[menuItemPosition].getDeepLink()
        FCMainData.gridAndDrawerItemClass = recyclerDataArrayList[menuItemPosition].getClass()
        DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem()
    }
}
