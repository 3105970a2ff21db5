// Stand-in for androidx.lifecycle's view-model classes (AARs): the view model, its store and factory, the lazy lookup.
package androidx.lifecycle

import kotlin.reflect.KClass

open class ViewModel {
    open fun onCleared() {}
}

class ViewModelStore {
    val map = HashMap<String, ViewModel>()

    fun clear() {
        map.values.forEach { it.onCleared() }
        map.clear()
    }
}

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}

class ViewModelProvider {
    /** The view-model factory. */
    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>, extras: Any?): T
    }
}

/** The lazy view model: takes it from the store, or makes it with the factory and keeps it there. */
class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> Any?
) : Lazy<VM> {
    override val value: VM
        get() {
            val store = storeProducer()
            val key = viewModelClass.java.name
            @Suppress("UNCHECKED_CAST")
            return store.map[key] as VM?
                ?: factoryProducer().create(viewModelClass.java, extrasProducer()).also { store.map[key] = it }
        }

    override fun isInitialized() = false
}
