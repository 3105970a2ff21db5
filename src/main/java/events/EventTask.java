package events;

import app.premium.PremiumBillingManager;

import com.google.android.gms.internal.ads.zzcfb;

import java.util.HashMap;

/** The manager's event runnables; case 7 posts an event to its ad web view. */
public final class EventTask implements Runnable {
    private final PremiumBillingManager manager;
    private final String event;
    private final HashMap properties;
    private final int kind;

    public EventTask(PremiumBillingManager manager, String event, HashMap properties, int kind, int unused) {
        this.manager = manager;
        this.event = event;
        this.properties = properties;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((zzcfb) manager.context).zzb(event, properties);
        }
    }
}
