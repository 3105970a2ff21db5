// Stand-in for Play services' manager runnables; case 2 hands a connection failure to the manager's client.
package com.google.android.gms.common.api.internal;

import app.premium.PremiumBillingManager;
import connection.ConnectionStatus;

public final class ManagerTask implements Runnable {
    private final int kind;
    private final PremiumBillingManager manager;
    private final ConnectionStatus result;

    public ManagerTask(int kind, PremiumBillingManager manager, ConnectionStatus result) {
        this.kind = kind;
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void run() {
        if (kind == 2) {
            manager.dispatchCancel(result);
        }
    }
}
