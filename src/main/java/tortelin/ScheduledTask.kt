/*
 * Runs the wrapped Runnable and resets the counter afterwards, even when the block throws.
 */
package tortelin

internal class ScheduledTask(
    private val block: Runnable,
    time: Long,
    counter: Counter,
) : ScheduledNode(time, counter) {

    override fun run() {
        try {
            block.run()
        } finally {
            counter.reset()
        }
    }

    override fun toString(): String =
        "Task[${className(block)}@${hexHashCode(block)}, $time, $counter]"
}
