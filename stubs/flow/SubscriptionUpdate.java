// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams.
package flow;

public final class SubscriptionUpdate {
    public String purchaseToken;
    public int replacementMode;
    public String externalTransactionId;
}
