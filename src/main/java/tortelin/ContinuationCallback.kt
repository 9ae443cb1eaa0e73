/*
 * Callback contract that receives a resumed value of any type and returns its CoroutineContext from getContext.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

interface ContinuationCallback<T> {
    fun resume(value: Any?)
    fun getContext(): CoroutineContext
}
