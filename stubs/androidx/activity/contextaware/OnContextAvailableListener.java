// Stand-in for androidx.activity's context-available listener (an AAR).
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
