// Stand-in for the Google Mobile Ads SDK's overlay service binder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzfmu {
    public static zzfmt zza(Context context) {
        return new zzfmt();
    }
}
