// Stand-in for Google Play Billing's QueryProductDetailsParams.
package app.premium;

import lists.ItemList;
import query.DetailsQueryBuilder;

public final class DetailsQuery {
    public final ItemList products;

    public DetailsQuery(DetailsQueryBuilder builder) {
        products = builder.products;
    }
}
