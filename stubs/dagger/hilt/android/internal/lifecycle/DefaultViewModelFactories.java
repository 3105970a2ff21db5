// Stand-in for Hilt's DefaultViewModelFactories (an AAR): no Hilt view models exist, so the activity's factory is kept.
package dagger.hilt.android.internal.lifecycle;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactories {
    public static ViewModelProvider.Factory getActivityFactory(Activity activity, ViewModelProvider.Factory factory) {
        return factory;
    }
}
