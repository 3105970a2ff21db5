// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener.
package app.premium;

public interface AcknowledgeCallback {
    void onAcknowledged(BillingResponse result);
}
