// Stand-in for Google Play Billing's PurchasesUpdatedListener.
package app.premium;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResponse result, List purchases);
}
