// Stand-in for Play Billing's bundled ImmutableList: zzj copies a list, zzk is the empty one.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzai {
    public static List zzj(List items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    public static List zzk() {
        return Collections.emptyList();
    }
}
