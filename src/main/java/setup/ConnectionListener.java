/*
 * Waits for the billing connection to finish setting up and, when it succeeds, asks the manager to
 * look up the product whose id and type were set on the public fields beforehand.
 */
package setup;

import android.content.Context;

import app.premium.BillingResponse;
import app.premium.PlayBillingClient;
import app.premium.PremiumBillingManager;

/** Once the store is connected, looks up the product to buy. */
public final class ConnectionListener implements PlayBillingClient.StateListener {
    public PremiumBillingManager manager;
    public Context context;
    public String productType;
    public String productId;

    @Override
    public void onSetupFinished(BillingResponse result) {
        // Any other response code ends here, so no product query is made.
        if (result.responseCode == 0) {
            manager.queryProductAsync(productId, productType);
        }
    }
}
