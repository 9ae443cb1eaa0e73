/*
 * Adapts a receiver-taking suspend block to coroutine continuations; the Suppress annotation
 * allows extending the internal RestrictedContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tortelin

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs a suspending block with its receiver on the first resume and
// passes the block's result through on the second one.
internal class ReceiverBlockContinuation(
    val originalCompletion: Continuation<*>,
    completion: Continuation<Any?>,
    val block: (Any?, Continuation<Any?>) -> Any?,
    val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    var label = 0

    /**
     * Label 0 starts block with this as its continuation; a later resume at label 1 returns
     * block's result, a failed resume rethrows, and a third resume errors.
     */
    @Suppress("CANNOT_OVERRIDE_INVISIBLE_MEMBER")
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
