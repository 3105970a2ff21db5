// Stand-in for Play services' API manager: its clients by key, and the handler its work runs on.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleApiManager {
    public final Map<ApiKey, ApiClient> clients = new ConcurrentHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
}
