// Stand-in for the Google Mobile Ads SDK's check that the overlay service (the Play Store) is installed.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public final class zzfoc {
    public static boolean zza(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
