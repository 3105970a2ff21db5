package handlers;

import android.content.Context;

import app.premium.PremiumBillingManager;

import dev.ai.generator.art.R;

import restore.SubscriptionRestoreListener;

/** Case 27: hands the store's lifetime purchases to handlePurchase. */
public final class ResultHandler extends SubscriptionRestoreListener {
    public ResultHandler(int which, PremiumBillingManager manager, Context context) {
        super(manager, context.getString(R.string.premium_lifetime_id), "premiumIAP");
    }
}
