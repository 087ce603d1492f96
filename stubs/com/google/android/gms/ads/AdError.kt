// Stand-in for AdMob's error types (AdMob is not served here).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)
