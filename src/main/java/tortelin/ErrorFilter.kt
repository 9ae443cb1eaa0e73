/*
 * Contract that decides whether a given throwable should be retried, and that also extends
 * Releasable2.
 */
package tortelin

interface ErrorFilter : Releasable2 {
    fun isRetryable(throwable: Throwable): Boolean
}
