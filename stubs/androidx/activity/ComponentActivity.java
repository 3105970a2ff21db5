// Stand-in for androidx.activity's ComponentActivity (an AAR): an Activity with a lifecycle and view models; its
// context-available listeners run at the start of onCreate.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();

    /**
     * Only stores the listener; androidx also calls it at once when the context is already
     * available.
     */
    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /** Makes a view model with its (Application) constructor, or its empty one. */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Tries only an (Application) constructor, then a no-argument one, ignoring extras;
        // androidx's default factory also supports SavedStateHandle constructors.
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, Object extras) {
                try {
                    try {
                        return modelClass.getConstructor(Application.class).newInstance(getApplication());
                    } catch (NoSuchMethodException e) {
                        return modelClass.getConstructor().newInstance();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create " + modelClass, e);
                }
            }
        };
    }

    /** The default view-model creation extras: the activity's intent extras. */
    public Object getDefaultViewModelCreationExtras() {
        // A plain Bundle here, where androidx returns CreationExtras holding the application and
        // the intent extras as default arguments.
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (OnContextAvailableListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (!isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }
}
