// Stand-in for Firebase's notification-params reader: the "gcm.n."/"gcm.notification." keys of a message bundle.
package com.google.android.gms.common.internal;

import android.os.Bundle;

public final class e_2 {
    private final Bundle b;

    public e_2(Bundle bundle) {
        b = bundle;
    }

    /** Whether the bundle carries a notification part. */
    public static boolean E(Bundle bundle) {
        for (String k : bundle.keySet()) if (k.startsWith("gcm.n.") || k.startsWith("gcm.notification.")) return true;
        return false;
    }

    public String a(String key) {
        String v = b.getString("gcm.notification." + key);
        return v != null ? v : b.getString("gcm.n." + key);
    }
}
