// Stand-in for Google Play Billing's AcknowledgePurchaseParams.
package params;

public final class AcknowledgeParams {
    public String purchaseToken;
}
