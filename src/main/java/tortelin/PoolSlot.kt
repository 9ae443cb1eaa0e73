/*
 * Describes an entry that records the MinHeap that owns it and its position in that heap.
 */
package tortelin

interface PoolSlot {

    fun setIndex(index: Int)

    fun attach(heap: MinHeap<*>?)

    val value: MinHeap<*>?

    val index: Int
}
