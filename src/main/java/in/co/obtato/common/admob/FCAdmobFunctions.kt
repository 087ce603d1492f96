/*
 * Starts the Mobile Ads SDK in the free build and opens the screen of a titles row by its class
 * name. mRewardedAd is kept on this object rather than in the fragment that uses it.
 */
package `in`.co.obtato.common.admob

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * AdMob set-up for the free build and the step between a titles row and its screen.
 */
class FCAdmobFunctions(private val activity: MainActivity) {

    // The rewarded ad of FCBuyOrWatchFragment, kept here so that it outlives the fragment's view.
    var mRewardedAd: RewardedAd? = null

    fun setupGoogleAd() {
        // Pro builds skip SDK start-up; the application context is passed so the SDK does not hold
        // on to the activity.
        if (!FreePaid.proVersion) {
            MobileAds.initialize(activity.applicationContext)
        }
    }

    /**
     * Opens the screen of a titles row; javaclass is relative to "in.co.obtato.".
     */
    fun showAdOrFragment(javaclass: String) {
        // For example "piping.Foo" loads "in.co.obtato.piping.Foo".
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.$javaclass")
    }
}
