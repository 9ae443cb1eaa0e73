/*
 * Gives a lifecycle owner one shared coroutine scope, cached on its lifecycle and created lazily.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EQUALS_MISSING")

package tortelin

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * [LifecycleCoroutineScopeImpl] associated with this lifecycle
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        // Any receiver that is not a ComponentActivity throws ClassCastException.
        val lifecycle = (this as ComponentActivity).lifecycle
        // Retries because another thread may store a scope between the read and compareAndSet; the
        // next pass then returns that scope.
        while (true) {
            val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
            lifecycle,
            SupervisorJob() + Dispatchers.Main.immediate
            )
            // Only a swap from null succeeds, so one scope wins and a losing thread's scope goes
            // unused.
            if (lifecycle.mInternalScopeRef.compareAndSet(null, newScope)) {
                // attach the new scope to the lifecycle on the main thread
                newScope.launch(Dispatchers.Main.immediate) {
                    // A destroyed lifecycle is below INITIALIZED, so the scope cancels itself.
                    if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                        lifecycle.addObserver(newScope)
                    } else {
                        coroutineContext.cancel()
                    }
                }
                return newScope
            }
        }
    }
