// Stand-in for Google Play Billing's QueryProductDetailsParams.Product and its builder.
package app.premium;

public final class ProductQuery {
    public String productId;
    public String productType;

    public ProductQuery build() {
        return this;
    }
}
