/*
 * Filters the store's purchase list down to one product and forwards each match, with a fixed plan
 * label, to the billing manager's handlePurchase. The public constructor reads the product id from
 * a string resource and binds the label "sixmonth"; the protected one lets a subclass bind a
 * different id and label.
 */
package restore;

import android.content.Context;

import app.premium.BillingResponse;
import app.premium.PlayBillingClient;
import app.premium.PremiumBillingManager;

import com.android.billingclient.api.Purchase;

import dev.ai.generator.art.R;

import java.util.List;

/** Hands the store's purchases of one product to handlePurchase: the six-month plan here, others in subclasses. */
public class SubscriptionRestoreListener implements PlayBillingClient.PurchasesListener {
    private final PremiumBillingManager manager;
    private final String productId;
    private final String type;

    public SubscriptionRestoreListener(PremiumBillingManager manager, Context context) {
        // The label given here is the type string handlePurchase receives for every matching
        // purchase.
        this(manager, context.getString(R.string.premium_six_month_id), "sixmonth");
    }

    protected SubscriptionRestoreListener(PremiumBillingManager manager, String productId, String type) {
        this.manager = manager;
        this.productId = productId;
        this.type = type;
    }

    @Override
    public void onPurchases(BillingResponse result, List<Purchase> purchases) {
        // A purchase is forwarded once when its product list contains the bound id, even if it
        // lists other products too; an empty list forwards nothing.
        for (Purchase p : purchases) {
            if (p.getProducts().contains(productId)) {
                manager.handlePurchase(p, type);
            }
        }
    }
}
