/*
 * The obfuscated kotlinx/stdlib coroutine names that qc2.kt (an obfuscated CoroutineDispatcher),
 * TypeCastMapper and ContinuationCallback use: h92 = CoroutineContext (a = Element, b = Key),
 * g92 = ContinuationInterceptor (a.a = its key, o = interceptContinuation,
 * b = releaseInterceptedContinuation), c92 = AbstractCoroutineContextElement,
 * d92 = AbstractCoroutineContextKey (a_4 = baseKey, b.c = safeCast), f92 = Continuation,
 * ke2 = DispatchedContinuation, zc2 = DisposableHandle, ud2.m = NonDisposableHandle,
 * j92.m = EmptyCoroutineContext, g82.p = hexAddress. Typealiases cannot serve: the callers reach
 * nested names through them. Only the members the callers use are here.
 */
package tortelin

interface h92 {
    operator fun <E : a> get(key: b<E>): E?

    fun minusKey(key: b<*>): h92

    interface a : h92 {
        val key: b<*>
    }

    interface b<E : a>
}

interface g92 : h92.a {
    fun <T> o(continuation: f92<in T>): f92<T>

    fun b(continuation: f92<*>)

    object a : h92.b<g92> {
        @JvmField
        val a: a = this
    }
}

abstract class c92(override val key: h92.b<*>) : h92.a

abstract class d92<B : h92.a, E : B>(baseKey: h92.b<B>, safeCast: (h92.a) -> E?) : h92.b<E> {
    @JvmField
    val a_4: h92.b<*> = if (baseKey is d92<*, *>) baseKey.a_4 else baseKey

    @JvmField
    val b = SafeCast(safeCast)

    class SafeCast(private val cast: (h92.a) -> Any?) {
        fun c(element: h92.a): Any? = cast(element)
    }
}

interface f92<in T>

/** Inert: holds no reusable continuation (h() is always null). */
class ke2<T>(@JvmField val dispatcher: qc2, @JvmField val continuation: f92<T>) : f92<T> {
    fun h(): JobSupport? = null
}

interface zc2 {
    fun e()
}

object ud2 : zc2 {
    @JvmField
    val m: ud2 = this

    override fun e() {}
}

object j92 : h92 {
    @JvmField
    val m: j92 = this

    override fun <E : h92.a> get(key: h92.b<E>): E? = null

    override fun minusKey(key: h92.b<*>): h92 = this
}

object g82 {
    fun p(o: Any): String = hexHashCode(o)
}
