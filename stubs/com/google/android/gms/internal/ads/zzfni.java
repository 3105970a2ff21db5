// Stand-in for the Google Mobile Ads SDK's overlay update request: the app id or the session token.
package com.google.android.gms.internal.ads;

public final class zzfni {
    public String appId;
    public String sessionToken;

    public static zzfnh zzc() {
        return new zzfnh();
    }
}
