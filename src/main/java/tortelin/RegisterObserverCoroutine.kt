// LifecycleCoroutineScopeImpl is internal to androidx.lifecycle
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tortelin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

@Suppress("EXPOSED_PARAMETER_TYPE")
class RegisterObserverCoroutine(private val scope: LifecycleCoroutineScopeImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(value: CoroutineScope) {
        // Every state except DESTROYED ranks at least INITIALIZED, so a live lifecycle gets the
        // scope as an observer, while a destroyed one cancels the running coroutine's context
        // instead.
        if (scope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            scope.lifecycle.addObserver(scope)
        } else {
            value.coroutineContext.cancel()
        }
    }
}
