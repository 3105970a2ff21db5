// Stand-in for the Google Mobile Ads SDK's flag list: the one flag the app reads.
package com.google.android.gms.internal.ads;

public final class zzbbk {
    /** Whether the overlay request names the app id. */
    public static final zzbbc<Boolean> zzjN = new zzbbc<>("gads:lmd_overlay:app_id:enabled", false);
}
