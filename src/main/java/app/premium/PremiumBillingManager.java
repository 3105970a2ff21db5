/*
 * Runs premium in-app purchases for the app and, on other instances, several helper jobs that
 * reuse the same five untyped fields. The billing path connects a Play Billing client, queries
 * product details and prices, and turns purchase updates into SharedPreferences flags, analytics
 * events and screen changes. restoreFromPrefs builds a comma-separated string queue that is loaded
 * from preferences and drained on an executor. Other paths validate billing flow parameters,
 * forward connection failures to a GoogleApiManager, and bind an ad overlay service and report its
 * errors. Each method casts the fields to the types its own setup stored, so it must only run on
 * an instance prepared that way.
 */
package app.premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import acknowledge.AcknowledgeHandler;

import callbacks.DetailsCallback;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.api.internal.ApiClient;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ManagerTask;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfmu;
import com.google.android.gms.internal.ads.zzfnd;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfnh;
import com.google.android.gms.internal.ads.zzfni;
import com.google.android.gms.internal.ads.zzfoc;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.AdConfig;

import connection.ConnectionStatus;

import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.main.MainActivity;
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;

import events.EventTask;

import flow.SubscriptionUpdate;

import handlers.ResultHandler;

import lists.ItemList;
import lists.ListFactory;

import logging.AdLog;

import overlay.OverlayListener;

import params.AcknowledgeParams;

import pricing.PriceConnectionListener;

import query.DetailsQueryBuilder;

import refresh.MonthlyRefreshListener;

import restore.SubscriptionRestoreListener;

import runtime.AdRuntime;

import setup.ConnectionListener;

import tasks.QueueTask;

import ui.UiTask;

import views.PriceCallback;
import views.TrialDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Receives purchase updates from PlayBillingClient through PurchaseUpdateListener, and connection
 * failures through OnConnectionFailedListener.
 */
public final class PremiumBillingManager implements com.google.android.gms.common.api.internal.OnConnectionFailedListener, PurchaseUpdateListener {
    // The fields hold different kinds of state depending on which entry point set up the instance.
    public Object context;
    /**
     * The current Activity for billing, the ArrayDeque of queued strings, the SKU list for
     * buildBillingParams, or the overlay adapter returned by bindOverlayService.
     */
    public Object activity;
    /**
     * In billing it is set by a code-0 purchase result and cleared by the next code-1 result. The
     * queue checks it before starting a drain task, buildBillingParams copies it as the
     * personalized flag, and the overlay path uses it to mean bound.
     */
    public boolean busy;
    /**
     * Holds the SharedPreferences for billing, the Executor for the queue, the UpdateParams for
     * buildBillingParams, the GoogleApiManager for failure forwarding, or the overlay listener.
     */
    public Object prefs;
    /**
     * Holds the queue separator, the AcknowledgeHandler created while handling a purchase, the
     * profile id, the ApiKey used for client lookup, or the overlay request id.
     */
    public Object pendingValue;
    /**
     * Holds the PlayBillingClient, the preferences key of the queue, the account id, or the
     * overlay session token.
     */
    public Object billingClient;

    /**
     * The preferences file is named after the package and opened with mode 0 (private), so every
     * instance built from the same Context reads and writes the same flags.
     */
    public PremiumBillingManager(Context a, Activity b) {
        Log.e("newCheckPremium", " get premium called ");
        this.context = a;
        this.activity = b;
        this.busy = false;
        this.prefs = a.getSharedPreferences(a.getPackageName(), 0);
    }

    /**
     * Leaves all fields null and busy false; restoreFromPrefs fills them in for the queue role.
     */
    public PremiumBillingManager() {

    }

