/*
 * Runs one of the billing manager's background jobs chosen by a kind code; only kind 20 does
 * anything. That job joins the manager's deque of entries, putting pendingValue after each, and
 * commits the string to shared preferences under the key held in billingClient.
 */
package tasks;

import android.content.SharedPreferences;

import app.premium.PremiumBillingManager;

import java.util.ArrayDeque;

/** The manager's background tasks; case 20 writes the persisted queue back to its prefs. */
public final class QueueTask implements Runnable {
    private final PremiumBillingManager manager;
    private final int kind;

    public QueueTask(PremiumBillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 20) {
            return;
        }
        // The deque is also the lock, so adds made under it cannot change the list mid-write, and
        // the synchronous commit finishes before it is released. With entries a and b and a comma
        // separator the stored string is "a,b,".
        synchronized (manager.activity) {
            StringBuilder entries = new StringBuilder();
            for (Object entry : (ArrayDeque) manager.activity) {
                entries.append(entry).append(manager.pendingValue);
            }
            ((SharedPreferences) manager.context).edit().putString((String) manager.billingClient, entries.toString()).commit();
        }
    }
}
