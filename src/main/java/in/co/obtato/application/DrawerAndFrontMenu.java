/*
 * Turns a label chosen in the front grid or the drawer into an action. runFrontAndDrawerMenuItem
 * reads the label from FCMainData.currentMainMenu and calls a helper for sharing, rating,
 * purchase, social pages, chat, the blog or pro thanks. Any label without its own case loads a
 * fragment named by FCMainData. The chat, blog, pro-thanks and default branches first record the
 * ICICI fragment class as the parent fragment.
 */
package in.co.obtato.application;

import in.co.obtato.common.html.FCHtmlFunctions;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.common.social.FCSocialFunctions;
import in.co.obtato.common.support.fragment.FCFragmentFunctions;
import in.co.obtato.common.tools.freepaid.FCFreePaidFunctions;
import in.co.obtato.feelcom.tools.buypro.FeelComBuyProFunctions;
import in.co.obtato.feelcom.tools.chat.FeelComChatFunctions;
import in.co.obtato.common.tools.rate.FCRateFunctions;
import in.co.obtato.common.tools.share.FCShareFunctions;

public class DrawerAndFrontMenu {

    private MainActivity activity;

    public DrawerAndFrontMenu(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Dispatches on the menu label that the grid and drawer adapters store in FCMainData.
     */
    public void runFrontAndDrawerMenuItem() {
        // A Java switch on a null String throws NullPointerException, so currentMainMenu must be
        // set before this is called. Labels must match exactly, including case and spacing.
        switch (FCMainData.currentMainMenu) {
            case "Share This App":
                new FCShareFunctions(activity).shareThisApp();
                break;
            case "Rate This App":
                new FCRateFunctions(activity).rateThisApp();
                break;
            case "Buy Pro Version":
                new FCFreePaidFunctions(activity).buyPro();
                break;
            case "Facebook Page":
                new FCSocialFunctions(activity).visitFacebookPage();
                break;
            case "Facebook Group":
                new FCSocialFunctions(activity).visitFacebookGroup();
                break;
            // Runs the same purchase flow as "Buy Pro Version".
            case "Support Developer":
                new FCFreePaidFunctions(activity).buyPro();
                break;
            case "Piping Chat":
                // The parent fragment is recorded before the chat view opens.
                FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment";
                new FeelComChatFunctions(activity).showQuickChat();
                break;
            // This label is matched on purpose and does nothing. Without this case it would reach
            // the default branch and try to load a fragment by class name.
            case "Few More Things":
                break;
            case "The Piping Blog":
                FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment";
                new FCHtmlFunctions().visitBlogInBrowser(activity);
                break;
            case "You Are a Professional":
                FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment";
                new FeelComBuyProFunctions(activity).showProThanks();
                break;
            // Any unmatched label loads a fragment by class name. gridAndDrawerItemClass must hold
            // the name relative to "in.co.obtato.", for example
            // "feelcom.mainframe.FeelComTitlesFragment".
            default:
                FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment";
                new FCFragmentFunctions(activity)
                        .loadFragmentByName("in.co.obtato." + FCMainData.INSTANCE.getGridAndDrawerItemClass());
                break;
        }
    }
}
