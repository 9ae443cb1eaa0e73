/*
 * Initializes every router in class-name order. This happens right away if the lifecycle is
 * already at least created, and again on every resume.
 */
package tortelin

import androidx.lifecycle.Lifecycle
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle

class RouterRegistrar(
    private val lifecycleHolder: LifecycleHolder,
    private val routers: Set<@JvmSuppressWildcards Router>
) {
    init {
        if (lifecycleHolder.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            initRouters()
        }
        lifecycleHolder.addLifecycle(SimpleLifecycle(onResumeCallback = { initRouters() }))
    }

    fun initRouters() {
        Logger.d("RouterRegistering: init router registrar")
        // Sorting by class name gives a fixed init order whatever order the set iterates in.
        routers.sortedWith(ClassNameComparator()).forEach {
            it.init()
        }
    }
}
