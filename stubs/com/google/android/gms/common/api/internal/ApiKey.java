// Stand-in for Play services' API key: names the API a client is registered under.
package com.google.android.gms.common.api.internal;

public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
