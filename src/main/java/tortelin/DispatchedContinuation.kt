/*
 * Wraps a continuation so that resumption goes through a dispatcher. When dispatch is needed, the
 * result is parked in _state and this object is dispatched as a task that reads it back through
 * takeState. Otherwise it resumes inline on the thread's event loop, with thread-context values
 * installed around the call.
 */
package tortelin

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class DispatchedContinuation<in T>(
    @JvmField val dispatcher: InterceptingDispatcher,
    @JvmField val continuation: Continuation<T>
) : DispatchedTask<T>(-1), CoroutineFrame, Continuation<T> {
    @JvmField
    @Suppress("PropertyName")
    var _state: Any? = ContinuationSymbols.UNDEFINED

    @JvmField
    val stackFrame: CoroutineFrame? = continuation as? CoroutineFrame

    /**
     * Computed once from the context, so each inline resume can skip counting the thread-context
     * elements again.
     */
    @JvmField
    val countOrElement = threadContextCount(context)

    @Volatile
    private var _reusableCancellableContinuation: Any? = null

    override val context: CoroutineContext
        get() = continuation.context

    override fun cancelCompletedResult(takenState: Any?, cause: Throwable) {
        if (takenState is CompletedWithCancellation) {
            takenState.onCancellation(cause)
        }
    }

    override fun resumeWith(result: Result<T>) {
        val context = continuation.context
        val state = CoroutineSupport.toState(result, null)
        if (dispatcher.isDispatchNeeded(context)) {
            _state = state
            resumeMode = 0
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = LoopHolder.current()
            // Resuming inline here would nest inside the running loop, so the task is queued
            // instead.
            if (eventLoop.isUnconfinedLoopActive) {
                // an unconfined loop is already running on this thread, queue the resumption
                _state = state
                resumeMode = 0
                eventLoop.dispatchUnconfined(this)
            } else {
                // run the continuation here, then drain the unconfined queue
                eventLoop.incrementUseCount(true)
                // The use count is raised before this block and lowered in finally, so the loop
                // counts this use even if resumption throws.
                try {
                    val currentContext = this.context
                    val oldValue = updateThreadContext(currentContext, countOrElement)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        // Restoring in finally keeps thread-local values from leaking past this
                        // continuation even when it throws.
                        restoreThreadContext(currentContext, oldValue)
                    }
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (e: Throwable) {
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }

    /**
     * Hands the parked state over once and resets to UNDEFINED, so a second take returns
     * UNDEFINED.
     */
    override fun takeState(): Any? {
        val state = _state
        _state = ContinuationSymbols.UNDEFINED
        return state
    }

    fun reusableContinuation(): CancellableContinuationImpl<*>? =
        _reusableCancellableContinuation as? CancellableContinuationImpl<*>

    override fun toString(): String =
        "DispatchedContinuation[$dispatcher, ${CoroutineSupport.toDebugString(continuation)}]"

    override val delegate: Continuation<T>
        get() = this

    companion object {
        init {
            AtomicReferenceFieldUpdater.newUpdater(
                DispatchedContinuation::class.java, Any::class.java, "_reusableCancellableContinuation"
            )
        }
    }

}
