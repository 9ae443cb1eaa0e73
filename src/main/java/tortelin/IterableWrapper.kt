/*
 * Exposes an existing iterator as an Iterable, and every iterator() call returns that
 * same instance.
 */
package tortelin

class IterableWrapper(private val iterator: Iterator<Any?>) : Iterable<Any?> {

    override fun iterator() = iterator
}
