/*
 * Orders elements by their CanvasItemDb zIndex, ascending (bottom layer first).
 */
package tortelin

public class CanvasItemDbComparator<T> : Comparator<T> {

    public override fun compare(first: T, second: T): Int = compareValues(
		(first as CanvasItemDb).zIndex, (second as CanvasItemDb).zIndex)

}
