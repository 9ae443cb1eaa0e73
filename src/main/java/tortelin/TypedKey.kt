/*
 * A context key for subtype E that keeps a base key; nested TypedKeys collapse to the root base
 * key, and safeCast returns E or null.
 */
package tortelin

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

internal abstract class TypedKey<B : Element, E : B>(baseKey: Key<B>, val safeCast: (element: Element) -> E?) : Key<E> {
    @JvmField
    val baseKey: Key<*> = if (baseKey is TypedKey<*, *>) baseKey.baseKey else baseKey
}
