/*
 * Yields first, then first plus step, and so on up to finalElement, counting up for a positive
 * step and down otherwise.
 */
package tortelin

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntStepIterator(
  first: Int,
  last: Int,
  private val step: Int
) : IntIterator() {
    private val finalElement = last
    /**
     * Empty when the range runs against the step; first=5, last=1, step=1 gives hasNext=false.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stops only on reaching last exactly: first=0, last=6, step=2 yields 0, 2, 4, 6.
        if (value == finalElement) {
            // Past the end, next stays at last, so a further call throws.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next = value + step
        }
        return value
    }
}
