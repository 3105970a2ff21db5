// Stand-in for Hilt's DefaultViewModelFactories: no Hilt view models exist, so the activity's factory is kept.
package H2;

import android.app.Activity;
import androidx.lifecycle.r0_2;

public final class a_2 {
    public static r0_2 i0(Activity activity, r0_2 factory) {
        return factory;
    }
}
