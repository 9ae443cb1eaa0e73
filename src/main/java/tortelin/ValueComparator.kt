/*
 * Orders elements by their AbstractMeasurable zIndex, ascending (bottom layer first).
 */
package tortelin

public class ValueComparator<T> : Comparator<T> {

    public override fun compare(first: T, second: T): Int = compareValues(
		(first as AbstractMeasurable).zIndex, (second as AbstractMeasurable).zIndex)

}
