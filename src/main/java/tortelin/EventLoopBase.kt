/*
 * Counts the users of an event loop and keeps a growable ring buffer of unconfined tasks.
 * incrementUseCount and decrementUseCount adjust useCount, and once it drops to zero or below
 * after a confined use has been seen, shutdown runs. dispatchUnconfined appends at tail and
 * processUnconfinedEvent removes and runs one task from head per call.
 */
package tortelin

import kotlinx.coroutines.CoroutineDispatcher

public abstract class EventLoopBase : CoroutineDispatcher() {
    private var useCount: Long = 0

    private var shared: Boolean = false

    private var queue: ArrayQueue<DispatchedTask<*>>? = null

    public open fun shutdown() {
    }

    // Unconfined uses are counted in the upper 32 bits
    public fun useCountDelta(unconfined: Boolean): Long {
        if (unconfined) {
            // Example: one unconfined use plus two confined ones gives useCount 4294967298.
            return 1L shl 32
        } else {
            return 1L
        }
    }

    public fun incrementUseCount(unconfined: Boolean = false) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) {
            shared = true
        }
    }

    public fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) {
            return
        }
        if (shared) {
            shutdown()
        }
    }

    public fun processUnconfinedEvent(): Boolean {
        val queue: ArrayQueue<DispatchedTask<*>> = (this.queue) ?: return false
        var task: DispatchedTask<*>? = null
        val head = queue.head
        if (head != queue.tail) {
            val elements = queue.elements
            task = elements[head] as DispatchedTask<*>
            elements[head] = null
            // Masking with size minus 1 wraps the index, which needs the array size to be a power
            // of two; doubling keeps that.
            queue.head = (head + 1) and (elements.size - 1)
        }
        if (task == null) {
            return false
        }
        task.run()
        return true
    }

    public fun dispatchUnconfined(task: DispatchedTask<*>) {
        var queue: ArrayQueue<DispatchedTask<*>>? = this.queue
        if (queue == null) {
            queue = ArrayQueue<DispatchedTask<*>>()
            this.queue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // Ring buffer is full: double its size and unwrap it so that the head is at index 0
        if (queue.tail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // Example with size 4 and head 2: slots 2..3 move to 0..1 and slots 0..1 move to 2..3,
            // so head becomes 0 and tail 4.
            elements.copyInto(newElements, startIndex = head)
            elements.copyInto(newElements, elements.size - head, endIndex = head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    /**
     * Confined uses alone stay in the low 32 bits, so this compares against one unconfined unit.
     */
    public val isUnconfinedLoopActive: Boolean
        get() = useCount >= useCountDelta(unconfined = true)
}
