/*
 * The empty context of the tree's own CoroutineContext copy (CoroutineContext.kt), which names it
 * EmptyCoroutineContext in package tortelin (the stdlib one is kotlin.coroutines.EmptyCoroutineContext).
 */
package tortelin

object EmptyCoroutineContext : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun toString(): String = "EmptyCoroutineContext"
}
