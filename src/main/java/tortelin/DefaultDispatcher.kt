/*
 * Provides the shared default dispatcher, which refuses close, and an io dispatcher limited on top
 * of it.
 */
package tortelin

import kotlinx.coroutines.CoroutineDispatcher

internal class DefaultDispatcher : ExecutorDispatcher {
    internal constructor()

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    public override fun toString(): String = "Dispatchers.Default"

    companion object {
        val Default: DefaultDispatcher = DefaultDispatcher()

        /**
         * Parallelism comes from the kotlinx.coroutines.io.parallelism property, defaulting to the
         * larger of 64 and the processor count, e.g. 64 on 8 cores.
         */
        val io: CoroutineDispatcher =
            LimitingDispatcher(
                Default,
                systemProp(
                    "kotlinx.coroutines.io.parallelism",
                    64F.coerceAtLeast(AVAILABLE_PROCESSORS.toFloat()).toInt()
                ),
                "Dispatchers.IO",
                1
            )
    }
}
