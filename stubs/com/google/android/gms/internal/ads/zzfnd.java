// Stand-in for the Google Mobile Ads SDK's overlay display request: names the app it shows.
package com.google.android.gms.internal.ads;

public final class zzfnd {
    private final String appId;

    public zzfnd(String appId) {
        this.appId = appId;
    }

    public String zzg() {
        return appId;
    }
}
