/*
 * Handle whose release does nothing and which reports every error as not retryable.
 */
package tortelin

object NonDisposableHandle : DisposableHandle, ErrorFilter {

    override fun release() {}

    override fun isRetryable(e: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}
