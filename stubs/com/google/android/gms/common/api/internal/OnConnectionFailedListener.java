// Stand-in for Play services' connection-failed listener.
package com.google.android.gms.common.api.internal;

import connection.ConnectionStatus;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus result);
}
