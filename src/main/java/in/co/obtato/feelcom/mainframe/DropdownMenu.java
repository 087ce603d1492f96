/*
 * Maps options-menu item ids to rate, share, sign-in and sign-out actions, and runs each one
 * through the owning activity.
 */
package in.co.obtato.feelcom.mainframe;

import android.view.MenuItem;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.tools.rate.FeelComRateFunctions;
import in.co.obtato.feelcom.tools.share.FeelComShareFunctions;

public class DropdownMenu {

    private MainActivity activity;

    public DropdownMenu(MainActivity activity) {
        this.activity = activity;
    }

    public Boolean goMenu(MenuItem menuItem) {
        // Each case starts its action and then returns true, which marks the click as consumed.
        switch (menuItem.getItemId()) {
            case R.id.menu_item_rate:
                new FeelComRateFunctions(activity).rateThisApp();
                return true;
            case R.id.menu_item_share:
                new FeelComShareFunctions(activity).shareThisApp();
                return true;
            case R.id.menu_item_login:
                activity.googleSignIn.login();
                return true;
            case R.id.menu_item_logout:
                activity.googleSignIn.logout();
                return true;
            // Ids that match no case also return true, so every item is reported as handled.
            default:
                return true;
        }
    }

}
