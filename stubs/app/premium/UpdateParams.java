// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams builder.
package app.premium;

public final class UpdateParams {
    public String oldPurchaseToken;
    public String externalTransactionId;
    public boolean tokenOptional;
    public int replacementMode;
}
