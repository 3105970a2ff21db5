// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams.
package app.premium;

public final class ProductParams {
    public ProductInfo details;
}
