/*
 * Contract that decides whether a given throwable should be retried, and that also extends
 * DisposableHandle.
 */
package tortelin

interface ErrorFilter : DisposableHandle {
    fun isRetryable(throwable: Throwable): Boolean
}
