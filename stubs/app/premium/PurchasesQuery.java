// Stand-in for Google Play Billing's QueryPurchasesParams and its builder.
package app.premium;

public final class PurchasesQuery {
    public String productType;

    public PurchasesQuery(int unused) {
    }

    public PurchasesQuery build() {
        return this;
    }
}
