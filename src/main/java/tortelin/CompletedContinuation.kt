/*
 * Immutable record of a continuation's final result plus an optional cancel handler, callback,
 * resume token and cause, compared and hashed by all five fields.
 */
package tortelin

class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: Task? = null,
    @JvmField val onCancellation: ((Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    override fun equals(other: Any?): Boolean =
        this === other || other is CompletedContinuation &&
                result == other.result &&
                cancelHandler == other.cancelHandler &&
                onCancellation == other.onCancellation &&
                idempotentResume == other.idempotentResume &&
                cancelCause == other.cancelCause

    /**
     * Kotlin's nullable hashCode yields 0 for null, so an instance with every field null except
     * result hashes to result.hashCode() times 31 to the fourth power.
     */
    override fun hashCode(): Int =
        (((result.hashCode() * 31 + cancelHandler.hashCode()) * 31 + onCancellation.hashCode()) * 31 +
                idempotentResume.hashCode()) * 31 + cancelCause.hashCode()

    override fun toString() = "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, " +
            "onCancellation=$onCancellation, idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
}
