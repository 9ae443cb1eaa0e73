/*
 * Coroutine context that contains no elements.
 */
package tortelin

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

object EmptyContext : CoroutineContext, Serializable {
    /**
     * Folding visits nothing, so it returns initial.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    /**
     * Removing a key leaves it unchanged, and adding a context returns that context, so
     * EmptyContext + c equals c.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
