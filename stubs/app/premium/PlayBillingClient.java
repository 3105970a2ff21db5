// Stand-in for Google Play Billing's client: a store of the app's three products whose user pays for nothing unless a test sets purchases.
package app.premium;

import android.app.Activity;
import android.content.Context;
import com.android.billingclient.api.Purchase;
import dev.ai.generator.art.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import params.AcknowledgeParams;

public final class PlayBillingClient {
    public interface StateListener { void onSetupFinished(BillingResponse result); }

    public interface DetailsListener { void onDetails(BillingResponse result, List<ProductInfo> details); }

    public interface PurchasesListener { void onPurchases(BillingResponse result, List<Purchase> purchases); }

    private static final int[] IDS = {R.string.premium_lifetime_id, R.string.premium_monthly_id, R.string.premium_six_month_id};
    private static final String[] TYPES = {"inapp", "subs", "subs"};
    private static final String[] PRICES = {"$24.99", "$4.99", "$19.99"};
    private static final List<Purchase> owned = new ArrayList<>();
    private final Context context;
    private final PurchaseUpdateListener listener;
    private boolean ready;

    public PlayBillingClient(PendingPurchasesOptions options, Context context, PurchaseUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Test hook: what the store's user owns, and pays for when asked. */
    public static void setPurchasesForTest(Purchase... purchases) {
        owned.clear();
        owned.addAll(Arrays.asList(purchases));
    }

    public void startConnection(StateListener l) {
        ready = true;
        l.onSetupFinished(new BillingResponse(0));
    }

    public boolean isReady() {
        return ready;
    }

    private ProductInfo product(String id) {
        for (int i = 0; i < IDS.length; i++) {
            if (context.getString(IDS[i]).equals(id)) {
                return new ProductInfo(TYPES[i], new JSONObject(Map.of("productId", id, "price", PRICES[i], "packageName", context.getPackageName())));
            }
        }
        return null;
    }

    public void queryProductDetails(DetailsQuery query, DetailsListener l) {
        List<ProductInfo> found = new ArrayList<>();
        for (Object o : query.products) {
            ProductQuery q = (ProductQuery) o;
            ProductInfo p = product(q.productId);
            if (p != null && p.productType.equals(q.productType)) found.add(p);
        }
        l.onDetails(new BillingResponse(0), found);
    }

    public void queryPurchases(PurchasesQuery query, PurchasesListener l) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : owned) {
            if (query.productType.equals(product(p.getProducts().get(0)).productType)) found.add(p);
        }
        l.onPurchases(new BillingResponse(0), found);
    }

    /** Shows the purchase screen (the listener hears OK), then answers with what the user paid for, or 1 (canceled). */
    public BillingResponse launchBillingFlow(Activity activity, FlowParams params) {
        String id = ((ProductParams) params.productDetailsParams.get(0)).details.json.optString("productId");
        List<Purchase> paid = new ArrayList<>();
        for (Purchase p : owned) {
            if (p.getProducts().contains(id)) paid.add(p);
        }
        BillingResponse ok = new BillingResponse(0);
        listener.onPurchasesUpdated(ok, null);
        if (paid.isEmpty()) listener.onPurchasesUpdated(new BillingResponse(1), null);
        else listener.onPurchasesUpdated(ok, paid);
        return ok;
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeCallback callback) {
        int code = 8;
        for (Purchase p : owned) {
            if (params.purchaseToken.equals(p.c.optString("purchaseToken"))) {
                try {
                    p.c.put("acknowledged", true);
                    code = 0;
                } catch (JSONException e) {
                    code = 6;
                }
            }
        }
        callback.onAcknowledged(new BillingResponse(code));
    }
}
