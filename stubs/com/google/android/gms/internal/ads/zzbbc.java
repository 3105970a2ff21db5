// Stand-in for a Google Mobile Ads SDK flag: its name and default value.
package com.google.android.gms.internal.ads;

public final class zzbbc<T> {
    public final String name;
    public final T defaultValue;

    public zzbbc(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
