/*
 * A lock-free queue front that holds the current LockFreeQueueCore segment and moves to the next
 * segment when the current one is frozen or used up. Every operation retries in a loop: read the
 * segment, try the operation, and on failure compare-and-set the reference to that segment's
 * successor. A failed compare-and-set means another thread already advanced it, so the loop simply
 * reads the segment again.
 */
package tortelin

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class LockFreeQueue<E>(singleConsumer: Boolean) {
    @Volatile
    private var _cur: Any = LockFreeQueueCore<E>(8, singleConsumer = singleConsumer)

    val size: Int get() = (_cur as LockFreeQueueCore<*>).size

    /**
     * Repeats until a segment accepts the close. A segment that refuses is first replaced by its
     * successor.
     */
    fun close() {
        while (true) {
            val cur = _cur as LockFreeQueueCore<*>
            if (cur.close()) return
            CUR.compareAndSet(this, cur, cur.allocateNext())
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as LockFreeQueueCore<E>
            when (cur.addLast(element)) {
                0 -> return true // added
                1 -> CUR.compareAndSet(this, cur, cur.allocateNext()) // frozen: move to next
                2 -> return false // closed
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = _cur as LockFreeQueueCore<E>
            val result = cur.removeFirstOrNull()
            // Any result other than the REMOVE_FROZEN marker, null included, goes back to the caller.
            // REMOVE_FROZEN makes the loop advance to the next segment.
            if (result !== LockFreeQueueCore.REMOVE_FROZEN) return result as E?
            CUR.compareAndSet(this, cur, cur.allocateNext()) // move to next
        }
    }

    companion object {
        // Swaps the current segment atomically
        private val CUR: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}
