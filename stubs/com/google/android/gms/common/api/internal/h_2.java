// Stand-in for Play services' API manager: its clients by key, and the handler its work runs on.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class h_2 {
    public final Map<a_2, G_2> y = new ConcurrentHashMap<>();
    public final Handler C = new Handler(Looper.getMainLooper());
}
