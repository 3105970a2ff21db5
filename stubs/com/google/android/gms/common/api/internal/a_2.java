// Stand-in for Play services' API key: names the API a client is registered under.
package com.google.android.gms.common.api.internal;

public final class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
