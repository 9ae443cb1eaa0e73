package tortelin

/**
 * A result paired with the handler to run on cancellation.
 *
 * @param result the result value.
 * @param onCancellation the cancellation handler.
 */
public data class CompletedWithCancellation(
        @JvmField
        val result: Any?,
        @JvmField
        val onCancellation: (cause: Throwable) -> Unit
)
