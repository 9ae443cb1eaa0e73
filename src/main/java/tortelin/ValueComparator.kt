/*
 * Orders elements by their AbstractMeasurable size, ascending.
 */
package tortelin

public class ValueComparator<T> : Comparator<T> {

    public override fun compare(first: T, second: T): Int = compareValues(
		(first as AbstractMeasurable).size, (second as AbstractMeasurable).size)

}
