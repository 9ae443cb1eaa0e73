/*
 * Orders CanvasItem values by ascending zIndex; any other type fails the cast with
 * ClassCastException.
 */
package tortelin

import java.util.Comparator

class CanvasItemComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int = compareValues((p1 as CanvasItem).zIndex, (p2 as CanvasItem).zIndex)
}
