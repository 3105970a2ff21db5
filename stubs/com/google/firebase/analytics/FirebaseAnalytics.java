// Stand-in for Firebase Analytics (an AAR and a Google service): keeps the events the app logs, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    /** Each logged event's name, in order. */
    public final List<String> events = new ArrayList<>();
    /** Each logged event's parameters, in the same order. */
    public final List<Bundle> params = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Logs the event {@code name} with its parameters. */
    public synchronized void logEvent(String name, Bundle bundle) {
        Log.d("FirebaseAnalytics", name + " " + bundle);
        events.add(name);
        params.add(bundle);
    }
}
