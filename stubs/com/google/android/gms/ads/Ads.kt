// Stand-in for Google Mobile Ads (an AAR and an ad service): requests, load errors, and an initialisation done at once.
package com.google.android.gms.ads

import android.content.Context

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

object MobileAds {
    fun initialize(context: Context, onComplete: (Any?) -> Unit) = onComplete(null)
}
