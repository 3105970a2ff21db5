// Stand-in for Firebase's RemoteMessage: the delivered bundle, its data map and its notification part.
package x4;

import android.os.Bundle;
import java.util.Map;
import s.l_2;

public final class p_2 {
    public final Bundle a;
    private l_2 b;
    public o_2 c;

    public p_2(Bundle bundle) {
        a = bundle;
    }

    /** The data payload: the bundle's string values except the "gcm." and "google." keys. */
    public Map j() {
        if (b == null) {
            b = new l_2();
            for (String k : a.keySet()) {
                Object v = a.get(k);
                if (v instanceof String && !k.startsWith("gcm.") && !k.startsWith("google.")) b.put(k, v);
            }
        }
        return b;
    }
}
