// Stand-in for the Google Mobile Ads SDK's overlay listener: told each overlay event.
package com.google.android.gms.internal.ads;

public interface zzfng {
    void zza(String event);
}
