package refresh;

import android.content.Context;

import app.premium.PremiumBillingManager;

import dev.ai.generator.art.R;

import restore.SubscriptionRestoreListener;

/** Hands the store's monthly subscriptions to handlePurchase. */
public final class MonthlyRefreshListener extends SubscriptionRestoreListener {
    public MonthlyRefreshListener(PremiumBillingManager manager, Context context) {
        super(manager, context.getString(R.string.premium_monthly_id), "monthly");
    }
}
