/*
 * The obfuscated kotlinx/stdlib coroutine names that qc2.kt (an obfuscated CoroutineDispatcher)
 * uses and the tree has under no other name: g92 = ContinuationInterceptor (a.a = its key,
 * o = interceptContinuation, b = releaseInterceptedContinuation), f92 = Continuation,
 * ke2 = DispatchedContinuation. Typealiases cannot serve: the callers reach nested names through
 * them. Only the members the callers use are here.
 */
package tortelin

import kotlin.coroutines.CoroutineContext

interface g92 : CoroutineContext.Element {
    fun <T> o(continuation: f92<in T>): f92<T>

    fun b(continuation: f92<*>)

    object a : CoroutineContext.Key<g92> {
        @JvmField
        val a: a = this
    }
}

interface f92<in T>

/** Inert: holds no reusable continuation (h() is always null). */
internal class ke2<T>(@JvmField val dispatcher: qc2, @JvmField val continuation: f92<T>) : f92<T> {
    fun h(): JobSupport? = null
}
