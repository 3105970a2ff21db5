// Stand-in for a Play services API client: keeps the connection failure it is told of.
package com.google.android.gms.common.api.internal;

import connection.ConnectionStatus;

public class ApiClient {
    public ConnectionStatus failure;

    /** The connection failed. */
    public void onConnectionFailed(ConnectionStatus result) {
        failure = result;
    }
}
