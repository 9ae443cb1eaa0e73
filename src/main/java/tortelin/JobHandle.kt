/*
 * Describes a job as a coroutine context element: its active state, completion handlers,
 * cancellation and child attachment. The companion object Key serves as the key for looking it up in
 * a context.
 */
package tortelin

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

interface JobHandle : CoroutineContext.Element {
    fun isActive(): Boolean
    fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle
    fun getCancellationException(): CancellationException
    fun attachChild(child: CancelTarget): ErrorFilter
    fun start(): Boolean
    fun cancel(cause: CancellationException)

    companion object Key : CoroutineContext.Key<JobHandle> {
        init {
            // Loads CoroutineExceptionHandler together with this key
            CoroutineExceptionHandler
        }
    }
}
