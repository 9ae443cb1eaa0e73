/*
 * A continuation built as a small state machine: the first resume runs block on receiver with this
 * as its continuation, the second resume returns the value it is given, and any later resume
 * throws.
 */
package tortelin

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Continuation that calls [block] on [receiver] when first resumed and hands back the result when resumed again.
 */
internal class SuspendInvoker<T, R>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    baseCompletion: Continuation<Any?>,
    baseContext: CoroutineContext,
    private val block: suspend T.() -> R,
    private val receiver: T
) : InterceptedContinuation(baseCompletion, baseContext) {
    /**
     * 0 means block not started, 1 means waiting for block's result, 2 means completed.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                // label advances before block runs, so a resume coming back from block lands in
                // state 1.
                label = 1
                // A failure passed in before block starts is rethrown here instead of running
                // block.
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                (block as Function2<T, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
