// Stand-in for the Google Mobile Ads SDK's overlay update request builder.
package com.google.android.gms.internal.ads;

public final class zzfnh {
    private final zzfni request = new zzfni();

    public zzfnh zza(String appId) {
        request.appId = appId;
        return this;
    }

    public zzfnh zzb(String sessionToken) {
        request.sessionToken = sessionToken;
        return this;
    }

    public zzfni zzc() {
        return request;
    }
}
