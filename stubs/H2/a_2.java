// Stand-in for Hilt's DefaultViewModelFactories: no Hilt view models exist, so the activity's factory is kept.
package H2;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;

public final class a_2 {
    public static ViewModelProvider.Factory i0(Activity activity, ViewModelProvider.Factory factory) {
        return factory;
    }
}
