// Stand-in for Play services' connection-failed listener.
package com.google.android.gms.common.internal;

import connection.ConnectionStatus;

public interface d_2 {
    void l(ConnectionStatus result);
}
