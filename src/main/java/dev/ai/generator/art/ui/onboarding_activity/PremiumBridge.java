package dev.ai.generator.art.ui.onboarding_activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import app.premium.PendingPurchasesOptions;
import app.premium.PlayBillingClient;
import app.premium.PremiumBillingManager;

import dev.ai.generator.art.R;

/** The pages' "Premium" object: plans are "lifetime", "monthly" and "6month". */
public final class PremiumBridge {
    private final OnBoardingMainActivity a;

    PremiumBridge(OnBoardingMainActivity a) {
        this.a = a;
    }

    private String id(String plan) {
        return a.getString(plan.equals("lifetime") ? R.string.premium_lifetime_id
                : plan.equals("monthly") ? R.string.premium_monthly_id : R.string.premium_six_month_id);
    }

    @JavascriptInterface
    public void price(String plan) {
        a.runOnUiThread(() -> a.manager.queryPrice(a, id(plan), plan,
                p -> a.webView.loadUrl("javascript:setPrice('" + plan + "','" + p + "')")));
    }

    @JavascriptInterface
    public void buy(String plan) {
        a.runOnUiThread(() -> a.manager.connect(a, id(plan), plan));
    }

    @JavascriptInterface
    public void restore() {
        a.runOnUiThread(() -> {
            PremiumBillingManager m = a.manager;
            PlayBillingClient client = new PlayBillingClient(new PendingPurchasesOptions(), a, m);
            m.billingClient = client;
            client.startConnection(r -> {
                for (String type : new String[] {"lifetime", "6month", "monthly"}) {
                    m.refreshPurchases(a, type, client);
                }
            });
        });
    }

    /** Opens PrivacyAndTerms on "privacy" or "termsofuse". */
    @JavascriptInterface
    public void open(String page) {
        a.startActivity(new Intent(a, PrivacyAndTerms.class).putExtra(page, page));
    }

    @JavascriptInterface
    public void close() {
        a.finish();
    }
}
