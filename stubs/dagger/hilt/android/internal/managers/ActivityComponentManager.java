// Stand-in for Hilt's activity component manager (an AAR): the activity's component (the app's; no bindings) and its
// saved-state handle holder.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    private final Activity activity;
    private final SavedStateHandleHolder holder = new SavedStateHandleHolder();
    private Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            component = ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
        }
        return component;
    }

    public SavedStateHandleHolder getSavedStateHandleHolder() {
        return holder;
    }
}
