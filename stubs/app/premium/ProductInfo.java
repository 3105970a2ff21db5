// Stand-in for Google Play Billing's ProductDetails: the product's type and its JSON.
package app.premium;

import org.json.JSONObject;

public final class ProductInfo {
    public final String productType;
    public final JSONObject json;

    public ProductInfo(String productType, JSONObject json) {
        this.productType = productType;
        this.json = json;
    }
}
