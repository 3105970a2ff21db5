package callbacks;

import android.app.Activity;

import app.premium.BillingResponse;
import app.premium.PlayBillingClient;
import app.premium.PremiumBillingManager;
import app.premium.ProductInfo;
import app.premium.ProductParams;
import app.premium.UpdateParams;

import java.util.Collections;
import java.util.List;

import views.PriceCallback;

/** The store's product details: 16 launches the purchase flow, 17 hands the price to a PriceCallback. */
public final class DetailsCallback implements PlayBillingClient.DetailsListener {
    private final PremiumBillingManager manager;
    private final Object target;
    private final int which;

    public DetailsCallback(PremiumBillingManager manager, String productType, Object target, int which, int unused) {
        this.manager = manager;
        this.target = target;
        this.which = which;
    }

    @Override
    public void onDetails(BillingResponse result, List<ProductInfo> details) {
        if (result.responseCode != 0 || details.isEmpty()) {
            return;
        }
        if (which == 17) {
            ((PriceCallback) target).onPrice(details.get(0).json.optString("price"));
            return;
        }
        // buildBillingParams reads a bare manager's fields as the flow builder's: context the products, prefs the update params.
        ProductParams product = new ProductParams();
        product.details = details.get(0);
        UpdateParams update = new UpdateParams();
        update.tokenOptional = true;
        PremiumBillingManager builder = new PremiumBillingManager();
        builder.context = Collections.singletonList(product);
        builder.prefs = update;
        ((PlayBillingClient) manager.billingClient).launchBillingFlow((Activity) manager.activity, builder.buildBillingParams());
    }
}
