/*
 * Initializes every router in class-name order. This happens right away if the lifecycle is
 * already at least created, else once when it is created (before the activity starts).
 */
package tortelin

import androidx.lifecycle.Lifecycle
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import timber.log.Timber

class RouterRegistrar(
    private val lifecycleHolder: LifecycleHolder,
    private val routers: Set<@JvmSuppressWildcards Router>
) {
    init {
        if (lifecycleHolder.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            initRouters()
        }
        lifecycleHolder.addLifecycle(SimpleLifecycle(onCreateCallback = { initRouters() }))
    }

    fun initRouters() {
        Timber.d("RouterRegistering: init router registrar")
        // Sorting by class name gives a fixed init order whatever order the set iterates in.
        routers.sortedWith(ClassNameComparator()).forEach {
            it.onComplete()
        }
    }
}
