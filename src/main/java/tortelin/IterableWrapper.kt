/*
 * Exposes an existing iterator through IteratorProvider, and every iterator() call returns that
 * same instance.
 */
package tortelin

class IterableWrapper(private val iterator: Iterator<Any?>) : IteratorProvider {

    override fun iterator() = iterator
}
