// Stand-in for Firebase's RemoteMessage: the delivered bundle, its data map and its notification part.
package com.google.firebase.messaging;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    private Map<String, String> data;
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: the bundle's string values except the "gcm." and "google." keys. */
    public Map<String, String> getData() {
        if (data == null) {
            data = new ArrayMap<>();
            for (String k : bundle.keySet()) {
                Object v = bundle.get(k);
                if (v instanceof String && !k.startsWith("gcm.") && !k.startsWith("google.")) data.put(k, (String) v);
            }
        }
        return data;
    }

    /** The notification part: its title and body. */
    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams params) {
            title = params.getString("title");
            body = params.getString("body");
        }
    }
}
