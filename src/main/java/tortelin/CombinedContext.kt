/*
 * Stores a context as a chain of nodes, each holding one element plus the rest of the context on
 * its left. Lookup and equality walk this chain in loops from the head toward the leftmost context
 * that is not combined. Fold recurses so that the oldest element is visited first. Removal
 * rebuilds only the nodes it must and reuses any unchanged tail.
 */
package tortelin

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The head element is checked first, so the match nearest the head is the one
            // returned.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Strategy: remove key from current element first. If no remains then use [left], otherwise
        // recurse into [left].
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Identity checks keep this node when nothing was removed on the left. If the left
            // side became empty, only the lone element is returned.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    private fun size(): Int {
        var cur = this
        // The count starts at 2 for this element and the final non-combined left, and each further
        // combined left adds one. A chain of three nodes gives 4.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is CombinedContext &&
                other.size() == size() &&
                containsAll(other)
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = this
        while (true) {
            if (context[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The leftmost context is cast to Element, so the chain must end in an element.
                return context[(next as Element).key] == next
            }
        }
    }

    /**
     * This sums to the total of all element hashes, so chains holding the same elements in any
     * order hash alike, as equals requires.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this, CoroutineContextFolder)

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
