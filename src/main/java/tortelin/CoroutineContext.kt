/*
 * Declares a context of keyed elements with lookup, folding, key removal and joining. An Element
 * is a one-entry context. Its get returns the element itself when the key matches, and fold
 * applies the operation to it once. Its minusKey gives EmptyCoroutineContext when its own key is
 * removed, and its plus defers to CoroutineSupport.plusContext.
 */
package tortelin

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key<E>): E?

    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    public fun minusKey(key: Key<*>): CoroutineContext

    public operator fun plus(context: CoroutineContext): CoroutineContext


    public interface Key<E : Element>

    /**
     * A context that holds only itself under its [key].
     */
    public interface Element : CoroutineContext {
        public val key: Key<*>

        public override operator fun <E : Element> get(key: Key<E>): E? = when {
            this.key == key -> this as E
            else -> null
        }

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

        public override fun plus(context: CoroutineContext): CoroutineContext =
            CoroutineSupport.plusContext(this, context)

    }
}
