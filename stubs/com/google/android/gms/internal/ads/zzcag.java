// Stand-in for the Google Mobile Ads SDK's executors: zze runs work on the main thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class zzcag {
    public static final Executor zze = new Handler(Looper.getMainLooper())::post;
}
