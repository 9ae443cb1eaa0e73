/*
 * Runs blocks by posting them to an Android handler. The immediate variant skips the post when it
 * is already on that handler's looper. Equality depends only on the identity of the handler.
 */
package tortelin

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches by posting to [handler]; with [invokeImmediately] set, no dispatch is needed
 * while already running on the handler's looper.
 */
class HandlerDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : ScopeBase() {
    @Volatile
    private var _immediate: HandlerDispatcher? =
        if (invokeImmediately) this else null

    /**
     * An immediate dispatcher is its own immediate. Otherwise a new immediate twin is built during
     * construction and cached.
     */
    override val immediate: HandlerDispatcher =
        _immediate ?: HandlerDispatcher(
            handler,
            name,
            true
        ).also { _immediate = it }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun equals(other: Any?): Boolean {
        return other is HandlerDispatcher && other.handler === handler
    }

    /**
     * The identity hash matches the identity comparison used in equals.
     */
    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun toString(): String = toStringInternal()
        ?: (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }
}
