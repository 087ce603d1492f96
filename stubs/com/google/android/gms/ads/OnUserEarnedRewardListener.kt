// Stand-in for AdMob's reward listener (AdMob is not served here).
package com.google.android.gms.ads

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

class RewardItem(val type: String, val amount: Int)
