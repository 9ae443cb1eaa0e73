/*
 * Implements a bounded ring-buffer queue that uses no locks. All coordination is compare-and-set
 * on one packed long holding head, tail, a frozen bit and a closed bit. A producer first claims a
 * slot by advancing tail and only then stores its element. A consumer advances head and then
 * clears the slot. allocateNext freezes a queue and copies its live slots into a successor of
 * twice the capacity, linked through _next. Once frozen, a queue refuses adds with 1 and removals
 * with REMOVE_FROZEN, so both sides must continue in the successor.
 */
package tortelin

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class LockFreeQueueCore<E>(
    @JvmField val capacity: Int,
    @JvmField val singleConsumer: Boolean
) {
    /**
     * Maps an ever-growing index to a slot; with capacity 8, index 13 lands in slot 5.
     */
    @JvmField
    val mask = capacity - 1
    @JvmField
    var array =
        AtomicReferenceArray<Any?>(capacity)
    @Volatile
    private var _next: Any? = null
    init {
        // The mask must fit in 30 bits, because head and tail indices are stored in 30-bit fields.
        check(mask <= MAX_CAPACITY_MASK)
        // Capacity must be a power of two: 8 gives mask 7 and 8 and 7 is 0, but 6 gives mask 5 and
        // 6 and 5 is 4, which fails.
        check(capacity and mask == 0)
    }

    // Returns 0 when added, 1 when this queue is full or frozen and 2 when it is closed
    fun addLast(element: E): Int
    {
        while (true) {
            val state = _state
            // When both bits are set, closed wins and 2 is returned.
            if (state and (FROZEN_MASK or IS_CLOSED_MASK) != 0L) return if (state and IS_CLOSED_MASK != 0L) 2 else 1
            val head = (state and HEAD_MASK).toInt()
            val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
            // Refuses the add while two slots are still free: with capacity 8, head 0 and tail 6,
            // (6+2) and 7 equals 0, so at most six elements fit.
            if ((tail + 2) and mask == head and mask) return 1

            // With several consumers, one consumer may already have moved head past this slot but
            // not yet cleared it.
            if (!singleConsumer && array[tail and mask] != null)
            {
                // A large queue waits for the slow consumer as long as it is at most half full
                if (capacity < 1024 || ((tail - head) and MAX_CAPACITY_MASK) > (capacity shr 1)) return 1
                else continue
            }

            // 'tail' wraps around at 2^30
            val newTail = (tail + 1) and MAX_CAPACITY_MASK
            // The slot is claimed before the element is stored, so a consumer may briefly find
            // null there.
            if (stateUpdater.compareAndSet(this, state, state and TAIL_MASK.inv() or (newTail.toLong() shl TAIL_SHIFT))) {
                array[tail and mask] =
                    element
                var queue = this
                while (queue._state and FROZEN_MASK != 0L) {
                    // The queue got frozen meanwhile: put the element into the next one if its slot still waits for it
                    val newQueue =
                        queue.allocateNext()
                    val value = newQueue.array[newQueue.mask and tail]
                    // A placeholder with this tail index means the copy was made before the store.
                    // Anything else means the copy already holds the element, so the loop stops.
                    if (value is QueueSlot && value.index == tail) {
                        newQueue.array[newQueue.mask and tail] = element
                        queue = newQueue
                    } else break
                }
                return 0
            }
        }
    }
    /**
     * Returns true if the queue is closed now or was already closed, and false if it is frozen; a
     * frozen queue is never marked closed.
     */
    fun close(): Boolean
    {
        while (true) {
            val state = _state
            if (state and IS_CLOSED_MASK != 0L) return true
            if (state and FROZEN_MASK != 0L) return false
            if (stateUpdater.compareAndSet(this, state, state or IS_CLOSED_MASK)) return true
        }
    }

    val size: Int
        get() {
            val state = _state
            // Masking keeps wraparound right: head 0x3ffffffe and tail 1 give (1 - 0x3ffffffe) and
            // 0x3fffffff = 3.
            return (((state and TAIL_MASK) shr TAIL_SHIFT).toInt() - (state and HEAD_MASK).toInt()) and MAX_CAPACITY_MASK
        }

    val isEmpty: Boolean
        get() {
            val state = _state
            return (state and HEAD_MASK).toInt() == ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
        }

    /**
     * Freezes this queue, then returns its one successor. When several threads race here, every
     * one of them returns the queue that won the CAS on _next.
     */
    fun allocateNext(): LockFreeQueueCore<E> {
        while (true)
        { // freeze this queue first
            var state = _state
            if (state and FROZEN_MASK == 0L) {
                val frozenState = state or FROZEN_MASK
                if (!stateUpdater.compareAndSet(this, state, frozenState)) continue
                state = frozenState
            }
            while (true) { // lock-free loop on next
                @Suppress("UNCHECKED_CAST")
                val curNext = this._next as LockFreeQueueCore<E>?
                if (curNext != null) return curNext
                val newQueue =
                    LockFreeQueueCore<E>(
                        capacity * 2,
                        singleConsumer
                    )
                // The copy keeps the same absolute index numbers, so head and tail carry over to
                // the larger array unchanged.
                var index = (state and HEAD_MASK).toInt()
                val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
                while (true) {
                    if (index and mask == tail and mask) break
                    // Empty slots get a placeholder that the adding thread replaces later
                    newQueue.array[index and newQueue.mask] = array[index and mask] ?: QueueSlot(
                        index
                    )
                    index++
                }
                // The successor inherits head, tail and the closed bit but starts unfrozen.
                newQueue._state = state and FROZEN_MASK.inv()
                // If this CAS loses, newQueue is discarded; the next pass reads the winner from
                // _next and returns it.
                nextUpdater.compareAndSet(this, null, newQueue)
            }
        }
    }

    // Returns REMOVE_FROZEN when this queue is frozen and null when it is empty
    fun removeFirstOrNull(): Any? {
        while (true) { // lock-free loop on state
            val state = _state
            if (state and FROZEN_MASK != 0L) return REMOVE_FROZEN
            val head = (state and HEAD_MASK).toInt()
            val index = head and mask
            if (((state and TAIL_MASK) shr TAIL_SHIFT).toInt() and mask == index) return null // empty
            val element = array[index]
            // Null means a producer has claimed the slot but not stored yet; several consumers
            // spin until it arrives.
            if (element == null) {
                if (singleConsumer) return null // this consumer can wait
                continue
            }
            // A placeholder in a successor marks an element that has not been stored yet, so the
            // queue reports empty.
            if (element is QueueSlot) return null
            val newHead = (head + 1) and MAX_CAPACITY_MASK
            // head moves before the slot is cleared, which is why addLast can still see a filled
            // slot at tail.
            if (stateUpdater.compareAndSet(this, state, state and HEAD_MASK.inv() or newHead.toLong())) {
                array[head and mask] = null
                return element
            }
            // For the single consumer, a failed CAS means another thread changed state, by adding
            // an element or by freezing. The slow path then retries the same head advance.
            if (singleConsumer) return removeSlowPath(newHead, element)
        }
    }

    // The single consumer lost the race to a freeze: move the head on in this queue or in the next ones
    private fun removeSlowPath(newHead: Int, element: Any?): Any? {
        var queue = this
        while (true) {
            val state = queue._state
            val head = (state and HEAD_MASK).toInt()
            if (state and FROZEN_MASK != 0L) {
                queue = queue.allocateNext()
                continue
            }
            // The same newHead is valid in a successor, because successors keep the frozen queue's
            // index numbering.
            if (stateUpdater.compareAndSet(queue, state, state and HEAD_MASK.inv() or newHead.toLong())) {
                queue.array[queue.mask and head] = null
                return element
            }
        }
    }

    @Volatile
    private var _state = 0L
    /**
     * Placeholder from allocateNext for a claimed slot with no element yet; it records the
     * absolute index it stands for.
     */
    class QueueSlot(@JvmField val index: Int)
    companion object {
        /**
         * Field updaters give compare-and-set on the volatile fields without separate atomic
         * wrapper objects.
         */
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueueCore::class.java,
            Any::class.java,
            "_next"
        )
        @JvmField
        val stateUpdater = AtomicLongFieldUpdater.newUpdater(
            LockFreeQueueCore::class.java,
            "_state"
        )

        /**
         * Lets removeFirstOrNull report a frozen queue differently from an empty one, which
         * returns null.
         */
        @JvmField
        val REMOVE_FROZEN = Label("REMOVE_FROZEN")

        // Head index in bits 0..29, tail index in bits 30..59, frozen flag in bit 60, closed flag in bit 61
        private const val MAX_CAPACITY_MASK = 0x3fffffff
        private const val HEAD_MASK = 0x3fffffffL
        /**
         * The value is 0x3fffffff shifted left by TAIL_SHIFT.
         */
        private const val TAIL_MASK = 0xfffffffc0000000L
        private const val TAIL_SHIFT = 30
        private const val FROZEN_MASK = 0x1000000000000000L
        private const val IS_CLOSED_MASK = 0x2000000000000000L
    }
}
