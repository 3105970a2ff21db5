/*
 * Leaves the screen held in the manager's activity field for the main screen: it starts
 * MainActivity from that screen with fixed intent flags and then finishes it. The which argument
 * is not stored or read.
 */
package ui;

import android.app.Activity;
import android.content.Intent;

import app.premium.PremiumBillingManager;

import dev.ai.generator.art.ui.main.MainActivity;

/** Case 5: opens the main screen and closes the manager's screen. */
public final class UiTask implements Runnable {
    private final PremiumBillingManager manager;

    public UiTask(PremiumBillingManager manager, int which) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Activity activity = (Activity) manager.activity;
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(335544320));
        activity.finish();
    }
}
