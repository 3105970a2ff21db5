// Stand-in for Google Mobile Ads' interstitial ad: a load delivers a plain ad, which counts its showings.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)
    abstract fun onAdFailedToLoad(error: LoadAdError)
}

class InterstitialAd {
    var shown = 0
        private set

    fun show(activity: Activity) {
        shown++
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) = callback.onAdLoaded(InterstitialAd())
    }
}
