package acknowledge;

import android.util.Log;

import app.premium.AcknowledgeCallback;
import app.premium.BillingResponse;
import app.premium.PremiumBillingManager;

/** Logs the store's answer to acknowledging a purchase. */
public final class AcknowledgeHandler implements AcknowledgeCallback {
    public AcknowledgeHandler(PremiumBillingManager manager) {
    }

    @Override
    public void onAcknowledged(BillingResponse result) {
        Log.d("newCheckPremium", "acknowledged: " + result.responseCode);
    }
}
