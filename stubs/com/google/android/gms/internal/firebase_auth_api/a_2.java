// Stand-in for a bundled helper of the Google libraries: y stores a boolean setting; A fails on a SkuDetails, which this build has none of.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.SharedPreferences;

public final class a_2 {
    public static void y(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void A(Object skuDetails) {
        throw new IllegalArgumentException("SkuDetails are not supported: " + skuDetails);
    }
}
