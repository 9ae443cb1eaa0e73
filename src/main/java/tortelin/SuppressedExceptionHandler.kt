/*
 * Records a suppressed exception by attaching it to its cause with addSuppressed.
 */
package tortelin

open class SuppressedExceptionHandler : ExceptionHandlerBase() {
    override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
