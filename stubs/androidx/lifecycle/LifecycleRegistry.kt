// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (an AAR): keeps the state and tells observers.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, LifecycleEventObserver>()
    override var currentState: State = State.INITIALIZED
        private set

    override fun addObserver(observer: LifecycleObserver) {
        val target = Lifecycling.lifecycleEventObserver(observer)
        observers[observer] = target
        for (event in listOf(Event.ON_CREATE, Event.ON_START, Event.ON_RESUME)) {
            if (event.targetState > currentState) break
            target.onStateChanged(owner, event)
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    /**
     * Every observer gets the event even when the state is unchanged; androidx skips a repeated
     * state.
     */
    fun handleLifecycleEvent(event: Event) {
        currentState = event.targetState
        for (target in observers.values.toList()) target.onStateChanged(owner, event)
    }
}
