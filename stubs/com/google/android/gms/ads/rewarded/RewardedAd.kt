// Stand-in for Google Mobile Ads' rewarded ad: a load delivers a plain ad, which counts its showings.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    abstract fun onAdLoaded(ad: RewardedAd)
    abstract fun onAdFailedToLoad(error: LoadAdError)
}

class RewardedAd {
    var shown = 0
        private set

    fun show(activity: Activity, onReward: (Any?) -> Unit) {
        shown++
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) = callback.onAdLoaded(RewardedAd())
    }
}
