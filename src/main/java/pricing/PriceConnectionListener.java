package pricing;

import android.content.Context;

import app.premium.BillingResponse;
import app.premium.PlayBillingClient;
import app.premium.PremiumBillingManager;

import views.PriceCallback;

/** Case 13: once the store is connected, asks it for the product's price. */
public final class PriceConnectionListener implements PlayBillingClient.StateListener {
    private final PremiumBillingManager manager;
    private final String productType;
    private final PriceCallback callback;
    private final String productId;

    public PriceConnectionListener(PremiumBillingManager manager, String productType, PriceCallback callback,
            String productId, Context context, int which) {
        this.manager = manager;
        this.productType = productType;
        this.callback = callback;
        this.productId = productId;
    }

    @Override
    public void onSetupFinished(BillingResponse result) {
        if (result.responseCode == 0) {
            manager.queryProductDetails(productId, callback, productType);
        }
    }
}
