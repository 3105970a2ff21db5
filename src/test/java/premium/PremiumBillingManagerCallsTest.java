/*
 * Calls the billing manager's methods directly, with its loosely typed fields set by hand to the
 * objects each method expects. The tests cover restoring a comma-separated queue from shared
 * preferences and writing it back, the checks that refuse bad billing-flow parameters, handing a
 * connection failure to the client registered under a key, and showing an ad overlay or reporting
 * why it cannot be shown.
 */
package premium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import app.premium.*;
import com.google.android.gms.common.api.internal.ApiClient;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.internal.ads.*;
import config.AdConfig;
import connection.ConnectionStatus;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumBillingManagerCallsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void queueIsRestoredAndWrittenBack() {
        SharedPreferences prefs = context.getSharedPreferences("topics", 0);
        // Empty items between commas are expected to be dropped on restore, leaving S!a and S!b.
        prefs.edit().putString("topic_operation_queue", "S!a,,S!b,").commit();
        // Runnable::run executes the write-back on the calling thread, so prefs are updated before
        // enqueue returns.
        PremiumBillingManager queue = PremiumBillingManager.restoreFromPrefs(prefs, Runnable::run);
        // An empty entry and one containing a comma are refused with false; only S!c is added,
        // giving S!a,S!b,S!c, with a comma after every entry.
        assertFalse(queue.enqueue(""));
        assertFalse(queue.enqueue("S!c,d"));
        assertTrue(queue.enqueue("S!c"));
        assertEquals("S!a,S!b,S!c,", prefs.getString("topic_operation_queue", null));
    }

    /**
     * Each product carries a type and a JSON package name, the two values the checks compare.
     */
    private static ProductParams product(String type, String packageName) throws Exception {
        ProductParams params = new ProductParams();
        params.details = new ProductInfo(type, new JSONObject().put("packageName", packageName));
        return params;
    }

    /**
     * Expects buildBillingParams to throw IllegalArgumentException whose message contains the
     * given text.
     */
    private static void refused(PremiumBillingManager manager, String message) {
        try {
            manager.buildBillingParams();
            fail(message);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void billingParamsRefuseBadInput() throws Exception {
        PremiumBillingManager manager = new PremiumBillingManager();
        // With nothing set, the missing product details are reported first.
        refused(manager, "Details of the products must be provided.");
        // A non-empty list in the activity field together with product params counts as both kinds
        // of product, which is refused.
        manager.activity = new ArrayList<>(Arrays.asList("sku"));
        manager.context = Arrays.asList(product("subs", "p"));
        refused(manager, "not both");
        manager.activity = null;
        // A null entry is refused, then mixed product types, then mixed package names.
        manager.context = Arrays.asList(product("subs", "p"), null);
        refused(manager, "ProductDetailsParams cannot be null.");
        manager.context = Arrays.asList(product("subs", "p"), product("inapp", "p"));
        refused(manager, "same ProductType");
        manager.context = Arrays.asList(product("subs", "p"), product("subs", "q"));
        refused(manager, "same package name");
        manager.context = Arrays.asList(product("subs", "p"), product("subs", "p"));
        // Update params need exactly one of an old purchase token and an external transaction id:
        // none is refused as missing, both as not both.
        UpdateParams update = new UpdateParams();
        manager.prefs = update;
        refused(manager, "must be provided");
        update.oldPurchaseToken = "old";
        update.externalTransactionId = "ext";
        refused(manager, "not both");
        update.externalTransactionId = null;
        // With one token and two matching products the build succeeds and carries the token into
        // the update params.
        FlowParams params = manager.buildBillingParams();
        assertEquals("old", params.updateParams.purchaseToken);
        assertEquals(2, params.productDetailsParams.size());
    }

    @Test
    public void connectionFailureReachesTheRegisteredClient() {
        PremiumBillingManager manager = new PremiumBillingManager();
        GoogleApiManager apiManager = new GoogleApiManager();
        ApiClient client = new ApiClient();
        ApiKey key = new ApiKey("billing");
        manager.prefs = apiManager;
        // The first failure uses a key with no registered client; the client registered afterwards
        // must see only the second failure.
        manager.pendingValue = new ApiKey("other");
        manager.onConnectionFailed(new ConnectionStatus(7, "lost"));
        // Failures are delivered through the main looper, so it is idled before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        apiManager.clients.put(key, client);
        manager.pendingValue = key;
        ConnectionStatus failure = new ConnectionStatus(8, "timeout");
        manager.onConnectionFailed(failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(failure, client.failure);
    }

    /**
     * Idles the main looper so posted events have loaded, then returns the web view's last loaded
     * URL.
     */
    private static String lastEvent(zzcfb webView) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void adOverlayIsShownOrItsErrorReported() {
        PremiumBillingManager manager = new PremiumBillingManager();
        zzcfb webView = new zzcfb(context);
        zzfnd request = new zzfnd("app-1");
        // Without the store package installed the overlay cannot be bound, and the error is
        // reported into the web view.
        manager.showOverlay(webView, request);
        assertTrue(lastEvent(webView).contains("LMDOverlay not bound"));
        // Installing the store package lets the overlay open: the request reaches the object in
        // the activity field and an opened event follows.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).installPackage(store);
        manager.showOverlay(webView, request);
        assertSame(request, ((zzfmt) manager.activity).shown);
        assertTrue(lastEvent(webView).contains("onLMDOverlayOpened"));

        // The overlay request's session token comes from the billingClient field; with that null
        // the request has none and a missing-token error is reported.
        manager.billingClient = "token-1";
        assertEquals("token-1", manager.buildOverlayRequest().sessionToken);
        // The flag is on only inside try and cleared in finally so it does not carry into later
        // tests; while on, the request also carries the app id.
        AdConfig.instance.flags.put(zzbbk.zzjN, true);
        try {
            manager.showOverlay(webView, request);
            assertEquals("app-1", manager.buildOverlayRequest().appId);
        } finally {
            AdConfig.instance.flags.clear();
        }
        manager.billingClient = null;
        assertNull(manager.buildOverlayRequest().sessionToken);
        assertTrue(lastEvent(webView).contains("Missing session token"));
    }
}
