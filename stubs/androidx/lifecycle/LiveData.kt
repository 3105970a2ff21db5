// Stand-in for androidx.lifecycle's LiveData and asLiveData (AARs): observing collects the flow on the owner's lifecycle scope.
package androidx.lifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun interface Observer<T> {
    fun onChanged(value: T)
}

class LiveData<T>(private val flow: Flow<T>) {
    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        owner.lifecycleScope.launch { flow.collect { observer.onChanged(it) } }
    }
}

fun <T> Flow<T>.asLiveData() = LiveData(this)