    /**
     * Loads the stored queue string under the key "topic_operation_queue" and splits it on ",".
     * For example "a,,b," splits with limit -1 into "a", "", "b", "" and queues only "a" and "b".
     * A stored value with no comma, such as a lone "a", is not loaded at all.
     */
    public static PremiumBillingManager restoreFromPrefs(SharedPreferences prefs, Executor executor) {
        PremiumBillingManager m = new PremiumBillingManager();
        m.activity = new ArrayDeque();
        m.busy = false;
        m.context = prefs;
        m.billingClient = "topic_operation_queue";
        m.pendingValue = ",";
        m.prefs = executor;
        // Locks the deque itself, the same monitor enqueue uses, so loading and adding never
        // interleave.
        Object synchronizedQueue = m.activity;
        synchronized (synchronizedQueue) {
            ((ArrayDeque) m.activity).clear();
            String v = ((SharedPreferences) m.context).getString((String) m.billingClient, "");

            if (!TextUtils.isEmpty(v) && v.contains((String) m.pendingValue)) {
                // The -1 limit keeps trailing empty pieces; the isEmpty check below discards them
                // together with any empty middle entries.
                String[] entries = v.split((String) m.pendingValue, -1);
                if (entries.length == 0) {
                    Log.e("FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String entry : entries) {
                    if (!TextUtils.isEmpty(entry)) {
                        ((ArrayDeque) m.activity).add(entry);
                    }
                }
            }
        }

        return m;
    }

    /**
     * Returns false without queuing for an empty element or one that contains the separator,
     * because such an element would not split back into the same single entry when the queue is
     * reloaded.
     */
    public final boolean enqueue(String elem) {
        if (!TextUtils.isEmpty(elem) && !elem.contains((String) this.pendingValue)) {
            Object queue = this.activity;
            synchronized (queue) {
                boolean r = ((ArrayDeque) this.activity).add(elem);
                // Starts a QueueTask on the stored Executor only if busy is false; the task runs
                // outside this lock.
                if (r && !this.busy) {
                    ((Executor) this.prefs).execute(new QueueTask(this, 20));
                }

                return r;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks and assembles launch parameters from the fields: activity is the SKU list, context
     * the product-details list, billingClient the account id, pendingValue the profile id, prefs
     * the UpdateParams, and busy the personalized flag. Exactly one of the two lists must be
     * non-empty.
     */
    public final FlowParams buildBillingParams() {
        ArrayList skus = (ArrayList) this.activity;
        boolean hasSkus = skus != null && !skus.isEmpty();
        List products = (List) this.context;
        boolean hasProducts = products != null && !products.isEmpty();
        if (!hasSkus && !hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (hasSkus && hasProducts) {
            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
        }
        if (hasSkus) {
            if (((ArrayList) this.activity).contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // A SKU list with more than one entry reaches "throw null", which the language turns
            // into a NullPointerException.
            if (((ArrayList) this.activity).size() > 1) {
                com.google.android.gms.internal.firebase_auth_api.a_2.A(((ArrayList) this.activity).get(0));
                throw null;
            }
        } else {
            ProductParams first = (ProductParams) ((List) this.context).get(0);
            // Every product after the first must share the first product's type, unless it is
            // "play_pass_subs". For example, first "subs" with second "inapp" throws, while first
            // "subs" with second "play_pass_subs" passes.
            for (int i = 0; i < ((List) this.context).size(); ++i) {
                ProductParams p = (ProductParams) ((List) this.context).get(i);
                if (p == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }

                if (i != 0) {
                    ProductInfo pd = p.details;
                    if (!pd.productType.equals(first.details.productType) && !pd.productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }

            // optString returns "" when "packageName" is missing. The comparison is skipped when
            // either the first or the current product is "play_pass_subs".
            String packageName = first.details.json.optString("packageName");
            for (ProductParams p : (List<ProductParams>) this.context) {
                if (!first.details.productType.equals("play_pass_subs") && !p.details.productType.equals("play_pass_subs")
                        && !packageName.equals(p.details.json.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
        }

        FlowParams params = new FlowParams(0);
        // Any SKU list that got through validation also ends in "throw null" here, so only the
        // product-details path reaches the return.
        if (hasSkus) {
            com.google.android.gms.internal.firebase_auth_api.a_2.A(((ArrayList) this.activity).get(0));
            throw null;
        }

        // True only when products were given and the first one's JSON carries a non-empty
        // packageName.
        params.hasPackageName = hasProducts && !((ProductParams) ((List) this.context).get(0)).details
                .json.optString("packageName").isEmpty();
        params.accountId = (String) this.billingClient;
        params.profileId = (String) this.pendingValue;
        UpdateParams oi = (UpdateParams) this.prefs;
        // TextUtils.isEmpty(null) is true, so the second term is always false and hasSku depends
        // only on oldPurchaseToken.
        boolean hasSku = !TextUtils.isEmpty((String) oi.oldPurchaseToken) || !TextUtils.isEmpty(null);
        boolean hasToken = !TextUtils.isEmpty((String) oi.externalTransactionId);
        // Exactly one of the old purchase token and the original external transaction id must be
        // set. Setting neither is allowed only when tokenOptional is true.
        if (hasSku && hasToken) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!oi.tokenOptional && !hasSku && !hasToken) {
            throw new IllegalArgumentException(
                    "Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        SubscriptionUpdate oldSkuInfoParams = new SubscriptionUpdate();
        oldSkuInfoParams.purchaseToken = (String) oi.oldPurchaseToken;
        oldSkuInfoParams.replacementMode = oi.replacementMode;
        oldSkuInfoParams.externalTransactionId = (String) oi.externalTransactionId;
        params.updateParams = oldSkuInfoParams;
        ArrayList skuList = (ArrayList) this.activity;
        // Takes a new ArrayList of the SKUs, so later changes to the field's list do not reach the
        // returned params.
        params.skuDetails = skuList != null ? new ArrayList<>(skuList) : new ArrayList<>();
        params.personalized = this.busy;
        List productList = (List) this.context;
        params.productDetailsParams = productList != null ? zzai.zzj(productList) : zzai.zzk();
        return params;
    }

    /**
     * Creates a PlayBillingClient with this manager as its purchase listener and stores it in
     * billingClient, where queryProductDetails, queryProductAsync and handlePurchase expect to
     * find it. The ConnectionListener carries the product id and type on to the work that follows
     * the connection. Every exception, including the invalid-Context one, is printed and
     * swallowed.
     */
    public final void connect(Context context, String productId, String productType) {
        try {
            Log.e("newCheckPremium", " call iap called ");
            // One-time pending purchases are turned on and prepaid ones off before the client is
            // built.
            PendingPurchasesOptions pe = new PendingPurchasesOptions();
            pe.oneTimeEnabled = true;
            pe.prepaidEnabled = false;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else if (!pe.oneTimeEnabled) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            } else {
                PlayBillingClient client = new PlayBillingClient(pe, context, this);
                this.billingClient = client;
                ConnectionListener listener = new ConnectionListener();
                listener.manager = this;
                listener.context = context;
                listener.productType = productType;
                listener.productId = productId;
                client.startConnection(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        try {
            Log.e("newCheckPremium", " on purchase updated called ");
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    if (purchase.getProducts().get(0).contains(((Context) this.context).getString(R.string.premium_lifetime_id))) {
                        this.handlePurchase(purchase, "premiumIAP");
                    }

                    if (purchase.getProducts().get(0).contains(((Context) this.context).getString(R.string.premium_monthly_id))) {
                        this.handlePurchase(purchase, "monthly");
                    }

                    if (purchase.getProducts().get(0).contains(((Context) this.context).getString(R.string.premium_six_month_id))) {
                        this.handlePurchase(purchase, "sixmonth");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int code = billingResult.responseCode;
            // Code 1 is acted on only if a code-0 result set busy earlier; busy is then cleared,
            // so each code-0 result allows one such handling.
            if (code == 1) {
                if (this.busy) {
                    this.busy = false;

                    try {
                        ((SharedPreferences) this.prefs).edit().putBoolean("showDismissNotify", true).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The default of true means a missing "premiumFromSettings" key still goes
                        // on to the skip-or-dialog steps below.
                        if (!((SharedPreferences) this.prefs).getBoolean("premiumFromSettings", true)) {
                            return;
                        }

                        // For English, or when no "6month_trial" value is stored, the onboarding
                        // web view runs its JavaScript handleSkip('back'). These branches need
                        // activity to be an OnBoardingMainActivity.
                        if (((SharedPreferences) this.prefs).getString("languageset", "en").equals("en")) {
                            ((OnBoardingMainActivity) this.activity).webView
                                    .loadUrl("javascript:handleSkip('back')");
                            return;
                        }

                        if (((SharedPreferences) this.prefs).getString("6month_trial", "")
                                .equals("")) {
                            ((OnBoardingMainActivity) this.activity).webView
                                    .loadUrl("javascript:handleSkip('back')");
                            return;
                        }

                        ((SharedPreferences) this.prefs).edit().putBoolean("appOpened", true)
                                .apply();
                        // The trial dialog is sized from the screen width in pixels taken from the
                        // default display metrics.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) this.activity).getWindowManager().getDefaultDisplay()
                                .getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        Dialog dialog = new TrialDialog((Context) this.context,
                                (Activity) this.activity, width);
                        dialog.create();
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                return;
            }

            if (code == 0) {
                this.busy = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same client as connect but registers a PriceConnectionListener that carries the
     * price callback. Unlike connect, this method does not catch exceptions, so a null Context
     * throws to the caller.
     */
    public final void queryPrice(Context context, String productId, String productType, PriceCallback callback) {
        Log.e("newCheckPremium", " get price called ");
        PendingPurchasesOptions pe = new PendingPurchasesOptions();
        pe.oneTimeEnabled = true;
        pe.prepaidEnabled = false;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (!pe.oneTimeEnabled) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        } else {
            PlayBillingClient client = new PlayBillingClient(pe, context, this);
            this.billingClient = client;
            client.startConnection(new PriceConnectionListener(this, productType, callback, productId, context, 13));
        }
    }

    /**
     * Returns silently for a blank name or a client that is not ready. A null name throws a
     * NullPointerException that the catch below prints. Only a type of "lifetime" queries "inapp";
     * any other type, including null, queries "subs".
     */
    public final void queryProductDetails(String productName, PriceCallback callback, String productType) {
        try {
            if (productName.trim().isEmpty()) {
                return;
            }

            if (!((PlayBillingClient) this.billingClient).isReady()) {
                return;
            }

            ItemList t;
            if (productType != null && productType.trim().equals("lifetime")) {
                ProductQuery inappQuery = new ProductQuery();
                inappQuery.productId = productName;
                inappQuery.productType = "inapp";
                t = ListFactory.single(inappQuery.build());
            } else {
                // query product details as subscription
                ProductQuery subsQuery = new ProductQuery();
                subsQuery.productId = productName;
                subsQuery.productType = "subs";
                t = ListFactory.single(subsQuery.build());
            }

            DetailsQueryBuilder cb = new DetailsQueryBuilder();
            cb.setProducts(t);
            DetailsQuery params = new DetailsQuery(cb);
            ((PlayBillingClient) this.billingClient).queryProductDetails(params,
                    new DetailsCallback(this, productType, callback, 17, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing at all if "purchased", "monthlySubscribed" or "sixMonthSubscribed" is already
     * true, so once any premium flag is stored, later purchases leave the stored state unchanged.
     */
    public final void handlePurchase(Purchase purchase, String IAPtype) {
        Log.e("newCheckPremium", " IAPtype: ".concat(IAPtype));
        for (int i = 0; i < purchase.getProducts().size(); i++) {
            Log.e("newCheckPremium",
                    " onQueryPurchasesResponse purchase.getOrderId(): " + purchase.getProducts().get(i));
        }

        if (!((SharedPreferences) this.prefs).getBoolean("purchased", false)
                && !((SharedPreferences) this.prefs).getBoolean("monthlySubscribed", false)
                && !((SharedPreferences) this.prefs).getBoolean("sixMonthSubscribed", false)) {

            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                Log.e("newCheckPremium", "PURCHASED IAPtype: ".concat(IAPtype));
                // The handler is kept in pendingValue and passed as the acknowledgement callback.
                this.pendingValue = new AcknowledgeHandler(this);

                JSONObject jo = purchase.c;
                // optBoolean defaults to true, so a purchase JSON without "acknowledged" is not
                // acknowledged here. The token comes from "token", or from "purchaseToken" when
                // "token" is absent.
                if (!jo.optBoolean("acknowledged", true)) {
                    String token = jo.optString("token", jo.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams ackParams = new AcknowledgeParams();
                    ackParams.purchaseToken = token;
                    ((PlayBillingClient) this.billingClient).acknowledgePurchase(ackParams,
                            (AcknowledgeCallback) this.pendingValue);
                }

                if (IAPtype.trim().equals("premiumIAP")) {
                    com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs, "purchased", true);
                } else {
                    Log.d("purchased", "one");
                    Log.d("monthlySubedaab", "fivemonth ");
                    com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                            "monthlySubscribed", false);
                    com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                            "sixMonthSubscribed", false);
                }

                Log.d("purchasedjson", "IAPtype: ".concat(IAPtype));
                boolean notMonthly;
                // A "monthly" purchase writes monthlySubscribed true directly with edit().apply().
                // notMonthly records that this branch was not taken, for the six-month step that
                // follows.
                if (IAPtype.trim().equals("monthly")) {
                    ((SharedPreferences) this.prefs).edit()
                            .putBoolean("monthlySubscribed", true).apply();
                    Log.d("monthlySubedaab", "purchased fivemonth becames "
                            + ((SharedPreferences) this.prefs).getBoolean("monthlySubscribed", false));
                    notMonthly = false;
                } else {
                    notMonthly = true;
                }

                if (IAPtype.trim().equals("sixmonth")) {
                    com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                            "sixMonthSubscribed", true);
                } else if (notMonthly) {
                    Log.d("purchased", "two");
                    Log.d("monthlySubedaab", "sixmonth ");
                    com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                            "sixMonthSubscribed", false);
                    com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                            "monthlySubscribed", false);
                }

                try {
                    // Logs "premiumpurchased" with the stored language (default "en"). An
                    // analytics failure is printed and does not stop navigation.
                    Bundle bundle = new Bundle();
                    bundle.putString("language", ((SharedPreferences) this.prefs)
                            .getString("languageset", "en"));
                    FirebaseAnalytics.getInstance((Context) this.context)
                            .logEvent("premiumpurchased", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.d("purchasedjson", "appOpened: "
                                + ((SharedPreferences) this.prefs).getBoolean("appOpened", false));
                Log.d("purchasedjson", "monthlySubscribed: "
                                + ((SharedPreferences) this.prefs).getBoolean("monthlySubscribed", false));
                // On the first purchase seen before "appOpened" is set, a UiTask runs on the
                // Activity's UI thread instead of navigating.
                if (!((SharedPreferences) this.prefs).getBoolean("appOpened", false)) {
                    com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                            "appOpened", true);

                    try {
                        ((Activity) this.activity).runOnUiThread(new UiTask(this, 5));
                    } catch (Exception e) {
                        Log.d("alerterror",
                                "purchasedjson alert error: " + e.getMessage());
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // "premiumapp" becomes true when any of the three purchase flags is true
                        // after the updates above.
                        if (!((SharedPreferences) this.prefs).getBoolean("purchased", false)
                                && !((SharedPreferences) this.prefs).getBoolean("monthlySubscribed", false)
                                && !((SharedPreferences) this.prefs).getBoolean("sixMonthSubscribed", false)) {
                            ((SharedPreferences) this.prefs).edit()
                                    .putBoolean("premiumapp", false).apply();
                        } else {
                            ((SharedPreferences) this.prefs).edit().putBoolean("premiumapp", true).apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((SharedPreferences) this.prefs).edit().putBoolean("appOpened", true).apply();
                    Log.d("appppurchased", "yes it is after "
                            + ((SharedPreferences) this.prefs).getBoolean("appOpened", false));
                    // NEW_TASK with CLEAR_TOP starts MainActivity from the stored Context.
                    // Finishing the current Activity then removes the purchase screen from the
                    // back stack.
                    Intent intent = new Intent((Context) this.context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((Context) this.context).startActivity(intent);
                    ((Activity) this.activity).finish();
                }

                Log.d("purchased", "success");
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs, "purchased", false);
                com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                        "monthlySubscribed", false);
                ((SharedPreferences) this.prefs).edit().putBoolean("sixMonthSubscribed", false).apply();
                Log.d("monthlySubedaab", "onemonth ");
            } else {
                Log.d("purchased", "not");
                com.google.android.gms.internal.firebase_auth_api.a_2.y((SharedPreferences) this.prefs,
                        "monthlySubscribed", false);
                ((SharedPreferences) this.prefs).edit().putBoolean("sixMonthSubscribed", false).apply();
                Log.d("monthlySubedaab", "twomonth ");
                Log.d("purchasedListepmty", "else ");
            }
        }
    }

    /**
     * Clears showDismissNotify before querying, so a cancel handled by onPurchasesUpdated can set
     * it again. Unlike queryProductDetails, this passes the product name to the DetailsCallback
     * instead of a price callback. It does nothing when the client is not ready.
     */
    public final void queryProductAsync(String productName, final String productType) {
        try {
            ((SharedPreferences) this.prefs).edit().putBoolean("showDismissNotify", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (((PlayBillingClient) this.billingClient).isReady()) {
                ItemList t;
                if (productType != null && productType.trim().equals("lifetime")) {
                    ProductQuery inappQuery = new ProductQuery();
                    inappQuery.productId = productName;
                    inappQuery.productType = "inapp";
                    t = ListFactory.single(inappQuery.build());
                } else {
                    // query product details as subscription
                    ProductQuery subsQuery = new ProductQuery();
                    subsQuery.productId = productName;
                    subsQuery.productType = "subs";
                    t = ListFactory.single(subsQuery.build());
                }

                DetailsQueryBuilder cb = new DetailsQueryBuilder();
                cb.setProducts(t);
                DetailsQuery l = new DetailsQuery(cb);
                ((PlayBillingClient) this.billingClient).queryProductDetails(l,
                        new DetailsCallback(this, productType, productName, 16, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the client passed in, not the stored billingClient. "lifetime" queries "inapp";
     * "6month" and "monthly" both query "subs" but with different listeners. Any other type, or
     * null, runs no query.
     */
    public final void refreshPurchases(Context context, String productType, PlayBillingClient bc) {
        Log.e("newCheckPremium", " refresh purchase list called ");

        try {
            if (productType != null && productType.trim().equals("lifetime")) {
                PurchasesQuery param = new PurchasesQuery(0);
                param.productType = "inapp";
                bc.queryPurchases(param.build(), new ResultHandler(27, this, context));
            } else if (productType != null && productType.trim().equals("6month")) {
                PurchasesQuery param2 = new PurchasesQuery(0);
                param2.productType = "subs";
                bc.queryPurchases(param2.build(), new SubscriptionRestoreListener(this, context));
            } else if (productType != null && productType.trim().equals("monthly")) {
                PurchasesQuery param3 = new PurchasesQuery(0);
                param3.productType = "subs";
                bc.queryPurchases(param3.build(), new MonthlyRefreshListener(this, context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the ApiClient registered under the stored ApiKey in the manager's clients map. If
     * none is registered, the failure is dropped.
     */
    public final void dispatchCancel(ConnectionStatus result) {
        ApiClient client = ((GoogleApiManager) this.prefs).clients
                .get((ApiKey) this.pendingValue);
        if (client != null) {
            client.onConnectionFailed(result);
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus result) {
        ((GoogleApiManager) this.prefs).handler.post(new ManagerTask(2, this, result));
    }

    /**
     * Wraps the event name and properties in an EventTask and runs it on the zzcag.zze executor
     * rather than on the caller's thread.
     */
    public final void postWebEvent(String event, HashMap properties) {
        zzcag.zze.execute(new EventTask(this, event, properties, 7, 0));
    }

    /**
     * The message is always logged. An "onError" event carrying the message and the action is
     * posted only after showOverlay has stored a web view in context.
     */
    public final void reportError(String message, String source) {
        AdLog.error(message);
        if ((zzcfb) this.context != null) {
            HashMap<String, String> data = new HashMap<>();
            data.put("message", message);
            data.put("action", source);
            this.postWebEvent("onError", data);
        }
    }

    /**
     * Stores the web view before binding, so that any later reportError call can post its event
     * there. Binding is tried only when busy shows the service is not already bound.
     */
    public final void showOverlay(zzcfb adWebView, zzfnd overlayRequest) {
        if (adWebView == null) {
            this.reportError("adWebview missing", "onLMDShow");
            return;
        }

        this.context = adWebView;
        if (!this.busy && !this.bindOverlayService(adWebView.getContext())) {
            reportError("LMDOverlay not bound", "on_play_store_bind");
            return;
        }

        zzbbc flag = zzbbk.zzjN;
        // When the zzjN flag is on, the request id goes into pendingValue, where
        // buildOverlayRequest prefers it over the session token.
        if (((Boolean) AdConfig.instance.flags.zzb(flag)).booleanValue()) {
            this.pendingValue = overlayRequest.zzg();
        }

        // The listener is created lazily and reused, so repeated shows hand the adapter the same
        // OverlayListener.
        if ((zzfng) this.prefs == null) {
            this.prefs = new OverlayListener(this);
        }

        zzfmt adapter = (zzfmt) this.activity;
        if (adapter != null) {
            adapter.zzd(overlayRequest, (zzfng) this.prefs);
        }

    }

    /**
     * Synchronized, so concurrent binds cannot interleave their updates to activity, prefs and
     * busy. If zzfoc.zza(context) is false, it returns false without touching any state.
     */
    public final synchronized boolean bindOverlayService(Context context) {
        if (!zzfoc.zza(context)) {
            return false;
        } else {
            try {
                this.activity = zzfmu.zza(context);
            } catch (NullPointerException npe) {
                AdLog.error("Error connecting LMD Overlay service");
                AdRuntime.instance.errorReporter.zzu(npe, "LastMileDeliveryOverlay.bindLastMileDeliveryService");
            }

            // busy ends up mirroring whether an adapter is held: false with a false return when it
            // is null, true with a true return otherwise.
            if ((zzfmt) this.activity == null) {
                this.busy = false;
                return false;
            } else {
                if ((zzfng) this.prefs == null) {
                    this.prefs = new OverlayListener(this);
                }

                this.busy = true;
                return true;
            }
        }
    }

    /**
     * Uses the stored request id when the zzjN flag is on and the id is non-empty. Otherwise it
     * uses the session token in billingClient. When neither is available it reports "onLMDupdate"
     * and still returns a request built with no identifier.
     */
    public final zzfni buildOverlayRequest() {
        zzfnh builder = zzfni.zzc();
        zzbbc flag = zzbbk.zzjN;
        if (((Boolean) AdConfig.instance.flags.zzb(flag)).booleanValue() && !TextUtils.isEmpty((String) this.pendingValue)) {
            builder.zza((String) this.pendingValue);
        } else {
            String token = (String) this.billingClient;
            if (token != null) {
                builder.zzb(token);
            } else {
                reportError("Missing session token and/or appId", "onLMDupdate");
            }
        }

        return builder.zzc();
    }
}
