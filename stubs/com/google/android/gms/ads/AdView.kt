// Stand-in for AdMob's banner view (AdMob is not served here). It loads nothing and reports
// "no fill" to its listener unless a test's own call to MobileAds.deliverAdsForTest() makes it deliver.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null
    var adUnitId: String = ""

    fun loadAd(request: AdRequest) {
        post {
            if (MobileAds.delivers) adListener?.onAdLoaded()
            else adListener?.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
        }
    }
}
