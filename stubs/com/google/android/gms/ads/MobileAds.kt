// Stand-in for AdMob's SDK entry point (AdMob is not served here). Every load answers "no fill";
// only a test's own call to deliverAdsForTest() makes loads deliver. It never changes pro status.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    internal var delivers = false

    /**
     * The body is empty here, whereas AdMob's initialize starts the SDK.
     */
    @JvmStatic
    fun initialize(context: Context) {}

    @JvmStatic
    fun deliverAdsForTest(deliver: Boolean) {
        delivers = deliver
    }
}
