// Stand-in for Google Play Billing's Purchase, read from its JSON (productId, purchaseState 1 bought / 2 pending, purchaseToken, acknowledged).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public List<String> getProducts() {
        return Collections.singletonList(c.optString("productId"));
    }

    public int getPurchaseState() {
        return c.optInt("purchaseState");
    }
}
