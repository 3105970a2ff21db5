// Stand-in for Google Play Billing's QueryProductDetailsParams.Builder.
package query;

import lists.ItemList;

public final class DetailsQueryBuilder {
    public ItemList products;

    public void setProducts(ItemList products) {
        this.products = products;
    }
}
