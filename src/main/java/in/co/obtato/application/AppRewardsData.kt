/*
 * Turns a finished rewarded ad into navigation: it loads the screen whose class name is held in
 * FCMainData.afterInterstitialFragment. That field must therefore be set before giveRewards runs.
 */
package `in`.co.obtato.application

import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * The reward of a watched rewarded ad (FCBuyOrWatchFragment): the screen named to follow the ad
 * watch opens. Pro status is not touched.
 */
class AppRewardsData(private val activity: MainActivity) {

    fun giveRewards() {
        FCFragmentFunctions(activity).loadFragmentByName(FCMainData.afterInterstitialFragment)
    }
}
