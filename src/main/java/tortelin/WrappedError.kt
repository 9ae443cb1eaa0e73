/*
 * Error subclass carrying an optional message and an optional underlying cause.
 */
package tortelin

class WrappedError(
    message: String?,
    cause: Throwable?
) : Error(message, cause)
