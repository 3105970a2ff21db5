// Stand-in for a Play services API client: keeps the connection failure it is told of.
package com.google.android.gms.common.api.internal;

import connection.ConnectionStatus;

public class G_2 {
    public ConnectionStatus failure;

    /** The connection failed. */
    public void o(ConnectionStatus result) {
        failure = result;
    }
}
