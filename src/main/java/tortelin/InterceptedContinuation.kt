/*
 * A continuation base that carries its coroutine context and, on release, hands its intercepted
 * continuation back to the context's interceptor. The context is either given directly or taken
 * from the completion continuation.
 */
package tortelin

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptedContinuation : ContinuationBase {

    /**
     * Marked transient so that serialization skips it. After release it holds the
     * ReleasedContinuation marker.
     */
    @Transient private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    private val contextValue: CoroutineContext?

    constructor(completion: kotlin.coroutines.Continuation<Any>?, context: CoroutineContext?) : super(completion) {
        this.contextValue = context
    }

    constructor(completion: kotlin.coroutines.Continuation<Any>?) : super(completion) {
        this.contextValue = completion?.context
    }

    /**
     * Releases the interceptor of this continuation and marks it as released.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        // A continuation that is its own intercepted form has nothing to release. Otherwise the
        // context must hold a ContinuationInterceptor, or the !! throws.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = ReleasedContinuation
    }

    /**
     * Throws NullPointerException if the object was built with a null context, or with a null
     * completion in the one-argument form.
     */
    override val context: CoroutineContext
        get() = contextValue!!
}
