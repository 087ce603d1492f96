package in.co.obtato.application;

import in.co.obtato.feelcom.html.FeelComHtmlFunctions;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.social.facebook.FeelComFacebookFunctions;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.tools.buypro.FeelComBuyProFunctions;
import in.co.obtato.feelcom.tools.chat.FeelComChatFunctions;
import in.co.obtato.feelcom.tools.rate.FeelComRateFunctions;
import in.co.obtato.feelcom.tools.share.FeelComShareFunctions;

public class DrawerAndFrontMenu {

    private MainActivity activity;

    public DrawerAndFrontMenu(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Dispatches on the menu label in currentMenu, which must be set first. A null value throws
     * NullPointerException in the string switch.
     */
    public void runFrontAndDrawerMenuItem() {
        switch (AppStaticGlobals.currentMenu) {
            case "Share This App":
                new FeelComShareFunctions(activity).shareThisApp();
                break;
            case "Rate This App":
                new FeelComRateFunctions(activity).rateThisApp();
                break;
            case "Buy Pro Version":
                new FeelComBuyProFunctions(activity).buyPro();
                break;
            case "Facebook Page":
                new FeelComFacebookFunctions(activity).visitFacebookPage();
                break;
            case "Facebook Group":
                new FeelComFacebookFunctions(activity).visitFacebookGroup();
                break;
            case "Support Developer":
                new FeelComBuyProFunctions(activity).buyPro();
                break;
            // Screens opened inside the app record the main fragment as their parent so back
            // navigation returns there. External actions such as share or rate do not set it.
            case "Piping Chat":
                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.mainFragmentClass;
                new FeelComChatFunctions(activity).showQuickChat();
                break;
            // This label is a no-op and must not fall through to the default case, which would try
            // to load a fragment.
            case "Few More Things":
                break;
            case "The Piping Blog":
                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.mainFragmentClass;
                new FeelComHtmlFunctions(activity).showBlogInApp();
                break;
            case "You Are a Professional":
                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.mainFragmentClass;
                new FeelComBuyProFunctions(activity).showProThanks();
                break;
            // Any unmatched label loads a fragment by class name. gridAndDrawerItemClass must hold
            // the name relative to "in.co.obtato.", for example
            // "feelcom.mainframe.FeelComTitlesFragment".
            default:
                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.mainFragmentClass;
                new FeelComFragmentFunctions(activity)
                        .loadFragmentByName("in.co.obtato." + AppStaticGlobals.gridAndDrawerItemClass);
                break;
        }
    }
}
