/*
 * The stdlib's PlatformImplementations and its IMPLEMENTATIONS holder, as SuppressedExceptionHandler
 * and NumberSource use them.
 */
package tortelin

/** Adds a suppressed exception to its cause. */
open class ExceptionHandlerBase {
    open fun recordSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}

/** The platform's ExceptionHandlerBase. */
object PlatformSupport {
    @JvmField
    val instance: ExceptionHandlerBase = SuppressedExceptionHandler()
}
