/*
 * Lets a sequence be iterated only once: the first iterator() call atomically takes it, and later
 * calls throw IllegalStateException.
 */
package tortelin

import java.util.concurrent.atomic.AtomicReference

class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> = sequenceRef.getAndSet(null)?.iterator()
        ?: throw IllegalStateException("This sequence can be consumed only once.")
}
