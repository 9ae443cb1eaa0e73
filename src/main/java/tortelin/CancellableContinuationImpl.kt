/*
 * Continuation that is always cancellable and passes results on to a delegate, either resuming it
 * directly or dispatching through the delegate's context.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

open class CancellableContinuationImpl<in T>(
    context: CoroutineContext,
    private val delegate: ContinuationCallback<T>
) : AbstractCoroutine<T>(context, true), CancellableContinuation<T> {


    override val isCancellable: Boolean get() = true


    override fun onContinuationResult(state: Any?) {
        delegate.resume(state.toResult(delegate)) // Resume completion directly
    }

    public override fun resumeCancellableWith(state: Any?) {
        // Unlike onContinuationResult, this does not resume inline but hands the converted result
        // to DispatchedTasks with the delegate's context.
        DispatchedTasks.dispatch(
            delegate.contextOf(),
            state.toResult(delegate),
            null,
            2
        )
    }

}
