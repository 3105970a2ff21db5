// Stand-in for the Google Mobile Ads SDK's configuration: flag values, each its default until one is put.
package config;

import com.google.android.gms.internal.ads.zzbbc;
import java.util.concurrent.ConcurrentHashMap;

public final class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public final Flags flags = new Flags();

    public static final class Flags extends ConcurrentHashMap<zzbbc<?>, Object> {
        public Object zzb(zzbbc<?> flag) {
            return getOrDefault(flag, flag.defaultValue);
        }
    }
}
