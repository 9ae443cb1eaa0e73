/*
 * Merges one element into an accumulated coroutine context. Any element with the same key is
 * replaced, and a ContinuationInterceptor is kept as the last element. The function has the shape
 * of a fold callback, so it can merge a whole context element by element. The file-level
 * suppression gives access to the standard library's internal CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tortelin

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object CoroutineContextFolder : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {

    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) return element
        // make sure interceptor is always last in the context
        val interceptor = removed[ContinuationInterceptor]
        return if (interceptor == null) CombinedContext(removed, element) else {
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                CombinedContext(CombinedContext(left, element), interceptor)
        }
    }
}
