package overlay;

import app.premium.PremiumBillingManager;

import com.google.android.gms.internal.ads.zzfng;

import java.util.HashMap;

/** Hands each overlay event on to the ad web view's page. */
public final class OverlayListener implements zzfng {
    private final PremiumBillingManager manager;

    public OverlayListener(PremiumBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void zza(String event) {
        manager.postWebEvent(event, new HashMap());
    }
}
