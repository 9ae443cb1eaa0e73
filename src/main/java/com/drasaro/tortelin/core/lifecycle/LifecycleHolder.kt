/*
 * Fans the events of one Lifecycle out to a list of ActivityLifecycleListeners, in the order they
 * were added. The holder registers itself as an observer when it is built, and every override
 * forwards its arguments unchanged to each listener.
 */
package com.drasaro.tortelin.core.lifecycle

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import tortelin.ActivityLifecycleListener

class LifecycleHolder(private val componentLifecycle: Lifecycle) : ActivityLifecycleListener {

    /**
     * Duplicates are allowed, so a listener added twice receives every event twice.
     */
    private val lifecycles = mutableListOf<ActivityLifecycleListener>()

    init {
        // The holder starts receiving events as soon as it is constructed; no separate
        // registration step is needed.
        componentLifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycles.forEach { it.onResume(owner) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycles.forEach { it.onDestroy(owner) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        lifecycles.forEach { it.onCreate(owner) }
    }

    override fun onPause(owner: LifecycleOwner) {
        lifecycles.forEach { it.onPause(owner) }
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycles.forEach { it.onStop(owner) }

    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycles.forEach { it.onStart(owner) }
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle) {
        lifecycles.forEach { it.onActivitySaveInstanceState(owner, state) }

    }

    /**
     * Read straight from the wrapped lifecycle, so it reflects that lifecycle's state at the time
     * of the call.
     */
    val currentState: Lifecycle.State
        get() = componentLifecycle.currentState

    override fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?) {
        lifecycles.forEach { it.onActivityCreated(owner, bundle) }

    }

    /**
     * A listener added late gets only events dispatched after this call; earlier ones are not
     * replayed to it. Calling this from inside a forwarded callback would change the list while
     * forEach is iterating it.
     */
    fun addLifecycle(lifecycle: ActivityLifecycleListener) {
        lifecycles.add(lifecycle)
    }
}
