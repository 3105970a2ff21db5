// Stand-in for Firebase's notification-params reader: the "gcm.n."/"gcm.notification." keys of a message bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the bundle carries a notification part. */
    public static boolean isNotification(Bundle bundle) {
        for (String k : bundle.keySet()) if (k.startsWith("gcm.n.") || k.startsWith("gcm.notification.")) return true;
        return false;
    }

    public String getString(String key) {
        String v = bundle.getString("gcm.notification." + key);
        return v != null ? v : bundle.getString("gcm.n." + key);
    }
}
