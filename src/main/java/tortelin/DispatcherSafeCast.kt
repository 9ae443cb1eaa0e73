/*
 * A function object that narrows coroutine context elements to dispatchers, for use wherever a
 * mapping function from element to dispatcher is expected.
 */
package tortelin

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Casts a context element to a dispatcher, or gives null for any other element.
 */
object DispatcherSafeCast : (CoroutineContext.Element) -> CoroutineDispatcher? {
    override fun invoke(element: CoroutineContext.Element): CoroutineDispatcher? =
        element as? CoroutineDispatcher
}
