/*
 * Routes clicks on the main screen's dropdown menu items to helper classes, building a new helper
 * with the activity on each click.
 */
package `in`.co.obtato.common.mainframe.menu

import android.annotation.SuppressLint
import android.view.MenuItem

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.marketing.FCMarketingFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions
import `in`.co.obtato.common.tools.rate.FCRateFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions

class DropdownMenu(private val activity: MainActivity) {

    @SuppressLint("NonConstantResourceId")
    fun goMenu(item: MenuItem): Boolean {
        // handle click on the dropdown menu items
        when (item.itemId) {
            R.id.menu_item_apps -> FCMarketingFunctions(activity).showAppGallery()
            R.id.menu_item_share -> FCShareFunctions(activity).shareThisApp()
            R.id.menu_item_rate -> FCRateFunctions(activity).rateThisApp()
            R.id.menu_item_buy -> FCFreePaidFunctions(activity).buyPro()
        }
        // Returns true for every item, including ids not listed above, so each click is reported
        // as handled.
        return true
    }

}
